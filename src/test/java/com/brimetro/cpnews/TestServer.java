/*
 * Pairs a single test server per JVM with helpers that pump Robolectric's paused main looper until
 * the app's background threads go quiet, so a test can act, settle and then read views. start must
 * come first, because it sets the server property the app's API reads. The account helpers go
 * through the app's own API and Application, so the logged-in user they leave carries into
 * activities built later in the same test.
 */
package com.brimetro.cpnews;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.brimetro.cpnews.activity.IndexMainActivity;
import com.brimetro.cpnews.api.ApiFactory;
import com.brimetro.cpnews.api.BaseApi;
import com.brimetro.cpnews.application.Application;
import com.brimetro.cpnews.model.News;
import com.brimetro.cpnews.model.User;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import appserver.AppServer;

/**
 * The server stand-in on a loopback port, started once, with the app's server setting pointed at it;
 * and the steps the tests share on it.
 */
public final class TestServer {
    /**
     * Null until the first start, then kept for the life of the JVM; nothing resets it.
     */
    private static AppServer server;

    /**
     * synchronized so two callers cannot both see null and start two servers.
     */
    public static synchronized AppServer start() throws Exception {
        if (server == null) {
            // Port 0 is passed in; the URL actually in use comes from getUrl.
            server = AppServer.start(0);
            // The app looks this property up to find its server, so it must be set before any test
            // makes an API call.
            System.setProperty(BaseApi.SERVER_PROPERTY, server.getUrl());
        }
        return server;
    }

    /**
     * Runs the (paused) main looper until the app's background tasks and image loads (the AndFrame
     * stand-in's "af-task" and "image-loader" threads) are idle and have handed in their results.
     */
    public static void settle() throws InterruptedException {
        // 20 s cap: when work never goes quiet the loop just stops, without failing the test,
        // unlike waitFor.
        long end = System.currentTimeMillis() + 20000;
        // Needs five quiet checks in a row, 20 ms apart (about 100 ms), and any busy check resets
        // the count to 0; busy, quiet, quiet, busy and then five quiet checks ends after nine
        // checks.
        for (int quiet = 0; quiet < 5 && System.currentTimeMillis() < end; Thread.sleep(20)) {
            // Busy is sampled before idling, so messages this pass runs still count as work and
            // force another pass.
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle() || working();
            // Runs the queued main-thread messages, including results that background threads
            // posted.
            shadowOf(Looper.getMainLooper()).idle();
            quiet = busy ? 0 : quiet + 1;
        }
    }

    private static boolean working() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            Thread.State state = thread.getState();
            // A worker in WAITING or TIMED_WAITING counts as parked; any other state, such as
            // RUNNABLE or BLOCKED, counts as busy.
            if ((thread.getName().equals("af-task") || thread.getName().equals("image-loader"))
                    && state != Thread.State.WAITING && state != Thread.State.TIMED_WAITING) {
                return true;
            }
        }
        return false;
    }

    /** Runs the main looper until done holds (work on other threads, e.g. Qiniu's, included), at most 20 s, then settles. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            // Unlike settle, running out of time fails the test with timed out.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            // Only the main looper is pumped here, so work on unwatched threads is seen only
            // through done itself.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Settles afterwards, so follow-up work that the finished step started has also completed.
        settle();
    }

    /** The main screen, started and settled. */
    public static IndexMainActivity mainScreen() throws InterruptedException {
        // Built without an intent, so it starts as if opened directly and not through the first
        // screen.
        IndexMainActivity main = Robolectric.buildActivity(IndexMainActivity.class).setup().get();
        settle();
        return main;
    }

    /** The main screen with the tab of the given id tapped. */
    public static IndexMainActivity mainScreen(int tab) throws InterruptedException {
        IndexMainActivity main = mainScreen();
        main.findViewById(tab).performClick();
        settle();
        return main;
    }

    /** A user registered on the server as the register screen does it (password as encryptPassword gives). */
    public static User registered(String name, String password) throws Exception {
        // Goes through the real register call, so the user exists on the server; the returned User
        // carries what the server gave back.
        return ApiFactory.userApi().register(name, Application.getInstance().encryptPassword(password));
    }

    /** A new user (password "pw"), logged in. */
    public static User loggedIn(String name) throws Exception {
        User user = registered(name, "pw");
        // After setUser the app treats this user as logged in for screens built later in the same
        // test.
        Application.getInstance().setUser(user);
        return user;
    }

    /** The ids of the news rows of a list (without its headers). */
    public static List<String> newsIds(ListView list) {
        List<String> ids = new ArrayList<>();
        // Starts after the header rows so that i maps to data items; each item must be a News, or
        // the cast throws.
        for (int i = list.getHeaderViewsCount(); i < list.getCount(); i++) {
            ids.add(((News) list.getItemAtPosition(i)).newsID);
        }
        return ids;
    }

    public static String text(Activity activity, int id) {
        // The view must be a TextView, or the cast throws; a missing id gives a
        // NullPointerException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
