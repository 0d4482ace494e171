/*
 * A ViewPager that, once its own intercept logic claims a gesture, lets the gesture's direction
 * decide whether the registered parent ScrollView and ListView may still intercept touches.
 */
package com.brimetro.cpnews.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.ScrollView;

public class ScrollAwareViewPager extends ViewPager {

	private ScrollView parentScrollView;

	private ListView parentListView;

	public ScrollAwareViewPager(Context context) {
		super(context);
		this.setFadingEdgeLength(0);
	}

	/**
	 * True lets the parents intercept again and false blocks them; a parent never set is skipped.
	 */
	final void setParentScrollAble(boolean flag) {
		if (parentScrollView != null) {
			parentScrollView.requestDisallowInterceptTouchEvent(!flag);
		}
		if (parentListView != null) {
			parentListView.requestDisallowInterceptTouchEvent(!flag);
		}
	}

	private GestureDetector gestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {
		@Override
		public boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX, final float distanceY) {
			boolean flag = false;
			// Mostly horizontal motion, ties included, keeps the gesture for the pager: distances
			// 10 across and 4 down block the parents and return true.
			if (Math.abs(distanceX) >= Math.abs(distanceY)) {
				setParentScrollAble(false);
				flag = true;
			} else {
				setParentScrollAble(true);
			}
			return flag;
		}
	});

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// The detector only sees events the superclass already intercepts, because && skips it
		// when super returns false.
		return super.onInterceptTouchEvent(ev) && gestureDetector.onTouchEvent(ev);
	}


    public void setParentListView(ListView parentListView) {
        this.parentListView = parentListView;
    }

    public void setParentScrollView(ScrollView parentScrollView) {
        this.parentScrollView = parentScrollView;
    }
}
