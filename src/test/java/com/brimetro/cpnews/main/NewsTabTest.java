/*
 * Checks the news tab built from TestServer: which columns the first start keeps, what the
 * Recommend page shows, and how a column page behaves when loads fail. openNewsTab and rows are
 * shared with LocationColumnTest, so both classes reach the tab and its lists the same way. The
 * second test switches the server system property between a failing address and the real one
 * around each step. It restores both that property and com.andframe.l.l.a_3 in finally, because
 * both are static and would otherwise carry over into later tests.
 */
package com.brimetro.cpnews.main;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import cn.com.gog.R;

import com.brimetro.cpnews.TestServer;
import com.brimetro.cpnews.api.BaseApi;
import com.brimetro.cpnews.application.ColumnManager;
import com.brimetro.cpnews.model.receive.Column;
import com.brimetro.cpnews.view.SlidingPlayView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The news tab on the server stand-in: its columns, each column's banner and list, paging.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsTabTest {

    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    static NewsFragment openNewsTab() throws Exception {
        // mainScreen with no tab id opens the news tab, whose fragment sits in
        // layout_frame_fragment.
        return (NewsFragment) TestServer.mainScreen().getSupportFragmentManager().findFragmentById(R.id.layout_frame_fragment);
    }

    /** The news rows of a column page's list (without its banner header). */
    static List<String> rows(NewsListFragment page) {
        return TestServer.newsIds(page.getView().findViewById(R.id.modulelistview_listview));
    }

    /**
     * Keeps the columns in their given order, which the assertions compare exactly.
     */
    static List<String> ids(List<Column> columns) {
        List<String> ids = new ArrayList<>();
        for (Column column : columns) {
            ids.add(column.columnID);
        }
        return ids;
    }

    @Test
    public void firstStartKeepsEightOfTheServersColumnsAndShowsTheRecommendPage() throws Exception {
        NewsFragment tab = openNewsTab();

        // 12 columns on the server: the first 8 are the user's, Recommend first, Location at its place
        assertEquals(Arrays.asList("Recommend", "c01", "Location", "c02", "c03", "c04", "c05", "c06", "c07", "c08"),
                ids(tab.columns));
        // Ten tabs: the eight kept server columns plus Recommend and Location.
        assertEquals(10, tab.columnTabs.getColumnCount());
        // The four server columns beyond the first eight go to the other-columns list, in server
        // order.
        assertEquals(Arrays.asList("c09", "c10", "c11", "c12"), ids(ColumnManager.getOtherColumns()));

        NewsListFragment recommend = tab.getFragment(0);
        assertEquals(Arrays.asList("n001", "6f1c2a9e-4b7d-4e21-9c3a-1d2e3f4a5b60", "n006", "n002", "n008", "n010",
                "d4e7a1c3-5f82-4b69-a0d1-7c3e9f2b8a15"), rows(recommend));
        // the top recommended news in the banner, the list advert on the third row
        assertEquals(3, ((SlidingPlayView) recommend.getView().findViewById(R.id.module_banner)).getCount());
        ListView list = recommend.getView().findViewById(R.id.modulelistview_listview);
        // The adapter returned by getAdapter includes the header rows, so the header count is
        // added to reach the third news row.
        View third = list.getAdapter().getView(list.getHeaderViewsCount() + 2, null, list);
        assertEquals(View.VISIBLE, third.findViewById(R.id.listitem_advert_lyt).getVisibility());
    }

    @Test
    public void aColumnPageRetriesAfterAnErrorAndPagesOnAskingAFailedPageAgain() throws Exception {
        // a_3 is static; it is set to 2 here and put back to 15 in finally.
        com.andframe.l.l.a_3 = 2;
        String server = System.getProperty(BaseApi.SERVER_PROPERTY);
        try {
            NewsFragment tab = openNewsTab();
            // Switching to this address makes the page's first load fail, so the retry view is
            // expected to show.
            System.setProperty(BaseApi.SERVER_PROPERTY, "http://127.0.0.1:1");
            // 社会: its page is made (and loads) only when the pager comes near it
            tab.pager.setCurrentItem(3);
            TestServer.settle();
            NewsListFragment page = tab.getFragment(3);
            View retry = page.getView().findViewById(R.id.module_nodata_layout);
            assertEquals(View.VISIBLE, retry.getVisibility());
            // The real address is restored before the click, so only the retry succeeds.
            System.setProperty(BaseApi.SERVER_PROPERTY, server);
            retry.performClick();
            TestServer.settle();
            List<String> first = Arrays.asList("6f1c2a9e-4b7d-4e21-9c3a-1d2e3f4a5b60", "n006");
            assertEquals(first, rows(page));

            System.setProperty(BaseApi.SERVER_PROPERTY, "http://127.0.0.1:1");
            // With the failing address in place, this call leaves the two rows as they were.
            page.g_();
            TestServer.settle();
            System.setProperty(BaseApi.SERVER_PROPERTY, server);
            assertEquals(2, rows(page).size());
            // the failed page is asked for again, then an empty page ends the list
            page.g_();
            TestServer.settle();
            page.g_();
            TestServer.settle();
            // Three rows means the page that failed was asked for again rather than skipped, and
            // the empty page after it added nothing.
            assertEquals(Arrays.asList(first.get(0), first.get(1), "n007"), rows(page));
            // After h_, the list is back to just the first two rows.
            page.h_();
            TestServer.settle();
            assertEquals(first, rows(page));
        } finally {
            // Restoring in finally keeps a failed assertion from leaving the other tests with the
            // failing address.
            System.setProperty(BaseApi.SERVER_PROPERTY, server);
            com.andframe.l.l.a_3 = 15;
        }
    }
}
