/*
 * Tests the two paths of the splash activity against the test server. With no cached image URL,
 * setup alone finishes the activity and starts the main screen, and after settling the advert URL
 * from the server sits in the activity's cache. With the URL cached beforehand, the image is
 * loaded and shown. The main screen then follows only once three seconds of main-looper time have
 * passed.
 */
package com.brimetro.cpnews.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import cn.com.gog.R;

import com.brimetro.cpnews.TestServer;

import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

    /**
     * Base URL of the shared test server, set once before any test and used to build the expected
     * splash image URL.
     */
    private static String server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.start().getUrl();
    }

    @Test
    public void withoutCachedImageTheMainScreenFollowsAtOnceAndTheAdvertIsCachedForNextStart() throws Exception {
        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(IndexMainActivity.class.getName(), nextStarted(activity));

        TestServer.settle();
        assertEquals(server + "/images/splash.png", activity.cache.a("imageurl", ""));
        // the splash has no title bar, so one made on it is absent
        assertFalse(new com.brimetro.cpnews.adapter.SettingTitleBar(activity).hasContentView());
    }

    @Test
    public void withCachedImageTheImageShowsAndTheMainScreenFollowsAfterThreeSeconds() throws Exception {
        // The URL is stored before the activity is built, so the splash finds a cached image on
        // its first start.
        com.andframe.d.e.a("loading").a("imageurl", (Object) (server + "/images/splash.png"));
        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        TestServer.settle();
        ImageView image = activity.findViewById(R.id.loading_image);
        assertEquals(360, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());

        // Advancing the paused main-looper clock to 2900 ms starts nothing yet; the next 100 ms
        // reach 3000 ms, where the activity finishes and starts the main screen.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(activity.isFinishing());
        assertEquals(IndexMainActivity.class.getName(), nextStarted(activity));
    }

    private static String nextStarted(LoadingActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Returns null when nothing was started, so the equality asserts fail with a readable
        // value instead of throwing.
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
