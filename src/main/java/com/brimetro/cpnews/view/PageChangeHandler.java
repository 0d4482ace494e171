/*
 * Follows SlidingPlayView's pager. On each selected page it refreshes the dots, shows that
 * banner's title and notifies the page-change listeners; scroll events are forwarded too. Every
 * position passes through toRealPosition first, so listeners never see raw pager positions.
 */
package com.brimetro.cpnews.view;

import android.support.v4.view.ViewPager;

/** Keeps the dots and the title in step with the pager and tells SlidingPlayView's listeners. */
class PageChangeHandler implements ViewPager.OnPageChangeListener {

    final SlidingPlayView playView;

    PageChangeHandler(SlidingPlayView view) {
        playView = view;
    }

    @Override
    public void onPageSelected(int position) {
        playView.updateDots();
        int index = playView.adapter.toRealPosition(position);
        playView.showTitle(index);
        playView.dispatchPageChanged(index);
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        // Fires on every frame of a scroll, so listeners get the start banner's index repeatedly
        // while a drag lasts.
        playView.dispatchPageScrolled(playView.adapter.toRealPosition(position));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
