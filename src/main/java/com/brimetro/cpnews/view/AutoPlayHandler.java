/*
 * Drives SlidingPlayView's banner auto-play on the main thread. Each message 0 moves the pager one
 * page on, wrapping to page 0 at the adapter's end, and reposts autoPlayTask after INTERVAL so the
 * cycle continues. With one banner or fewer nothing moves and nothing is reposted, so the cycle
 * stops.
 */
package com.brimetro.cpnews.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Message 0 (from SlidingPlayTask) turns to the next banner and plans the next turn. */
class AutoPlayHandler extends Handler {

    /** time between two turns */
    static final long INTERVAL = 5000;

    final SlidingPlayView playView;

    AutoPlayHandler(SlidingPlayView view) {
        // Bound to the main looper so the pager is touched only on the UI thread.
        super(Looper.getMainLooper());
        playView = view;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0 && playView.getCount() > 1) {
            int next = playView.viewPager.getCurrentItem() + 1;
            // Example: with an adapter count of 4 and current item 3, next is 4, which wraps to 0.
            if (next >= playView.adapter.getCount()) {
                next = 0;
            }
            playView.viewPager.setCurrentItem(next, true);
            postDelayed(playView.autoPlayTask, INTERVAL);
        }
    }
}
