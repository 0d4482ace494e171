/*
 * Finishes moving a channel between the two subscription grids once the animation ends. The moved
 * view is removed from its container, then one adapter is made editable and refreshed while the
 * other drops its selected item. Which adapter gets which step depends on whether gridView is a
 * SubscribeDragGrid. activity.busy stays true from the start of the animation to its end.
 */
package com.brimetro.cpnews.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.GridView;

import com.brimetro.cpnews.view.SubscribeDragGrid;

class SubscribeAnimationListener implements Animation.AnimationListener {

	final ViewGroup container;
	final View view;
	final GridView gridView;
	final SubscribeActivity activity;
	SubscribeAnimationListener(SubscribeActivity controller,ViewGroup parent,View view,GridView gridView){
		this.activity = controller;
		this.container = parent;
		this.view = view;
		this.gridView = gridView;
	}
	@Override
	public void onAnimationEnd(Animation animation) {
		this.container.removeView(this.view);
		if (this.gridView instanceof SubscribeDragGrid) {
			activity.otherAdapter.setEditable(true);
			activity.otherAdapter.notifyDataSetChanged();
			activity.userAdapter.removeSelected();
		} else {
			activity.userAdapter.setEditable(true);
			activity.userAdapter.notifyDataSetChanged();
			activity.otherAdapter.removeSelected();
		}
		activity.busy = false;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		activity.busy = true;
	}

}
