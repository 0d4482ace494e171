/*
 * Animates a channel icon from its captured start point toward the last visible cell of userGrid,
 * then marks the item's index in otherAdapter. The constructor captures the icon, its start
 * coordinates, the channel and the index for run.
 */
package com.brimetro.cpnews.activity;

import android.view.View;
import android.widget.ImageView;

import com.brimetro.cpnews.bean.ChannelItem;

class SubscribeFlyToUserGridRunnable implements Runnable {
	final ChannelItem channelItem;
	final ImageView view;
	/**
	 * Start point as an x,y pair in window coordinates, matching endLocation, which
	 * getLocationInWindow fills.
	 */
	final int[] location;
	final SubscribeActivity activity;
	final int index;

	SubscribeFlyToUserGridRunnable(SubscribeActivity controller, ImageView view,
			int[] pos, ChannelItem item, int position) {
		this.activity = controller;
		this.view = view;
		this.location = pos;
		this.channelItem = item;
		this.index = position;
	}

	@Override
	public void run() {
		// Mirror of the other fly runnable. The target is the last visible cell of userGrid, and
		// otherAdapter marks the item. A missing child ends run with nothing animated or marked.
		try {
			int[] endLocation = new int[2];

			View lastCell = activity.userGrid.getChildAt(activity.userGrid.getLastVisiblePosition());
			lastCell.getLocationInWindow(endLocation);
			// otherGrid is passed as the grid the icon leaves from.
			activity.animateMove(this.view, location, endLocation, channelItem,
					activity.otherGrid);
			activity.otherAdapter.setSelected(index);
		} catch (Exception e) {
		}
	}
}
