/*
 * Exercises the login, third-party login and registration screens against the shared test server.
 * The helpers type credentials and press login, list the news tab's ordinary column ids, and wait
 * for the next alert that is not a progress dialog. Successful logins must keep the user, load the
 * user's columns and save the credentials. Failed logins must show the server's text or a generic
 * message and leave no current user. Every third-party failure path must close the progress
 * dialog, and registering must log the new user in and close both screens.
 */
package com.brimetro.cpnews.activity;

import static com.brimetro.cpnews.TestServer.registered;
import static com.brimetro.cpnews.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;

import cn.com.gog.R;

import com.brimetro.cpnews.TestServer;
import com.brimetro.cpnews.api.ApiFactory;
import com.brimetro.cpnews.application.AppSettings;
import com.brimetro.cpnews.application.Application;
import com.brimetro.cpnews.application.ColumnManager;
import com.brimetro.cpnews.api.BaseApi;
import com.brimetro.cpnews.model.User;
import com.brimetro.cpnews.model.receive.Column;
import com.brimetro.cpnews.model.send.OauthUserSend;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserLoginTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /**
     * Builds a fresh login screen on each call, fills both fields and presses login. The login
     * goes on after the click returns, so callers wait for the screen to finish or for a dialog.
     */
    private static UserLoginActivity typeLogin(String name, String password) {
        UserLoginActivity activity = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        activity.nameEdit.setText(name);
        activity.passwordEdit.setText(password);
        activity.findViewById(R.id.userlogin_login).performClick();
        return activity;
    }

    /** the ordinary columns of the news tab, without Recommend and Location */
    private static List<String> columnIds() {
        // Keeps the order of ColumnManager's user columns, so the assertions below compare ordered
        // lists.
        List<String> ids = new ArrayList<>();
        for (Column column : ColumnManager.getUserColumns()) {
            if (!column.equals(Column.RECOMMEND) && !column.equals(Column.LOCATION)) {
                ids.add(column.columnID);
            }
        }
        return ids;
    }

    /**
     * ProgressDialog is an AlertDialog subclass, so without the instanceof test the login's own
     * progress would be taken as the answer. If before is null, the wait still needs some dialog
     * to exist, because the latest dialog must differ from null.
     */
    private static String dialogAfter(AlertDialog before) throws InterruptedException {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        // Returns the message of the dialog that ended the wait.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void loginKeepsTheUserLoadsItsColumnsAndSavesItForTheNextStart() throws Exception {
        User own = registered("login-ok", "secret");
        // subList(9, 11) excludes its end, so exactly two server columns are stored for the user
        // before login. The assertion below, which expects c10 and c11, shows that login replaces
        // the local columns with the user's saved ones.
        ApiFactory.columnApi().saveUserColumns(own.uid, own.token, ApiFactory.columnApi().fetchColumns().subList(9, 11));
        UserLoginActivity activity = typeLogin("login-ok", "secret");
        waitFor(activity::isFinishing);
        assertEquals(Arrays.asList("c10", "c11"), columnIds());
        User user = Application.getInstance().getCurrentUser();
        assertEquals("login-ok", user.name);
        assertNotNull(user.token);
        assertEquals("login-ok", AppSettings.getInstance().h());
        assertEquals(Application.getInstance().encryptPassword("secret"), AppSettings.getInstance().i());
        // the next start logs in again with what was saved
        Application.getInstance().autoLogin();
        waitFor(() -> Application.getInstance().getCurrentUser() != user);
        assertEquals("login-ok", Application.getInstance().getCurrentUser().name);
    }

    @Test
    public void failedLoginShowsTheServersPasswordTextOrTheGenericOne() throws Exception {
        registered("login-bad", "right");
        UserLoginActivity activity = typeLogin("login-bad", "wrong");
        // For a known name with a wrong password, the dialog shows the server's own message.
        assertEquals("密码错误", dialogAfter(null));
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        // The second login uses an unknown name, and passing the first dialog makes the wait skip
        // it. The generic text is expected here.
        typeLogin("nobody-here", "any");
        assertEquals("用户名或者密码错误！", dialogAfter(first));
        // The first screen stays open after its failed login.
        assertFalse(activity.isFinishing());
        assertEquals(null, Application.getInstance().getCurrentUser());
    }

    @Test
    public void thirdPartyLoginSignsInWithThePlatformAccount() throws Exception {
        Map<String, String> account = new HashMap<>();
        account.put("uid", "weibo-42");
        account.put("access_token", "weibo-token");
        account.put("expires_in", "7200");
        account.put("screen_name", "微博读者");
        account.put("profile_image_url", "http://img.example/42.png");
        account.put("location", "贵阳");
        // With this map set, the social service answers authorization for SINA with these values.
        // The finally block clears it so no later test logs in with it.
        UMSocialService.setPlatformAccount(SHARE_MEDIA.SINA, account);
        try {
            UserLoginActivity activity = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
            activity.findViewById(R.id.userlogin_sina).performClick();
            waitFor(activity::isFinishing);
        } finally {
            UMSocialService.setPlatformAccount(SHARE_MEDIA.SINA, null);
        }
        User user = Application.getInstance().getCurrentUser();
        assertEquals("weibo-42", user.platformUid);
        // The display name is taken from screen_name, as the user has no other name.
        assertEquals("微博读者", user.getDisplayName());
        assertNotNull(user.token);
        // a user without columns of its own gets them all
        assertEquals(12, columnIds().size());
    }

    /**
     * A progress dialog that exists but has been dismissed counts as closed.
     */
    private static boolean progressShowing() {
        Dialog latest = ShadowDialog.getLatestDialog();
        return latest instanceof ProgressDialog && latest.isShowing();
    }

    @Test
    public void failedThirdPartyLoginClosesTheProgressAndKeepsTheScreen() throws Exception {
        Map<String, String> account = new HashMap<>();
        // An empty uid makes the authorization count as failed, which the toast below confirms.
        account.put("uid", "");
        UMSocialService.setPlatformAccount(SHARE_MEDIA.QQ, account);
        UserLoginActivity activity = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        try {
            // authorization without a uid
            activity.findViewById(R.id.userlogin_qq).performClick();
            assertEquals("授权失败...", ShadowToast.getTextOfLatestToast());
            assertFalse(progressShowing());
        } finally {
            UMSocialService.setPlatformAccount(SHARE_MEDIA.QQ, null);
        }
        // the platform gives no user info
        activity.e("正在获取登录信息");
        // Passing a null data map to the data listener stands for a platform that returns no user
        // info. The progress must still be gone afterwards.
        new UserLoginDataListener(activity, SHARE_MEDIA.QQ, new OauthUserSend()).onComplete(40000, null);
        assertFalse(progressShowing());
        // the server can't be reached
        String server = System.getProperty(BaseApi.SERVER_PROPERTY);
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty(BaseApi.SERVER_PROPERTY, "http://127.0.0.1:" + closed.getLocalPort());
        }
        UserLoginDataListener listener = new UserLoginDataListener(activity, SHARE_MEDIA.QQ, new OauthUserSend());
        try {
            activity.e("正在获取登录信息");
            // run is called directly on the test thread. Its failure toast is posted to the main
            // looper, so the looper is idled before the toast is read.
            new UserLoginFetchInfoRunnable(listener).run();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals("获取信息失败  : Exception", ShadowToast.getTextOfLatestToast());
            assertFalse(progressShowing());
        } finally {
            System.setProperty(BaseApi.SERVER_PROPERTY, server);
        }
        // the server signs no one in
        activity.e("正在获取登录信息");
        // This runs after the server setting was restored. A finish task built with null as its
        // second argument must leave no current user, the screen open and the progress closed.
        Application.a(new UserLoginFinishTask(new UserLoginFetchInfoRunnable(listener), null));
        TestServer.settle();
        assertFalse(progressShowing());
        assertFalse(activity.isFinishing());
        assertEquals(null, Application.getInstance().getCurrentUser());
    }

    @Test
    public void registerFromTheLoginScreenLogsInAndClosesBoth() throws Exception {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        login.findViewById(R.id.userlogin_register).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(UserRegisterActivity.class.getName(), next.getComponent().getClassName());
        // The register screen is built from the intent the login screen started, so it gets
        // whatever extras that launch set.
        UserRegisterActivity register = Robolectric.buildActivity(UserRegisterActivity.class, next).setup().get();
        register.nameEdit.setText("newcomer");
        register.passwordEdit.setText("pw-1");
        register.findViewById(R.id.userregister_register).performClick();
        waitFor(register::isFinishing);
        // Finishing the registration must also close the login screen that opened it.
        assertTrue(login.isFinishing());
        assertEquals("newcomer", Application.getInstance().getCurrentUser().name);
        // saved for the next start's login
        assertEquals(Application.getInstance().encryptPassword("pw-1"), AppSettings.getInstance().i());
        // the server took the password in the form encryptPassword gives, as the login screen sends it
        User again = ApiFactory.userApi().login("newcomer", Application.getInstance().encryptPassword("pw-1"));
        // Equal uids show that the login reached the account created by registering, not a
        // different one.
        assertEquals(Application.getInstance().getCurrentUser().uid, again.uid);
    }

    @Test
    public void registeringATakenNameSaysSo() throws Exception {
        registered("taken-name", "one");
        UserRegisterActivity register = Robolectric.buildActivity(UserRegisterActivity.class).setup().get();
        register.nameEdit.setText("taken-name");
        register.passwordEdit.setText("two");
        register.findViewById(R.id.userregister_register).performClick();
        // The name that was taken is quoted inside the server's message.
        assertEquals("账户[taken-name]已经存在！", dialogAfter(null));
        assertFalse(register.isFinishing());
        assertEquals(null, Application.getInstance().getCurrentUser());
    }
}
