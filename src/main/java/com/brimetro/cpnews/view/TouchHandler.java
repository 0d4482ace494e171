/*
 * Forwards each touch on a banner to SlidingPlayView's touch listener, if one is set.
 */
package com.brimetro.cpnews.view;

import android.view.MotionEvent;
import android.view.View;

/** Hands a banner's touches to SlidingPlayView's touch listener; the tap itself still goes on. */
class TouchHandler implements View.OnTouchListener {

    final SlidingPlayView playView;

    TouchHandler(SlidingPlayView view) {
        playView = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (playView.touchListener != null) {
            playView.touchListener.onTouch(event);
        }
        // false leaves the event unconsumed, so the view still handles it itself, clicks included.
        return false;
    }
}
