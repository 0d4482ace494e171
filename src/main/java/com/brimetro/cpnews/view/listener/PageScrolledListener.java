package com.brimetro.cpnews.view.listener;

/** SlidingPlayView's pager is scrolling. */
public interface PageScrolledListener {

    /** position: the banner the scroll starts from */
    void onPageScrolled(int position);
}
