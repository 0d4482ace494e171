/*
 * Reports a banner tap to SlidingPlayView's item listener, if one is set.
 */
package com.brimetro.cpnews.view;

import android.view.View;

/** A tap on a banner goes to SlidingPlayView's item listener with the banner's index. */
class ItemClickHandler implements View.OnClickListener {

    final SlidingPlayView playView;

    ItemClickHandler(SlidingPlayView view) {
        playView = view;
    }

    @Override
    public void onClick(View v) {
        if (playView.itemClickListener != null) {
            // The pager's current page goes through toRealPosition, so the listener gets the
            // banner index and not the raw pager position.
            playView.itemClickListener.onItemClick(playView.adapter.toRealPosition(playView.viewPager.getCurrentItem()));
        }
    }
}
