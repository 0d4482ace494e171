/*
 * Application class for the news app. It gives static access to itself, posts background and
 * main-thread work, and reads the app version. It hashes passwords and routes a News item to the
 * right screen by topic and type. It also holds the logged-in user and the open login screen's
 * listener. onCreate starts the address load and location refresh, sets the default image, then
 * tries an automatic login from saved credentials. Framework hooks supply the main activity class,
 * the crash handler, the settings object and the app name.
 */
package com.brimetro.cpnews.application;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;

import cn.com.gog.R;

import com.andframe.feature.AfIntent;
import com.brimetro.cpnews.activity.IndexMainActivity;
import com.brimetro.cpnews.activity.NewsDetailsActivtiy;
import com.brimetro.cpnews.activity.NewsImagesActivity;
import com.brimetro.cpnews.activity.SpecialActivity;
import com.brimetro.cpnews.activity.UserLoginActivity;
import com.brimetro.cpnews.model.News;
import com.brimetro.cpnews.listeners.LoginListener;
import com.brimetro.cpnews.model.User;
import com.brimetro.cpnews.tasks.LoginTask;

public class Application extends com.andframe.c.b {
    private User user;
    private LoginListener loginListener;

    public static Application getInstance() {
        return Application.class.cast(com.andframe.c.b.a());
    }

    /** 投递一个后台任务 */
    public static void postTask(com.andframe.l.i task) {
        a(task);
    }

    /** 投递一件在主线程上做的事 */
    public static void postTask(com.andframe.l.a task) {
        a(task);
    }

    /** 客户端版本（清单的 versionName） */
    public static String getVersion() {
        try {
            Application app = getInstance();
            // versionName comes from this package's own manifest; the empty string is returned
            // only if the package lookup fails.
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public boolean isDebug() {
        return g();
    }

    /** 密码发给服务器的形式：UTF-8 字节的 MD5，32 位小写十六进制 */
    public String encryptPassword(String password) {
        try {
            byte[] digest = java.security.MessageDigest.getInstance("MD5").digest(password.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff keeps negative bytes positive, so -1 prints as ff and 5 as 05;
                // 16 digest bytes give 32 characters.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            // Any failure, including a null password, surfaces as an IllegalStateException
            // wrapping the cause.
            throw new IllegalStateException(e);
        }
    }

    public com.andframe.activity.a.a getCurrentActivity() {
        return l();
    }

    public void autoLogin() {
        //自动登录操作
        AppSettings appSettings = AppSettings.getInstance();
        String username = appSettings.h();
        String pwd = appSettings.i();

        // A login is posted only when l.a returns false for both saved values, and the LoginTask
        // gets null as its first argument.
        if (!com.andframe.m.b.l.a(username) && !com.andframe.m.b.l.a(pwd)) {
            a(new LoginTask(null, username, pwd));
        }
    }

    public void openLogin() {
        com.andframe.activity.a.a activity = l();
        // The login screen is opened only from a current activity that exists and whose l() is
        // false.
        if (activity != null && !activity.l()) {
            AfIntent intent = new AfIntent(activity.q(), UserLoginActivity.class);
            activity.startActivity(intent);
        }
    }

    public void openNews(Activity activity, News news) {
        // A topic takes precedence over the type. Otherwise types 1 and 3 open the detail screen
        // and type 2 the image screen. Any other type, including null, opens nothing.
        if (news.isTopicAvailable()) {
            AfIntent intent = new AfIntent(activity, SpecialActivity.class);
            intent.a("EXTRA_DATA", news);
            activity.startActivity(intent);
        } else {
            if ("1".equals(news.type)) {
                AfIntent intent = new AfIntent(activity, NewsDetailsActivtiy.class);
                intent.a("EXTRA_DATA", news);
                activity.startActivity(intent);
            } else if ("2".equals(news.type)) {
                AfIntent intent = new AfIntent(activity, NewsImagesActivity.class);
                intent.a("EXTRA_DATA", news);
                activity.startActivity(intent);
            } else if ("3".equals(news.type)) {
                AfIntent intent = new AfIntent(activity, NewsDetailsActivtiy.class);
                intent.a("EXTRA_DATA", news);
                activity.startActivity(intent);
            }
        }
    }

    public void setUser(User user) {
        this.user = user;
        // A null user clears through com.andframe.c.a.e().b(""); otherwise the user's name and pwd
        // are written to AppSettings along with a(true).
        if (user == null) {
            com.andframe.c.a.e().b("");
        } else {
            AppSettings settings = AppSettings.getInstance();
            settings.a(true);
            settings.a(user.name);
            settings.b(user.pwd);
        }
    }

    @Override
    public synchronized void b(com.andframe.activity.a.a activity) {
        super.b(activity);
    }

    @Override
    public Class<? extends com.andframe.activity.b> f() {
        return IndexMainActivity.class;
    }

    @Override
    public boolean g() {
        // isDebug and every g() check in this class follow this value.
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // AddressInfo is first touched here, after super.onCreate(), because its static block
            // calls getInstance().
            AddressInfo.init();
            LocationManager.refreshLocations();
            // One default image is set into all three slots of com.andframe.k.b.a().
            BitmapDrawable bitmapdrawable = BitmapDrawable.class.cast(getResources().getDrawable(R.drawable.img_default));
            com.andframe.k.b.a().a(bitmapdrawable);
            com.andframe.k.b.a().b(bitmapdrawable);
            com.andframe.k.b.a().c(bitmapdrawable);
            if(g()) com.andframe.l.l.a_3 = 5;
            // autoLogin runs last, and any exception in these steps is logged rather than allowed
            // to stop the app from starting.
            autoLogin();
        } catch (Exception e) {
            com.andframe.c.g.b(e, "Application onCreate 异常");
        }
    }

    @Override
    public com.andframe.c.g p() {
        return new CrashHandler();
    }

    @Override
    public com.andframe.c.a q() {
        return new AppSettings(this);
    }

    @Override
    public String u() {
        return getString(R.string.app_name);
    }

    public User getCurrentUser() {
        return user;
    }

    /** 登录界面开着时是它（注册成功后由它关闭），否则为 null */
    public LoginListener getLoginListener() {
        return loginListener;
    }

    public void setLoginListener(LoginListener listener) {
        this.loginListener = listener;
    }
}
