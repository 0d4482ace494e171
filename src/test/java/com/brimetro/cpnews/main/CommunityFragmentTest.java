/*
 * Opens the main screen on the community tab through TestServer.mainScreen, then drives the
 * fragment's WebView by calling its WebViewClient callbacks directly, because Robolectric's
 * WebView loads nothing. The loading, error and page views change visibility as pages start, fail
 * and finish. The back key steps back through web history before the screen handles it.
 */
package com.brimetro.cpnews.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.com.gog.R;

import com.brimetro.cpnews.TestServer;
import com.brimetro.cpnews.activity.IndexMainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommunityFragmentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void offersPageShowsLoadingErrorAndPageAndBackStepsThroughHistory() throws Exception {
        IndexMainActivity activity = TestServer.mainScreen(R.id.home_tab_item_microhurty);
        View page = activity.getSupportFragmentManager().findFragmentById(R.id.layout_frame_fragment).getView();
        WebView web = page.findViewById(R.id.community_webview);
        // The parents of the progress and no-data views are the overlays whose visibility the
        // fragment switches.
        View loading = (View) page.findViewById(R.id.module_progress_loadinfo).getParent();
        View error = (View) page.findViewById(R.id.module_nodata_description).getParent();
        assertEquals("优惠", ((TextView) activity.findViewById(R.id.community_title)).getText().toString());
        // 页面地址是固定的外部地址（不在测试里访问）：先显示加载中
        String home = shadowOf(web).getLastLoadedUrl();
        assertEquals("http://www.shop.example/", home);
        assertEquals(View.VISIBLE, loading.getVisibility());

        // 网页引擎报告加载失败：显示出错页，结束时仍是出错页
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Adding the home page to the shadow's history gives the later back press something to
        // step back to.
        shadowOf(web).pushEntryToHistory(home);
        client.onPageStarted(web, home, null);
        // The error arrives between start and finish, and onPageFinished must not replace the
        // error page with the web view.
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", home);
        client.onPageFinished(web, home);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("页面加载失败", ((TextView) page.findViewById(R.id.module_nodata_description)).getText().toString());
        // no retry listener, so no retry shows
        assertEquals(View.GONE, page.findViewById(R.id.module_nodata_layout).getVisibility());
        assertEquals(View.GONE, web.getVisibility());

        // 打开一页成功：显示网页
        String next = TestServer.start().getUrl() + "/newsWeb/getNewsByNewsID/n001";
        web.loadUrl(next);
        shadowOf(web).pushEntryToHistory(next);
        client.onPageStarted(web, next, null);
        assertEquals(View.VISIBLE, loading.getVisibility());
        client.onPageFinished(web, next);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, error.getVisibility());
        // a link to a secure page: shown once loaded as well
        client.onPageStarted(web, "https://www.shop.example/cart", null);
        client.onPageFinished(web, "https://www.shop.example/cart");
        assertEquals(View.VISIBLE, web.getVisibility());

        // 返回键先在网页历史里后退，没有历史时才交给界面
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // After that step only one history entry is left, so the second press does not call goBack
        // and the count stays at 1.
        assertEquals(1, shadowOf(web).getGoBackInvocations());
    }
}
