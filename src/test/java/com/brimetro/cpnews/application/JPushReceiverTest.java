/*
 * Sends the notification-opened broadcast with a JSON extra, then reads which activity the
 * receiver started from the application's queue of started intents. Category 1 opens the news
 * details screen and category 3 opens the scene talk screen, each carrying the id under
 * EXTRA_DATA. An extra that is not JSON, or that has an empty newsID, starts nothing.
 */
package com.brimetro.cpnews.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.andframe.feature.AfIntent;
import com.brimetro.cpnews.TestServer;
import com.brimetro.cpnews.activity.ITalkContentActivity;
import com.brimetro.cpnews.activity.NewsDetailsActivtiy;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JPushReceiverTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void anOpenedNotificationOpensNewsForCategoryOneAndSceneForCategoryThree() {
        Intent news = open("{\"newsID\":\"n001\",\"newsCategory\":\"1\"}");
        assertEquals(NewsDetailsActivtiy.class.getName(), news.getComponent().getClassName());
        assertEquals("n001", new AfIntent(news).a("EXTRA_DATA", ""));

        Intent scene = open("{\"newsID\":\"s001\",\"newsCategory\":\"3\"}");
        assertEquals(ITalkContentActivity.class.getName(), scene.getComponent().getClassName());
        assertEquals("s001", new AfIntent(scene).a("EXTRA_DATA", ""));
    }

    @Test
    public void aBadExtraOpensNothing() {
        assertNull(open("not json"));
        assertNull(open("{\"newsID\":\"\",\"newsCategory\":\"1\"}"));
    }

    /** Sends the broadcast the push service sends when a notification is opened; returns the screen started. */
    private static Intent open(String extra) {
        // The action and the extra key are the push library's own constants, the ones the receiver
        // reads.
        Intent intent = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
        intent.putExtra(JPushInterface.EXTRA_EXTRA, extra);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // Idling the main looper delivers the broadcast before the started intent is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Returns null when the receiver started nothing, which aBadExtraOpensNothing relies on.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
