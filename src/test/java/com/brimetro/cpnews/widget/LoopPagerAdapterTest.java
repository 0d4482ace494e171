/*
 * Checks LoopPagerAdapter's count and position mapping using plain Views. Looping changes getCount
 * only after notifyDataSetChanged, and only when there are more than two views. In loop mode,
 * pager positions past the end wrap back onto the list of views.
 */
package com.brimetro.cpnews.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LoopPagerAdapterTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private ArrayList<View> views(int n) {
        ArrayList<View> views = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            views.add(new View(context));
        }
        return views;
    }

    @Test
    public void countLoopsOnlyAboveTwoViewsAndIsKeptUntilDataSetChanges() {
        LoopPagerAdapter adapter = new LoopPagerAdapter(context, views(3));
        assertEquals(3, adapter.getCount());
        // setLoop alone leaves the count at 3; the looped count shows only after
        // notifyDataSetChanged.
        adapter.setLoop(true);
        assertEquals(3, adapter.getCount());
        adapter.notifyDataSetChanged();
        assertEquals(1000, adapter.getCount());

        LoopPagerAdapter two = new LoopPagerAdapter(context, views(2));
        // With only two views, looping does not take effect, so the count stays at 2.
        two.setLoop(true);
        assertEquals(2, two.getCount());
    }

    @Test
    public void loopingPagerMapsPositionsOntoTheViews() {
        ArrayList<View> views = views(3);
        LoopPagerAdapter adapter = new LoopPagerAdapter(context, views);
        adapter.setLoop(true);
        // With 3 views, 7 wraps as 7 − 2 × 3 = 1.
        assertEquals(1, adapter.toRealPosition(7));
        // With no views, the mapping returns 0 instead of dividing by zero.
        assertEquals(0, new LoopPagerAdapter(context, views(0)).toRealPosition(5));

        ViewPager pager = new ViewPager(context);
        // instantiateItem at 7 returns the view at real position 1 and adds it to the pager as its
        // child.
        assertSame(views.get(1), adapter.instantiateItem(pager, 7));
        assertSame(pager, views.get(1).getParent());
    }
}
