package com.brimetro.cpnews;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brimetro.cpnews.api.BaseApi;

import appserver.AppServer;

/**
 * The server stand-in on a loopback port, started once, with the app's server setting pointed at it.
 */
public final class TestServer {
    private static AppServer server;

    public static synchronized AppServer start() throws Exception {
        if (server == null) {
            server = AppServer.start(0);
            System.setProperty(BaseApi.SERVER_PROPERTY, server.getUrl());
        }
        return server;
    }

    /**
     * Runs the (paused) main looper until the app's background tasks and image loads (the AndFrame
     * stand-in's "af-task" and "image-loader" threads) are idle and have handed in their results.
     */
    public static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        for (int quiet = 0; quiet < 5 && System.currentTimeMillis() < end; Thread.sleep(20)) {
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle() || working();
            shadowOf(Looper.getMainLooper()).idle();
            quiet = busy ? 0 : quiet + 1;
        }
    }

    private static boolean working() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            Thread.State state = thread.getState();
            if ((thread.getName().equals("af-task") || thread.getName().equals("image-loader"))
                    && state != Thread.State.WAITING && state != Thread.State.TIMED_WAITING) {
                return true;
            }
        }
        return false;
    }
}
