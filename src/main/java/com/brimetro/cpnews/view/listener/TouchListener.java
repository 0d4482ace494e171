/*
 * Callback that receives each raw MotionEvent TouchHandler passes on from a banner.
 */
package com.brimetro.cpnews.view.listener;

import android.view.MotionEvent;

/** A banner of SlidingPlayView is being touched. */
public interface TouchListener {

    void onTouch(MotionEvent event);
}
