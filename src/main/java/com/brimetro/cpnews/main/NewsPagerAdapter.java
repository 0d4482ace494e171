package com.brimetro.cpnews.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.s;
import android.support.v4.app.z;

/**
 * Pager of NewsListFragment pages, one per column tab.
 */
class NewsPagerAdapter extends z {
    final NewsFragment owner;

    public NewsPagerAdapter(NewsFragment manageFragment, s manager) {
        super(manager);
        owner = manageFragment;
    }

    @Override
    public int a(Object object) {
        // 返回 POSITION_NONE，刷新时重新创建所有页面
        return -2;
    }

    @Override
    public Fragment a(int position) {
        // Returns the owner's cached fragment, so a position always maps to the same instance.
        return owner.getFragment(position);
    }

    @Override
    public int b() {
        // Count follows the tabs, so columnTabs must be updated before the adapter is refreshed.
        return owner.columnTabs.getColumnCount();
    }
}
