/*
 * Opens the news tab, moves to its Location column and checks that the district chosen in the
 * picker decides which news fill that column's banner and list. Each pick goes through the same
 * picker list the convenience tab uses. After each pick, settle lets the new district's news
 * arrive before the page's headItems and rows are read.
 */
package com.brimetro.cpnews.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ListView;

import cn.com.gog.R;

import com.brimetro.cpnews.TestServer;
import com.brimetro.cpnews.application.LocationManager;
import com.brimetro.cpnews.model.GZLocation;
import com.brimetro.cpnews.model.receive.Column;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The Location column: the district picked in LocationPickerDialog decides its news.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationColumnTest {

    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    @Test
    public void aPickedDistrictShowsItsNews() throws Exception {
        NewsFragment tab = NewsTabTest.openNewsTab();
        // the start refreshed the districts from the server and kept them
        assertEquals(10, com.andframe.d.e.a("LocationManager").b("KEY_GZLOCATIONLIST", GZLocation.class).size());
        // Index 2 is the Location column, as the column order checked in NewsTabTest shows; settle
        // waits for its first load.
        tab.pager.setCurrentItem(2);
        TestServer.settle();
        NewsListFragment page = tab.getFragment(2);
        assertEquals(Column.LOCATION, page.column);
        // 贵阳市 (the city found): its three newest news in the banner, the rest in the list
        assertEquals(3, page.headItems.size());
        assertEquals("n016", page.headItems.get(0).newsID);
        assertEquals(Arrays.asList("6f1c2a9e-4b7d-4e21-9c3a-1d2e3f4a5b60", "n006", "n002", "n005", "n008", "n010", "n011",
                "n014"), NewsTabTest.rows(page));

        // The location button on the page opens the picker, which getLatestDialog then returns.
        page.getView().findViewById(R.id.new_list_location).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView districts = picker.findViewById(R.id.location_list_all);
        // Position 1 is the second district in the list, and the id is passed as the same number.
        districts.performItemClick(districts.getChildAt(1), 1, 1);
        TestServer.settle();
        assertEquals("黔东南苗族侗族自治州", LocationManager.getSelectedLocation().locationName);
        // The banner now starts with that district's newest news, and the list holds a single row.
        assertEquals("n004", page.headItems.get(0).newsID);
        assertEquals(Arrays.asList("2b8d4f60-93a1-4c5e-8f27-6a0c9e1b3d47"), NewsTabTest.rows(page));

        // a district with one news: it shows in the banner, over the empty list
        page.getView().findViewById(R.id.new_list_location).performClick();
        districts = ShadowDialog.getLatestDialog().findViewById(R.id.location_list_all);
        districts.performItemClick(districts.getChildAt(2), 2, 2);
        TestServer.settle();
        assertEquals("黔南布依族苗族自治州", LocationManager.getSelectedLocation().locationName);
        assertEquals(1, page.headItems.size());
        assertEquals(Arrays.asList(), NewsTabTest.rows(page));
        // isShown is true only when the view and all its ancestors are visible, so the banner is
        // really on screen over the empty list.
        assertTrue(page.getView().findViewById(R.id.module_banner).isShown());
    }
}
