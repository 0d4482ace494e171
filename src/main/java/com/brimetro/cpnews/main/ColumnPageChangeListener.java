/*
 * Keeps the column tabs in step with swiping. When NewsFragment's pager reports a selected page,
 * the same position is set on the pager and selected in columnTabs.
 */
package com.brimetro.cpnews.main;

import android.support.v4.view.ViewPager.OnPageChangeListener;

class ColumnPageChangeListener implements OnPageChangeListener {
    final NewsFragment owner;

    ColumnPageChangeListener(NewsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        owner.pager.setCurrentItem(position);
        owner.columnTabs.selectColumn(position);
    }
}
