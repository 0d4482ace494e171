/*
 * Walks the app's start-up the way a device would. run builds an activity from an intent, lets the
 * test server's work settle, saves a screenshot, then takes the next activity Robolectric recorded
 * as started and recurses into it. count gives every PNG a running number across both starts, and
 * shown records each activity class in order. Both starts run in one test and one Application, so
 * what the first start leaves behind is there for the second.
 */
package com.brimetro.cpnews;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import cn.com.gog.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start (README "Start"): runs the app under Robolectric from the launcher activity that the
 * manifest declares, with the server stand-in on a loopback port, through to the main screen, then
 * shows each of its four tabs; then starts the app a second time, when the splash shows the
 * open-screen advert cached by the first start. Each screen shown is saved as a PNG under
 * target/screens/ and printed. Run with `mvn -B test -Dtest=AppStart`; the test command leaves it
 * out (surefire's default includes match only *Test, Test*, *Tests and *TestCase classes).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class AppStart {

    /**
     * Falls back to the working directory when the basedir property is not set.
     */
    private final File screens = new File(System.getProperty("basedir", "."), "target/screens");
    /**
     * Incremented before each save, so files are numbered 01, 02 and on, in the order the screens
     * were shown.
     */
    private int count;
    private final java.util.List<String> shown = new java.util.ArrayList<>();

    @BeforeClass
    public static void server() throws Exception {
        // TestServer.start ignores repeat calls, so this class and any other in the same JVM share
        // one server.
        TestServer.start();
    }

    @Test
    public void start() throws Exception {
        screens.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        // A launch intent has action ACTION_MAIN, and that action is what lets run keep waiting on
        // the first screen.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("start: server stand-in at " + System.getProperty("cpnews.server"));

        System.out.println("start 1 (clean):");
        // run follows the first screen into the one it opens and returns the last activity
        // reached, whose tabs are tapped next.
        Activity main = run(launch, "splash");
        String[] tabs = { "news", "community", "convenience", "user" };
        // Indexed together with tabs, so an entry added to one array needs its pair in the other.
        int[] ids = { R.id.home_tab_item_news, R.id.home_tab_item_microhurty, R.id.home_tab_item_convenience,
                R.id.home_tab_item_user };
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(ids[i]).performClick();
            // Lets the tab's loads finish before the screenshot, so the PNG shows loaded content.
            TestServer.settle();
            save(main, "tab-" + tabs[i]);
        }

        System.out.println("start 2 (with the open-screen advert cached by start 1):");
        // The return value is unused; for this start only the screenshots and the shown list
        // matter.
        run(launch, "splash");
        System.out.println("activities shown: " + String.join(", ", shown));
    }

    /** Shows the screen the intent names, then follows the screens it opens (the splash opens the next after its wait). */
    private Activity run(Intent intent, String what) throws Exception {
        // Resolved by name, because the intent names only its component class.
        Class<? extends Activity> clazz = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity through create, start, resume and visible, so its window is
        // laid out before save draws it.
        Activity activity = Robolectric.buildActivity(clazz, intent).setup().get();
        shown.add(clazz.getSimpleName());
        TestServer.settle();
        save(activity, what);
        Application app = RuntimeEnvironment.getApplication();
        // getNextStartedActivity takes the oldest recorded intent off the queue, so each started
        // screen is followed once.
        Intent next = shadowOf(app).getNextStartedActivity();
        // Only an ACTION_MAIN screen is waited on, for at most five one-second steps of the paused
        // main-looper clock; a screen that opens the next one 3 s later is found after the third
        // step. Any other screen is taken as it is.
        for (int waited = 0; next == null && Intent.ACTION_MAIN.equals(intent.getAction()) && waited < 5; waited++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            TestServer.settle();
            next = shadowOf(app).getNextStartedActivity();
        }
        // Recursion ends at a screen that starts nothing; every screen after the first is labelled
        // main.
        return next == null ? activity : run(next, "main");
    }

    /** Draws the window into a bitmap and saves it as target/screens/NN-Activity-what.png. */
    private void save(Activity activity, String what) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // Uses the laid-out decor size; a zero width or height makes createBitmap throw, so the
        // window must already be measured.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // %02d pads the number: count 3 with what tab-news gives 03-Name-tab-news.png, where Name
        // is the activity's simple class name.
        File file = new File(screens, String.format("%02d-%s-%s.png", ++count, activity.getClass().getSimpleName(), what));
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  shown: " + activity.getClass().getName() + " (" + what + ") -> target/screens/" + file.getName());
    }
}
