package com.brimetro.cpnews.main;

import android.support.v4.view.cs;

/**
 * Keeps the column tabs in step with the page the user swipes to.
 */
class ColumnPageChangeListener implements cs {
    final NewsFragment owner;

    ColumnPageChangeListener(NewsFragment manageFragment) {
        owner = manageFragment;
    }

    @Override
    public void b(int arg0) {
    }

    @Override
    public void a(int arg0, float arg1, int arg2) {
    }

    @Override
    public void a(int arg0) {
        owner.pager.setCurrentItem(arg0);
        owner.columnTabs.selectColumn(arg0);
    }
}
