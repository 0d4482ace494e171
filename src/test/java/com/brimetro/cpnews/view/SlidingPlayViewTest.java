/*
 * Checks that SlidingPlayView passes page changes of its inner ViewPager on to the
 * PageChangeListener set on it. The listener is set before any banner is added, and the three adds
 * must not call it: only the move to page 2 may appear in the list.
 */
package com.brimetro.cpnews.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import com.brimetro.cpnews.view.listener.PageChangeListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SlidingPlayViewTest {

    @Test
    public void pageChangeOfTheBannerPagerReachesItsListener() {
        Context context = RuntimeEnvironment.getApplication();
        SlidingPlayView banner = new SlidingPlayView(context);
        final List<Integer> changed = new ArrayList<>();
        banner.setOnPageChangeListener(new PageChangeListener() {
            @Override
            public void onPageChanged(int position) {
                changed.add(position);
            }
        });
        for (int i = 0; i < 3; i++) {
            banner.addBannerWithTitle(new View(context), "banner " + i);
        }

        // Moving the inner pager straight to 2 reaches the listener before this call returns, so
        // the list can be checked right after it.
        banner.getViewPager().setCurrentItem(2);

        assertEquals(Arrays.asList(2), changed);
    }
}
