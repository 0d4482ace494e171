/*
 * Feeds a fixed list of views to a ViewPager, optionally as an endless loop. When looping with
 * more than two views, it reports 1000 pages and maps each page to the view at position modulo the
 * view count; otherwise page i is view i. Views are added to the pager once and stay attached,
 * because destroyItem does nothing and a view that is already attached is only brought to the
 * front. A setLoop change reaches the count only after notifyDataSetChanged clears the cached
 * count.
 */
package com.brimetro.cpnews.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;

import java.util.ArrayList;

public class LoopPagerAdapter extends PagerAdapter {
    private boolean countDirty = true;
    private boolean loop = false;
    private int count;
    private ArrayList<View> views = null;

    public LoopPagerAdapter(Context context, ArrayList<View> views) {
        this.views = views;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager re-instantiate every page after each notifyDataSetChanged.
        return POSITION_NONE;
    }

    public int toRealPosition(int position) {
        // Example: with 4 views, position 9 maps to 9 % 4 = 1.
        return views.size() == 0 ? 0 : position % views.size();
    }

    @Override
    public Object instantiateItem(View container, int position) {
        View view = null;
        if (views != null && views.size() != 0) {
            // With looping on, the modulo wraps large page numbers back onto the view list.
            int realPosition = loop ? toRealPosition(position) : position;
            view = views.get(realPosition);
            // Adding a view that already has a parent would throw, so a view attached by an
            // earlier call is raised to the front instead.
            if (view.getParent() == null) {
                ((ViewPager) container).addView(view);
            } else {
                ((ViewPager) container).bringChildToFront(view);
            }
        }
        return view;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
    }

    /**
     * 设置当前pagerAdapter是否支持循环显示，元素个数大于2时才会循环。
     *
     * @param loop true允许循环，false不允许循环
     */
    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        // The count is worked out once and reused until notifyDataSetChanged() sets countDirty again.
        if (countDirty) {
            countDirty = false;
            count = 0;
            // Example: 3 views with loop on give 1000 pages; 2 views with loop on give 2, so
            // looping needs at least 3 views.
            if (loop && views != null && views.size() > 2) {
                // 循环时给出足够多的页数
                count = 1000;
            } else {
                count = views.size();
            }
        }
        return count;
    }

    @Override
    public void notifyDataSetChanged() {
        // Clearing the cached count first makes the next getCount() pick up a changed loop flag or view
        // list.
        countDirty = true;
        super.notifyDataSetChanged();
    }

    public boolean isLoop() {
        return loop;
    }
}
