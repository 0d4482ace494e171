/*
 * Robolectric tests that open NewsDetailsActivtiy for a recommended news item and drive its
 * title-bar buttons against the test server: the login redirect, the favorite and follow icons and
 * toasts across fresh screens, and the share grid. Every tap is followed by a settle, so server
 * calls and their UI updates finish before any assertion. Within a test, the server's records and
 * the logged-in user persist across the repeated details screens.
 */
package com.brimetro.cpnews.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.gog.R;

import com.andframe.feature.AfIntent;
import com.brimetro.cpnews.TestServer;
import com.brimetro.cpnews.api.ApiFactory;
import com.brimetro.cpnews.application.Application;
import com.brimetro.cpnews.model.News;
import com.brimetro.cpnews.view.ShareDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Favorite, follow and share from a news' details.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoriteFollowShareTest {

    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    static NewsDetailsActivtiy details(String newsID) throws Exception {
        News news = null;
        // Looks through the first 20 recommended items without stopping early, so the last match
        // wins; with no match news stays null and the screen gets null data.
        for (News item : ApiFactory.newsApi().getRecommendNewsList(1, 20)) {
            if (item.newsID.equals(newsID)) {
                news = item;
            }
        }
        AfIntent intent = new AfIntent(Application.getInstance(), NewsDetailsActivtiy.class);
        intent.a("EXTRA_DATA", news);
        // Built from the intent so the screen starts with the chosen news, then settled so the
        // favorite and follow state has loaded before icons are read.
        NewsDetailsActivtiy details = Robolectric.buildActivity(NewsDetailsActivtiy.class, intent).setup().get();
        TestServer.settle();
        return details;
    }

    static int icon(NewsDetailsActivtiy details, int id) {
        // Compares icons by the resource id the drawable was created from, so assertions can name
        // R.drawable ids.
        return shadowOf(((ImageView) details.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static void tap(NewsDetailsActivtiy details, int id) throws Exception {
        details.findViewById(id).performClick();
        TestServer.settle();
    }

    @Test
    public void favoriteAndFollowAskForALoginWhenNobodyIsLoggedIn() throws Exception {
        // This test logs nobody in, so both taps send the screen to login.
        NewsDetailsActivtiy details = details("n002");
        tap(details, R.id.titlebar_content_favorite);
        // Each getNextStartedActivity call consumes one intent, so the second assertion sees only
        // the follow tap's.
        assertEquals(UserLoginActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        tap(details, R.id.titlebar_content_follow);
        assertEquals(UserLoginActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void favoriteAndFollowToggleAndTheTitleBarShowsTheState() throws Exception {
        // Logged in before the screen is built, so its state load runs as this user.
        TestServer.loggedIn("news-favoriter");
        NewsDetailsActivtiy details = details("n008");
        // no favorite on the server (null) is shown as not favorited
        assertEquals(R.drawable.icon_unfavorited, icon(details, R.id.titlebar_content_favorite));
        tap(details, R.id.titlebar_content_favorite);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        tap(details, R.id.titlebar_content_follow);
        assertEquals("追随成功", ShadowToast.getTextOfLatestToast());

        // A new details screen reloads the state from the server, which shows the favorite and
        // follow were stored and not only drawn.
        details = details("n008");
        assertEquals(R.drawable.icon_favorited, icon(details, R.id.titlebar_content_favorite));
        assertEquals(R.drawable.icon_followed, icon(details, R.id.titlebar_content_follow));
        // Tapping favorite on a favorited item removes the favorite.
        tap(details, R.id.titlebar_content_favorite);
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.icon_unfavorited, icon(details, R.id.titlebar_content_favorite));
        // A third, fresh screen shows the removal reached the server.
        assertEquals(R.drawable.icon_unfavorited, icon(details("n008"), R.id.titlebar_content_favorite));
    }

    @Test
    public void theShareDialogOffersFivePlatformsAndClosesAfterAShare() throws Exception {
        NewsDetailsActivtiy details = details("n002");
        tap(details, R.id.titlebar_content_share);
        // The share tap shows a ShareDialog, taken here as the latest dialog shown.
        ShareDialog dialog = (ShareDialog) ShadowDialog.getLatestDialog();
        GridView grid = dialog.findViewById(R.id.share_gridview);
        // Five cells, one per ShareItem, so index 4 is the last.
        assertEquals(5, grid.getCount());
        // getView with a null convertView builds a new TextView whose text is the platform name.
        assertEquals("新浪微博", ((TextView) grid.getAdapter().getView(4, null, grid)).getText().toString());
        // Clicks the first platform with id 0, matching the adapter's position-as-id.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        TestServer.settle();
        // the share service here shares nothing and says so
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        // Even after a failed share, the sheet has closed.
        assertFalse(dialog.isShowing());
    }
}
