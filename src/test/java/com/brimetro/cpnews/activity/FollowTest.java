/*
 * Robolectric test of the follows screens. With nobody logged in FollowActivity sends the user to
 * login and finishes. After a follow added through the API it lists just that news; tapping it
 * opens FollowListActivity with the related news, and tapping a related row opens the news
 * details. Each screen is built from the intent the previous one started and settled before its
 * list is read.
 */
package com.brimetro.cpnews.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import cn.com.gog.R;

import com.brimetro.cpnews.TestServer;
import com.brimetro.cpnews.api.ApiFactory;
import com.brimetro.cpnews.model.User;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * My follows: the news a user follows, and the related news of one of them.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowTest {

    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    @Test
    public void followsListTheFollowedNewsAndEachOneItsRelatedNews() throws Exception {
        // Nobody is logged in yet, so the screen must redirect and close before loggedIn runs
        // below.
        FollowActivity nobody = Robolectric.buildActivity(FollowActivity.class).setup().get();
        assertEquals(UserLoginActivity.class.getName(), shadowOf(nobody).getNextStartedActivity().getComponent().getClassName());
        assertTrue(nobody.isFinishing());

        User user = TestServer.loggedIn("news-follower");
        // Added straight through the API with the user's uid and token, so the list depends only
        // on the server, not on any details screen.
        ApiFactory.followNewsApi().addFollow(user.uid, "n001", user.token);
        FollowActivity follows = Robolectric.buildActivity(FollowActivity.class).setup().get();
        TestServer.settle();
        ListView list = follows.findViewById(R.id.modulelistview_listview);
        assertEquals(Arrays.asList("n001"), TestServer.newsIds(list));

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent started = shadowOf(follows).getNextStartedActivity();
        // Built from the intent the tapped row started, so the related screen opens exactly as the
        // app would open it.
        FollowListActivity related = Robolectric.buildActivity(FollowListActivity.class, started).setup().get();
        TestServer.settle();
        ListView relatedList = related.findViewById(R.id.modulelistview_listview);
        // The order is asserted too: n002 must come before n005.
        assertEquals(Arrays.asList("n002", "n005"), TestServer.newsIds(relatedList));
        // The first data row sits after the headers, so both the view and the position are offset
        // by getHeaderViewsCount.
        relatedList.performItemClick(relatedList.getAdapter().getView(relatedList.getHeaderViewsCount(), null, relatedList),
                relatedList.getHeaderViewsCount(), 0);
        assertEquals(NewsDetailsActivtiy.class.getName(),
                shadowOf(related).getNextStartedActivity().getComponent().getClassName());
    }
}
