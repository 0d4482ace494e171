/*
 * Drives the main screen's user tab and the user info screens under Robolectric, against the
 * shared test server started once for the class. The first test checks the tab logged out and
 * logged in, which screen each entry starts, and how the banner stretches when pulled. The second
 * sends a new portrait through the camera, crop and album results and confirms the server kept the
 * picture's URL. The third edits the nickname on the alter screen. Users come from
 * TestServer.loggedIn, and each step whose work finishes off the main thread is followed by settle
 * or waitFor before its assertions.
 */
package com.brimetro.cpnews.activity;

import static com.brimetro.cpnews.TestServer.loggedIn;
import static com.brimetro.cpnews.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.com.gog.R;

import com.brimetro.cpnews.TestServer;
import com.brimetro.cpnews.api.ApiFactory;
import com.brimetro.cpnews.application.Application;
import com.brimetro.cpnews.model.User;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /**
     * Clicks the view and returns the class name of the activity the click started.
     * getNextStartedActivity takes intents off the shadow's queue one at a time, so every call
     * must follow exactly one click that starts a screen.
     */
    private static String opened(Activity from, int id) {
        from.findViewById(id).performClick();
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Builds one touch at x 10 and the given y, dispatches it straight to the view, and recycles
     * the event back to the pool once dispatch returns.
     */
    private static void touch(View view, int action, float y) {
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void userTabShowsTheUserOrTheLoginPromptPullsDownAndOpensItsEntries() throws Exception {
        // setup takes the activity through create, start and resume, so the tabs exist before they
        // are clicked.
        ActivityController<IndexMainActivity> controller = Robolectric.buildActivity(IndexMainActivity.class).setup();
        IndexMainActivity index = controller.get();
        // Lets the requests started at launch finish before the user tab is opened.
        TestServer.settle();
        index.findViewById(R.id.home_tab_item_user).performClick();
        TestServer.settle();
        TextView name = index.findViewById(R.id.user_name);
        // With no one logged in, the name shows the default string and the portrait opens the
        // login screen.
        assertEquals(index.getString(R.string.user_name_default), name.getText().toString());
        assertEquals(UserLoginActivity.class.getName(), opened(index, R.id.user_portrait));

        // loggedIn returns the current user object, and the nickname is set on it. Pausing and
        // resuming shows that the tab reads that user again when it resumes.
        loggedIn("tab-user").nickName = "栏目读者";
        controller.pause().resume();
        assertEquals("栏目读者", name.getText().toString());
        assertEquals(UserInfoActivity.class.getName(), opened(index, R.id.user_portrait));
        assertEquals(FavoriteActivity.class.getName(), opened(index, R.id.user_listitem_favorite));
        assertEquals(FollowActivity.class.getName(), opened(index, R.id.user_listitem_follow));
        assertEquals(ReportPublishActivity.class.getName(), opened(index, R.id.user_listitem_report));
        assertEquals(SettingActivity.class.getName(), opened(index, R.id.user_listitem_setting));

        // pulling down stretches the banner by half the pull; letting go springs it back
        View pull = index.findViewById(R.id.user_draglayout);
        View banner = index.findViewById(R.id.user_banner_back);
        int height = banner.getLayoutParams().height;
        // Worked numbers: a down at y 20 and moves to y 220 make a 200-pixel pull, so the banner
        // height must end exactly 100 above its starting value.
        touch(pull, MotionEvent.ACTION_DOWN, 20);
        touch(pull, MotionEvent.ACTION_MOVE, 220);
        touch(pull, MotionEvent.ACTION_MOVE, 220);
        assertEquals(height + 100, banner.getLayoutParams().height);
        touch(pull, MotionEvent.ACTION_UP, 220);
        // Moves the paused main looper one second forward so the spring-back runs to its end
        // before the height is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(height, banner.getLayoutParams().height);
    }

    @Test
    public void newPictureFromTheCameraOrAlbumIsUploadedAndSavedToTheUser() throws Exception {
        // The later re-logins use password pw, so the users that loggedIn creates must accept it.
        loggedIn("photo-user");
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        info.findViewById(R.id.userinfo_item_portrait).performClick();
        // Item 1 of the picker dialog starts the camera and item 0 the album, as the intent
        // actions asserted below show.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        IntentForResult camera = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());

        // the camera app writes its photo where it was asked to, then the crop answers with the picture
        Bitmap photo = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        // The camera result arrives as an empty intent, so the photo has to be written to
        // photoTempFile first. Decoding that file then supplies the bitmap for the crop answer.
        try (FileOutputStream out = new FileOutputStream(info.photoTempFile)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(info).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The crop answers with the picture as a Bitmap under the data extra. The same intent is
        // used again later as the album's answer.
        Intent cropped = new Intent().putExtra("data", BitmapFactory.decodeFile(info.photoTempFile.getPath()));
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, cropped);

        // The upload finishes in the background. waitFor polls until the activity's user has a
        // picture URL.
        waitFor(() -> info.user.profileImageUrl != null);
        String url = info.user.profileImageUrl;
        // Reading bytes from the URL shows that the server both stored and serves the uploaded
        // picture.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }
        // A fresh login reads the account back from the server, so an equal URL proves it was
        // saved to the user there and not only on the local object.
        User again = ApiFactory.userApi().login("photo-user", Application.getInstance().encryptPassword("pw"));
        assertEquals(url, again.profileImageUrl);

        // from the album: the picked picture comes back cropped in one step
        info.findViewById(R.id.userinfo_item_portrait).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        IntentForResult album = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        assertEquals(10, album.requestCode);
        // The album answers with the already cropped intent and no crop request comes in between.
        // The wait ends when the URL differs from the one the camera produced.
        shadowOf(info).receiveResult(album.intent, Activity.RESULT_OK, cropped);
        waitFor(() -> !url.equals(info.user.profileImageUrl));
        again = ApiFactory.userApi().login("photo-user", Application.getInstance().encryptPassword("pw"));
        assertEquals(info.user.profileImageUrl, again.profileImageUrl);
    }

    @Test
    public void otherFieldsAreEditedAndSaved() throws Exception {
        loggedIn("alter-user");
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        info.findViewById(R.id.userinfo_item_nic).performClick();
        Intent next = shadowOf(info).getNextStartedActivity();
        // The intent started by the nickname item is handed to the alter activity, so it gets the
        // same extras the real launch would.
        UserInfoAlterActivity alter = Robolectric.buildActivity(UserInfoAlterActivity.class, next).setup().get();
        alter.editText.setText("新昵称");
        alter.findViewById(R.id.titlebar_setting_setup).performClick();
        // The confirm button finishes the screen at once while the save goes on, which is why
        // settle comes before the server is asked.
        assertTrue(alter.isFinishing());
        TestServer.settle();
        User again = ApiFactory.userApi().login("alter-user", Application.getInstance().encryptPassword("pw"));
        assertEquals("新昵称", again.nickName);
        // The application's current user must also carry the new nickname, not only the server's
        // copy.
        assertEquals("新昵称", Application.getInstance().getCurrentUser().nickName);
    }
}
