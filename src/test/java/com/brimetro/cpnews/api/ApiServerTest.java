/*
 * Calls each Api class directly through ApiFactory against the AppServer that TestServer.start
 * launches and returns. The server object is kept so one test can read what the server received.
 * Registering a name twice fails, so each test registers a name of its own. Server refusals arrive
 * as ServerException, with the server's text as the message.
 */
package com.brimetro.cpnews.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.brimetro.cpnews.model.News;
import com.brimetro.cpnews.model.User;
import com.brimetro.cpnews.model.receive.FavoriteNews;
import com.brimetro.cpnews.model.receive.SceneNews;
import com.brimetro.cpnews.model.send.SeeScenNewsSend;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import appserver.AppServer;

import com.brimetro.cpnews.TestServer;

/**
 * The Api classes against the server stand-in on a loopback port.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ApiServerTest {

    /**
     * Set once before the tests run, and read by the suggestion test to inspect what was posted.
     */
    private static AppServer server;
    /**
     * A news id present in the server's data. The favorite test expects it back as type 2 with
     * three home pictures.
     */
    private static final String PICTURE_NEWS = "6f1c2a9e-4b7d-4e21-9c3a-1d2e3f4a5b60";

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.start();
    }

    private static User register(String name) throws Exception {
        return ApiFactory.userApi().register(name, "secret");
    }

    @Test
    public void registersLogsInAndRefusesAWrongPassword() throws Exception {
        UserApi api = ApiFactory.userApi();
        // validateUser reports whether a name is already taken: false before registration and true
        // after it.
        assertFalse(api.validateUser("walker"));
        User registered = register("walker");
        assertNotNull(registered.token);
        assertTrue(api.validateUser("walker"));
        try {
            register("walker");
            fail("a taken name registered twice");
        } catch (ServerException e) {
            assertEquals("用户已经存在", e.getMessage());
        }

        User user = api.login("walker", "secret");
        assertEquals(registered.uid, user.uid);
        assertNotNull(user.token);
        try {
            api.login("walker", "wrong");
            fail("a wrong password logged in");
        } catch (ServerException e) {
            assertEquals("密码错误", e.getMessage());
        }
    }

    @Test
    public void pagesAColumnsNewsNewestFirst() {
        NewsApi api = ApiFactory.newsApi();
        List<News> all = new ArrayList<>();
        for (int page = 1; page <= 3; page++) {
            // Worked numbers: c01 holds five news items and the page size is 2, so pages 1 and 2
            // hold two each, page 3 holds one and page 4 is empty. Pages are numbered from 1.
            List<News> news = api.getNewsListByColumnID("c01", page, 2);
            assertEquals(page < 3 ? 2 : 1, news.size());
            all.addAll(news);
        }
        assertTrue(api.getNewsListByColumnID("c01", 4, 2).isEmpty());
        for (int i = 1; i < all.size(); i++) {
            // Strictly falling dates across page boundaries, plus five distinct ids, show that
            // pages neither overlap nor reorder.
            assertTrue(all.get(i - 1).publicDate > all.get(i).publicDate);
        }
        assertEquals(5, all.stream().map(n -> n.newsID).distinct().count());
    }

    @Test
    public void addsChecksListsAndDeletesAFavorite() throws Exception {
        User user = register("collector");
        FavoriteApi api = ApiFactory.favoriteApi();
        // isFavoriteNews returns null when the news is not a favorite. Otherwise it returns the
        // favorite id that deleteFavoriteNews needs.
        assertNull(api.isFavoriteNews(user.uid, PICTURE_NEWS, false, user.token));

        api.addFavoriteNews(user.uid, PICTURE_NEWS, false, null, user.token);
        String favoriteId = api.isFavoriteNews(user.uid, PICTURE_NEWS, false, user.token);
        assertNotNull(favoriteId);
        List<FavoriteNews> favorites = api.getFavoriteNews(user.uid, user.token, 1, 10);
        assertEquals(1, favorites.size());
        assertEquals("2", favorites.get(0).toNews().type);
        assertEquals(3, favorites.get(0).homePictures.size());

        api.deleteFavoriteNews(user.uid, favoriteId, user.token);
        assertNull(api.isFavoriteNews(user.uid, PICTURE_NEWS, false, user.token));
        assertTrue(api.getFavoriteNews(user.uid, user.token, 1, 10).isEmpty());
        try {
            // A token that does not belong to the user is refused with the not-logged-in message.
            api.getFavoriteNews(user.uid, "not-a-token", 1, 10);
            fail("a wrong token was taken");
        } catch (ServerException e) {
            assertEquals("用户未登录或登录已过期", e.getMessage());
        }
    }

    @Test
    public void followsAndUnfollowsANews() throws Exception {
        User user = register("api-follower");
        FollowNewsApi api = ApiFactory.followNewsApi();
        assertNull(api.getNewsFollowId(user.uid, "n001", user.token));

        String followId = api.addFollow(user.uid, "n001", user.token);
        assertEquals(followId, api.getNewsFollowId(user.uid, "n001", user.token));
        // The follow list takes the user in the form that toUserLogin produces.
        List<News> followed = api.getUserFollowList(user.toUserLogin(), 1, 10);
        assertEquals("n001", followed.get(0).newsID);
        assertEquals(2, api.getFollowRelatedList("n001", 1, 10).size());

        api.deleteUserFollow(user.uid, followId, user.token);
        assertNull(api.getNewsFollowId(user.uid, "n001", user.token));
    }

    @Test
    public void postsASceneThatLeadsTheSceneList() throws Exception {
        User user = register("reporter");
        SeeScenNewsSend send = new SeeScenNewsSend();
        send.uid = user.uid;
        send.token = user.token;
        send.content = "黔灵山的猴子下山了";
        ApiFactory.sceneNewsApi().addSeeScene(send);

        // The newest post comes first, so index 0 of page 1 is the post just added. hasPic is
        // false because no picture was set.
        SceneNews first = ApiFactory.sceneNewsApi().getSeeSceneList(1, 10).get(0);
        assertEquals("黔灵山的猴子下山了", first.content);
        assertEquals(user.uid, first.userInfo.uid);
        assertFalse(first.hasPic);
    }

    @Test
    public void sendsASuggestionAndRefusesAnEmptyOne() throws Exception {
        User user = register("adviser");
        ApiFactory.suggestApi().addSuggest("希望增加夜间模式", user.uid, user.token);
        // The last suggestion the server recorded is the one this test just sent.
        List<JsonObject> suggestions = server.getSuggestions();
        JsonObject last = suggestions.get(suggestions.size() - 1);
        assertEquals("希望增加夜间模式", last.get("sugContent").getAsString());
        assertEquals(user.uid, last.get("uid").getAsString());
        try {
            // The one-argument overload with a blank string is refused with an empty-content
            // message.
            ApiFactory.suggestApi().addSuggest(" ");
            fail("an empty suggestion was taken");
        } catch (ServerException e) {
            assertEquals("建议内容不能为空", e.getMessage());
        }
    }
}
