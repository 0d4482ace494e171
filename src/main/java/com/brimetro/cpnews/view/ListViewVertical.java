/*
 * A ListView that lets a gesture pass to its children once the finger has moved further sideways
 * than up or down in total. Otherwise it intercepts as a ListView does.
 */
package com.brimetro.cpnews.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/** 横向滑动距离大于纵向时不拦截触摸事件,交给子View处理 */
public class ListViewVertical extends ListView {

	private float lastX;
	private float lastY;
	private float totalDx;
	private float totalDy;

	private boolean intercepting;
	private int lastAction;

	public ListViewVertical(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ListViewVertical(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public ListViewVertical(Context context) {
		super(context);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				totalDx = 0;
				totalDy = 0;
				lastX = event.getX();
				lastY = event.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				final float x = event.getX();
				final float y = event.getY();

				totalDx += Math.abs(x - lastX);
				totalDy += Math.abs(y - lastY);
				lastX = x;
				lastY = y;
				// Once released, every later move of the gesture returns false without
				// re-comparing, so the children keep it even if vertical travel catches up. For
				// example, moves of (5, 2) then (1, 6) release on the first and stay released with
				// totals 6 and 8.
				if (intercepting && lastAction == MotionEvent.ACTION_MOVE) {
					return false;
				}

				if (totalDx > totalDy) {
					intercepting = true;
					lastAction = MotionEvent.ACTION_MOVE;
					return false;
				}
				break;
			default:
				break;
		}
		// Every event not returned above reaches here, which clears intercepting and lets ListView
		// decide.
		lastAction = event.getAction();
		intercepting = false;
		return super.onInterceptTouchEvent(event);
	}
}
