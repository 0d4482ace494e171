/*
 * Feeds NewsFragment's ViewPager. The page count is the column count held by columnTabs, so it
 * changes only after setColumns. Pages come from getFragment, which creates and caches them by
 * position.
 */
package com.brimetro.cpnews.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class NewsPagerAdapter extends FragmentPagerAdapter {
    final NewsFragment owner;

    public NewsPagerAdapter(NewsFragment owner, FragmentManager manager) {
        super(manager);
        this.owner = owner;
    }

    @Override
    public int getItemPosition(Object object) {
        // 返回 POSITION_NONE，刷新时重新创建所有页面
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        return owner.getFragment(position);
    }

    @Override
    public int getCount() {
        return owner.columnTabs.getColumnCount();
    }
}
