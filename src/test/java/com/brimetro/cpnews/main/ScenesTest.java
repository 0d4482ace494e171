/*
 * Walks the scene feature from end to end. A scene with one picture is posted through the API,
 * then found in the scene list, opened, its picture viewed, praised and favorited, and finally
 * opened from its id alone. The API calls and the screens use the same TestServer, so what the
 * screens show is checked against what the server reports. The user is registered first but only
 * set on Application after the login check, so the first praise click takes the logged-out path.
 */
package com.brimetro.cpnews.main;

import static com.brimetro.cpnews.TestServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import cn.com.gog.R;

import com.andframe.feature.AfIntent;
import com.brimetro.cpnews.TestServer;
import com.brimetro.cpnews.activity.ITalkContentActivity;
import com.brimetro.cpnews.activity.ITalkImagesActivity;
import com.brimetro.cpnews.activity.IndexMainActivity;
import com.brimetro.cpnews.activity.UserLoginActivity;
import com.brimetro.cpnews.api.ApiFactory;
import com.brimetro.cpnews.application.Application;
import com.brimetro.cpnews.model.User;
import com.brimetro.cpnews.model.send.SeeScenNewsSend;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScenesTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void sceneListPagesOpenContentPicturesLikeAndFavorite() throws Exception {
        // System.nanoTime makes the user name, and below the content, distinct on every run, so
        // the test can tell its own scene apart.
        User user = ApiFactory.userApi().register("s" + System.nanoTime(), "secret");
        SeeScenNewsSend send = new SeeScenNewsSend();
        send.uid = user.uid;
        send.token = user.token;
        send.content = "随手拍 " + System.nanoTime();
        send.hasPic = true;
        // The single picture URL is built from the running server's base URL, so the content
        // screen can load it.
        send.pictureUrls = Arrays.asList(TestServer.start().getUrl() + "/images/scene1.png");
        ApiFactory.sceneNewsApi().addSeeScene(send);

        // 主界面上的随手拍列表，每页一条
        IndexMainActivity main = TestServer.mainScreen();
        // The old a_3 is kept so that finally can put it back.
        int pageSize = com.andframe.l.l.a_3;
        // made as the framework makes it when it restores a screen
        SceneNewsFragment scenes = (SceneNewsFragment) android.support.v4.app.Fragment.instantiate(main,
                SceneNewsFragment.class.getName());
        ListView list;
        try {
            com.andframe.l.l.a_3 = 1;
            // With a_3 at 1, the first load shows one row, and g_ brings the count to two.
            main.getSupportFragmentManager().beginTransaction().add(R.id.layout_frame_fragment, scenes).commit();
            TestServer.settle();
            list = scenes.getView().findViewById(R.id.modulelistview_listview);
            assertEquals(1, list.getAdapter().getCount());
            scenes.g_();
            TestServer.settle();
            assertEquals(2, list.getAdapter().getCount());
        } finally {
            com.andframe.l.l.a_3 = pageSize;
        }

        // 打开最新的一条
        list.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(30, opened.requestCode);
        // Robolectric only records started intents, so the recorded intent is replayed into a real
        // ITalkContentActivity.
        ITalkContentActivity content = Robolectric.buildActivity(ITalkContentActivity.class, opened.intent).setup().get();
        TestServer.settle();
        assertEquals(send.content, text(content, R.id.italkcontent_content));
        // With one picture, the second image's container is hidden.
        assertEquals(View.GONE, ((View) content.findViewById(R.id.italkcontent_img2).getParent()).getVisibility());
        content.findViewById(R.id.italkcontent_img1).performClick();
        ITalkImagesActivity images = Robolectric.buildActivity(ITalkImagesActivity.class,
                shadowOf(content).getNextStartedActivity()).setup().get();
        // 1/1 shows the viewer opened on the only picture.
        assertEquals("1/1", text(images, R.id.news_images_details_size));

        // 点赞要先登录
        content.findViewById(R.id.italkcontent_praise_layout).performClick();
        assertEquals(UserLoginActivity.class.getName(), shadowOf(content).getNextStartedActivity().getComponent().getClassName());
        // Without a user, the click only leads to login, and the count stays at 0.
        assertEquals("0", text(content, R.id.italkcontent_praise_text));
        Application.getInstance().setUser(user);
        content.findViewById(R.id.italkcontent_praise_layout).performClick();
        TestServer.settle();
        assertEquals("1", text(content, R.id.italkcontent_praise_text));
        // getSeeSceneList(1, 1) returns the newest scene; its snid lets the server's own praise
        // count be checked.
        String snid = ApiFactory.sceneNewsApi().getSeeSceneList(1, 1).get(0).snid;
        assertEquals(1, ApiFactory.sceneNewsApi().getSeeSceneInfo(snid, user.uid, user.token).attitudeNum);

        content.findViewById(R.id.titlebar_content_favorite).performClick();
        TestServer.settle();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // A non-null answer from the server confirms the favorite was stored and not only
        // announced by the toast.
        assertNotNull(ApiFactory.favoriteApi().isFavoriteScene(snid, user.uid, user.token));

        // 推送只带 id 时先从服务器取来再显示
        AfIntent byId = new AfIntent(main, ITalkContentActivity.class);
        byId.a("EXTRA_DATA", (Object) snid);
        ITalkContentActivity pushed = Robolectric.buildActivity(ITalkContentActivity.class, byId).setup().get();
        // settle lets the fetch by id finish before the content is read; the praise count of 1
        // comes from the server.
        TestServer.settle();
        assertEquals(send.content, text(pushed, R.id.italkcontent_content));
        assertEquals("1", text(pushed, R.id.italkcontent_praise_text));
    }
}
