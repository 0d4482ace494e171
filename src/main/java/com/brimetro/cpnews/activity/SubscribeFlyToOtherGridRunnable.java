/*
 * Animates a channel icon from its captured start point toward the last visible cell of otherGrid,
 * then marks the item's index in userAdapter. The constructor captures everything run needs: the
 * icon, its start coordinates, the channel and the index.
 */
package com.brimetro.cpnews.activity;

import android.view.View;
import android.widget.ImageView;

import com.brimetro.cpnews.bean.ChannelItem;

class SubscribeFlyToOtherGridRunnable implements Runnable{
	final ChannelItem channelItem;
	final ImageView view;
	/**
	 * Start point as an x,y pair in window coordinates, the same form that getLocationInWindow
	 * fills for the end point.
	 */
	final int[] location;
	final SubscribeActivity activity;
	final int index;
	SubscribeFlyToOtherGridRunnable(SubscribeActivity controller,ImageView image,int[] pos,ChannelItem item,int position){
		this.activity = controller;
		this.view =image;
		this.location = pos;
		this.channelItem = item;
		this.index = position;
	}
	@Override
	public void run() {
		// The target point is the last visible cell of otherGrid. getChildAt returns null when
		// that grid shows no child, and the exception ends run with no animation and no item
		// marked.
		try {
			int[] endLocation = new int[2];
			View lastCell = activity.otherGrid.getChildAt(activity.otherGrid.getLastVisiblePosition());
			lastCell.getLocationInWindow(endLocation);
			// userGrid is passed as the grid the move leaves from, opposite to the otherGrid
			// target measured above.
			activity.animateMove(this.view, location, endLocation, channelItem, activity.userGrid);
			// The item is marked in userAdapter only after the animation has started.
			activity.userAdapter.setSelected(index);
		} catch (Exception e) {
		}
	}
}
