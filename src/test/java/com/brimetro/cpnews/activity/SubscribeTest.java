/*
 * Tests column subscription, from the main screen's settings button through SubscribeActivity and
 * back. Clicks move a column between the user's grid and the others grid, and touch replays drag
 * gestures on SubscribeDragGrid. Leaving with back saves the order both in ColumnManager and on
 * the server, and returns it to the main screen, whose tab strip is rebuilt from it. The main
 * looper is idled after each step, so delayed work finishes before the next check.
 */
package com.brimetro.cpnews.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import cn.com.gog.R;

import com.brimetro.cpnews.TestServer;
import com.brimetro.cpnews.api.ApiFactory;
import com.brimetro.cpnews.application.ColumnManager;
import com.brimetro.cpnews.bean.ChannelItem;
import com.brimetro.cpnews.model.User;
import com.brimetro.cpnews.model.receive.Column;
import com.brimetro.cpnews.view.SubscribeDragGrid;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * Column subscription: my columns reordered by dragging, moved to and from the others, saved on
 * leaving and shown by the news tab.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscribeTest {

    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    /**
     * Reads the names through the adapter rather than the child views, so cells that are not laid
     * out still count.
     */
    static List<String> names(GridView grid) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getCount(); i++) {
            names.add(((ChannelItem) grid.getAdapter().getItem(i)).name);
        }
        return names;
    }

    static List<String> names(List<Column> columns) {
        List<String> names = new ArrayList<>();
        for (Column column : columns) {
            names.add(column.columnName);
        }
        return names;
    }

    /**
     * Each event is placed at the centre of the given cell, using the cell's layout position
     * inside the grid.
     */
    static void touch(SubscribeDragGrid grid, int action, View cell) {
        float x = cell.getLeft() + cell.getWidth() / 2f;
        float y = cell.getTop() + cell.getHeight() / 2f;
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        // Only a down event also goes through onInterceptTouchEvent before it is dispatched; later
        // actions are only dispatched.
        if (action == MotionEvent.ACTION_DOWN) {
            grid.onInterceptTouchEvent(event);
        }
        grid.dispatchTouchEvent(event);
        // One second of main-looper time after every event lets delayed work from that event run
        // before the next one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void columnsAreDraggedMovedAndSavedOnLeaving() throws Exception {
        User user = TestServer.loggedIn("news-subscriber");
        IndexMainActivity main = TestServer.mainScreen();
        main.findViewById(R.id.titlerselector_set).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        // visible() attaches the activity window, so the grids lay out and getChildAt returns real
        // cells with positions.
        SubscribeActivity subscribe = Robolectric.buildActivity(SubscribeActivity.class, started).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        SubscribeDragGrid mine = subscribe.findViewById(R.id.userGridView);
        GridView others = subscribe.findViewById(R.id.otherGridView);
        // a user's columns are the server's for that user: all twelve
        assertEquals(Arrays.asList("头条", "时政", "本地", "社会", "经济", "文化", "体育", "娱乐", "科技", "旅游", "健康", "教育",
                "三农", "法治"), names(mine));

        // 社会 moved to the others and back (to the end of mine)
        mine.performItemClick(mine.getChildAt(3), 3, 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        others.performItemClick(others.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // 时政 dragged onto 本地's place
        touch(mine, MotionEvent.ACTION_DOWN, mine.getChildAt(1));
        touch(mine, MotionEvent.ACTION_MOVE, mine.getChildAt(1));
        touch(mine, MotionEvent.ACTION_MOVE, mine.getChildAt(2));
        touch(mine, MotionEvent.ACTION_UP, mine.getChildAt(2));
        // 经济 dragged onto 文化's place, the gesture cancelled there: it ends as a drop does
        touch(mine, MotionEvent.ACTION_DOWN, mine.getChildAt(3));
        touch(mine, MotionEvent.ACTION_MOVE, mine.getChildAt(3));
        touch(mine, MotionEvent.ACTION_MOVE, mine.getChildAt(4));
        touch(mine, MotionEvent.ACTION_CANCEL, mine.getChildAt(4));
        // Any ImageView still held by the window manager would be the floating copy of the dragged
        // cell.
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(subscribe.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            assertFalse("the dragged copy stays on screen", window instanceof ImageView);
        }
        List<String> expected = Arrays.asList("头条", "本地", "时政", "文化", "经济", "体育", "娱乐", "科技", "旅游", "健康", "教育",
                "三农", "法治", "社会");
        assertEquals(expected, names(mine));

        subscribe.onBackPressed();
        TestServer.settle();
        assertEquals(Activity.RESULT_OK, shadowOf(subscribe).getResultCode());
        assertEquals(expected, names(ColumnManager.getUserColumns()));
        // The server's list for this user must be the saved order without its first two entries:
        // twelve names, from 时政 to 社会.
        assertEquals(expected.subList(2, expected.size()), names(ApiFactory.columnApi().fetchUserColumns(user.uid, user.token)));
        // The subscribe result is delivered to the main screen by hand, because both activities
        // were built separately.
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, shadowOf(subscribe).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        android.view.ViewGroup tabs = main.findViewById(R.id.mRadioGroup_content);
        // The tab strip follows the saved order: index 1 is 本地 and index 13 is the moved-back 社会.
        assertEquals("本地", ((android.widget.TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals("社会", ((android.widget.TextView) tabs.getChildAt(13)).getText().toString());
    }
}
