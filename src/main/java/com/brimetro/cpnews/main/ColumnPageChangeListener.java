package com.brimetro.cpnews.main;

import android.support.v4.view.ViewPager.OnPageChangeListener;

/**
 * Keeps the column tabs in step with the page the user swipes to.
 */
class ColumnPageChangeListener implements OnPageChangeListener {
    final NewsFragment owner;

    ColumnPageChangeListener(NewsFragment manageFragment) {
        owner = manageFragment;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        owner.pager.setCurrentItem(arg0);
        owner.columnTabs.selectColumn(arg0);
    }
}
