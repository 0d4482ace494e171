package com.brimetro.cpnews.view.listener;

/** SlidingPlayView turned to another banner. */
public interface PageChangeListener {

    /** position: the banner now shown */
    void onPageChanged(int position);
}
