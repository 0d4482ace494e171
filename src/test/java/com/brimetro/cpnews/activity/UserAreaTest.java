/*
 * Tests the user-area screens against the test server: favourites, notifications, settings and
 * feedback. open clicks a view, checks which activity that click started and builds it from the
 * recorded intent, so each screen is reached the way a user reaches it. clickItem does the same
 * for list rows. Server state is prepared through ApiFactory and read back through ApiFactory or
 * TestServer.
 */
package com.brimetro.cpnews.activity;

import static com.brimetro.cpnews.TestServer.loggedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.gog.R;

import com.andframe.feature.AfIntent;
import com.brimetro.cpnews.TestServer;
import com.brimetro.cpnews.api.ApiFactory;
import com.brimetro.cpnews.application.AppSettings;
import com.brimetro.cpnews.application.Application;
import com.brimetro.cpnews.application.FontSize;
import com.brimetro.cpnews.main.FavoriteNewsFragment;
import com.brimetro.cpnews.model.News;
import com.brimetro.cpnews.model.User;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserAreaTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /** Clicks the view and builds the activity it opened. */
    private static <T extends Activity> T open(Activity from, int id, Class<T> clazz) {
        from.findViewById(id).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails at once, naming both classes, if the click started a different activity than the
        // one expected.
        assertEquals(clazz.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(clazz, next).setup().get();
    }

    private static String clickItem(ListView list, int index, Activity starter) {
        // The position is offset by the header count, so index 0 is the first data row. The
        // recorded start is read from starter, which need not be the list's own activity.
        list.performItemClick(null, index + list.getHeaderViewsCount(), 0);
        return shadowOf(starter).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void favoritesListTheUsersNewsAndScenesAndOpenThem() throws Exception {
        User user = loggedIn("fav-user");
        // The favourites are added through the API before the screen opens, so its first load
        // shows them.
        ApiFactory.favoriteApi().addFavoriteNews(user.uid, "n001", false, null, user.token);
        ApiFactory.favoriteApi().addFavoriteScene("sn001", user.uid, user.token);
        IndexMainActivity index = TestServer.mainScreen(R.id.home_tab_item_user);
        FavoriteActivity favorites = open(index, R.id.user_listitem_favorite, FavoriteActivity.class);
        TestServer.settle();
        FavoritePagerAdapter pages = (FavoritePagerAdapter) ((android.support.v4.view.ViewPager)
                favorites.findViewById(R.id.favorite_viewpage)).getAdapter();

        ListView news = pages.fragments[0].getView().findViewById(R.id.modulelistview_listview);
        // Headers and footers are subtracted, so only the single favourite news row counts.
        assertEquals(1, news.getAdapter().getCount() - news.getHeaderViewsCount() - news.getFooterViewsCount());
        // a short page is the last one: no page is asked for again
        assertFalse(((FavoriteNewsFragment) pages.fragments[0]).g_());
        assertEquals(NewsDetailsActivtiy.class.getName(), clickItem(news, 0, favorites));

        // Selecting the scene tab checks its checkbox and lets the second fragment's list load.
        favorites.findViewById(R.id.favorite_scene_layout).performClick();
        TestServer.settle();
        assertTrue(((CheckBox) favorites.findViewById(R.id.favorite_scene_text)).isChecked());
        ListView scenes = pages.fragments[1].getView().findViewById(R.id.modulelistview_listview);
        // The scene row's start is expected on the main screen activity, not on favorites.
        assertEquals(ITalkContentActivity.class.getName(), clickItem(scenes, 0, index));
    }

    @Test
    public void notificationsArePagedUntilAShortPageAndOpened() throws Exception {
        // a_3 is changed for this test only; the finally block restores 15, so a failing assert
        // cannot carry the change into later tests.
        com.andframe.l.l.a_3 = 2;
        NotifyActivity notify;
        try {
            notify = Robolectric.buildActivity(NotifyActivity.class).setup().get();
            TestServer.settle();
            // After the first settle g_ returns true; after the next settle it returns false.
            assertTrue(notify.g_());
            TestServer.settle();
            assertFalse(notify.g_());
        } finally {
            com.andframe.l.l.a_3 = 15;
        }
        ListView list = notify.findViewById(R.id.modulelistview_listview);
        // getCount includes any header and footer rows of the list.
        assertEquals(3, list.getCount());
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Intent next = shadowOf(notify).getNextStartedActivity();
        NotifyContentActivity content = Robolectric.buildActivity(NotifyContentActivity.class, next).setup().get();
        assertEquals("数博会期间部分道路交通管制", ((TextView) content.findViewById(R.id.notifycontent_title)).getText().toString());
    }

    @Test
    public void settingsChangeFontAndPushClearTheCacheAndLogOut() throws Exception {
        loggedIn("set-user");
        // A 2048-byte file in the directory returned by com.andframe.d.b.a().d(), so clearing the
        // cache can be checked by the file's absence.
        File cached = new File(com.andframe.d.b.a().d(), "cached");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();

        SetFontActivity font = open(settings, R.id.setting_item_font, SetFontActivity.class);
        font.findViewById(R.id.setfont_big).performClick();
        assertEquals(FontSize.大, AppSettings.getInstance().getFontSize());
        // A details page for news n001 of type 1 is built after the font change, which proves the
        // choice reaches new pages as a text zoom of 130.
        AfIntent intent = new AfIntent(settings, NewsDetailsActivtiy.class);
        News news = new News();
        news.newsID = "n001";
        news.type = "1";
        intent.a("EXTRA_DATA", news);
        NewsDetailsActivtiy page = Robolectric.buildActivity(NewsDetailsActivtiy.class, intent).setup().get();
        assertEquals(130, ((WebView) page.findViewById(R.id.newsdetails_webview)).getSettings().getTextZoom());

        // One click on the push item unchecks its box and turns push off in AppSettings.
        settings.findViewById(R.id.setting_item_push).performClick();
        assertFalse(((CheckBox) settings.findViewById(R.id.setting_item_push_cb)).isChecked());
        assertFalse(AppSettings.getInstance().isJPushEnabled());

        settings.findViewById(R.id.setting_item_cache).performClick();
        TestServer.settle();
        assertFalse(cached.exists());
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());

        View logout = settings.findViewById(R.id.setting_logout);
        assertEquals(View.VISIBLE, logout.getVisibility());
        // Logging out clears the current user and hides the logout button on the same screen.
        logout.performClick();
        assertEquals(null, Application.getInstance().getCurrentUser());
        assertEquals(View.GONE, logout.getVisibility());
        assertEquals("", AppSettings.getInstance().i());
    }

    @Test
    public void feedbackIsSentAndEmptyTextRefused() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        SetSuggestActivity suggest = open(settings, R.id.setting_item_suggest, SetSuggestActivity.class);
        // Text of only spaces is refused with the same toast as empty text.
        suggest.editText.setText("   ");
        suggest.findViewById(R.id.titlebar_setting_setup).performClick();
        assertEquals("请先填写内容！", ShadowToast.getTextOfLatestToast());
        // Suggestions are counted before the real send, so the checks below look only at the entry
        // this test adds, at index before.
        int before = TestServer.start().getSuggestions().size();

        suggest.editText.setText("字体可以再大一些");
        suggest.findViewById(R.id.titlebar_setting_setup).performClick();
        TestServer.settle();
        assertTrue(suggest.isFinishing());
        assertEquals(before + 1, TestServer.start().getSuggestions().size());
        String sent = TestServer.start().getSuggestions().get(before).get("sugContent").getAsString();
        // The sent text is the typed text, then two CRLF pairs, then a device line.
        assertTrue(sent, sent.startsWith("字体可以再大一些\r\n\r\n设备："));
    }

    @Test
    public void feedbackCounterCountsAndCutsAtTheLimit() throws Exception {
        SetSuggestActivity suggest = Robolectric.buildActivity(SetSuggestActivity.class).setup().get();
        assertEquals("0/140", suggest.textNumView.getText().toString());
        suggest.editText.setText("12345");
        assertEquals("5/140", suggest.textNumView.getText().toString());
        // 150 characters are cut to 140, and the counter stops at 140/140; clearing the text
        // brings it back to 0/140.
        suggest.editText.setText(new String(new char[150]).replace('\0', '字'));
        assertEquals(140, suggest.editText.getText().length());
        assertEquals("140/140", suggest.textNumView.getText().toString());
        suggest.editText.setText("");
        assertEquals("0/140", suggest.textNumView.getText().toString());
    }
}
