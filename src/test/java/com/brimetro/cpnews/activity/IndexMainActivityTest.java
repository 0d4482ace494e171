/*
 * Checks the main screen's bottom tab bar under Robolectric against the shared test server. The
 * test clicks the tabs in the order 1, 2, 3, 0 and calls TestServer.settle after each click to run
 * pending work. After every step, assertSelected compares each tab's text colour and icon with the
 * selected or unselected state expected for it. At the end it checks the fragment container: one
 * child per tab, with the first news view reused and visible.
 */
package com.brimetro.cpnews.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.gog.R;

import com.brimetro.cpnews.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndexMainActivityTest {

    /**
     * The five arrays are parallel and indexed by tab position, so index 0 is the news tab in each
     * of them; reordering one array without the others breaks assertSelected.
     */
    private static final int[] TABS = { R.id.home_tab_item_news, R.id.home_tab_item_microhurty,
            R.id.home_tab_item_convenience, R.id.home_tab_item_user };
    private static final int[] TEXTS = { R.id.home_tab_item_text_news, R.id.home_tab_item_text_microhurty,
            R.id.home_tab_item_text_convenience, R.id.home_tab_item_text_user };
    private static final int[] IMAGES = { R.id.home_tab_item_img_news, R.id.home_tab_item_img_microhurty,
            R.id.home_tab_item_img_convenience, R.id.home_tab_item_img_user };
    private static final int[] SELECTED = { R.drawable.img_news_selecte, R.drawable.img_microhurty_selecte,
            R.drawable.img_convenience_selecte, R.drawable.img_user_selecte };
    private static final int[] UNSELECTED = { R.drawable.img_news, R.drawable.img_microhurty,
            R.drawable.img_convenience, R.drawable.img_user };

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void aTapSwitchesTabColourAndIconAndEachFragmentIsMadeOnce() throws Exception {
        IndexMainActivity activity = TestServer.mainScreen();
        ViewGroup frame = activity.findViewById(R.id.layout_frame_fragment);
        assertSelected(activity, 0);
        assertEquals(1, frame.getChildCount());
        // Kept so the end of the test can prove that returning to tab 0 shows this same view, not
        // a newly made one.
        View news = frame.getChildAt(0);

        for (int tab : new int[] { 1, 2, 3, 0 }) {
            activity.findViewById(TABS[tab]).performClick();
            TestServer.settle();
            assertSelected(activity, tab);
        }
        // 四个页面各建一次，回到新闻页时显示的是原来的页面
        assertEquals(4, frame.getChildCount());
        assertEquals(View.VISIBLE, news.getVisibility());
        for (int i = 1; i < 4; i++) {
            assertEquals(View.GONE, frame.getChildAt(i).getVisibility());
        }
    }

    private static void assertSelected(IndexMainActivity activity, int selected) {
        int on = activity.getResources().getColor(R.color.theme_main);
        int off = activity.getResources().getColor(R.color.home_tab_item_text_unselected);
        for (int i = 0; i < TABS.length; i++) {
            // Exactly one tab, the one at index selected, must use the theme colour; every other
            // tab must use the unselected colour.
            assertEquals(i == selected ? on : off, ((TextView) activity.findViewById(TEXTS[i])).getCurrentTextColor());
            ImageView image = activity.findViewById(IMAGES[i]);
            // The icon is matched by the resource id its shadow drawable was created from: for
            // selected 2, index 2 expects img_convenience_selecte and index 0 expects img_news.
            assertEquals(i == selected ? SELECTED[i] : UNSELECTED[i], shadowOf(image.getDrawable()).getCreatedFromResId());
        }
    }
}
