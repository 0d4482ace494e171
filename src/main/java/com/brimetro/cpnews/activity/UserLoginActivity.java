/*
 * Login screen. A password login runs LoginTask with the encrypted password and hears back through
 * the LoginCallback methods. The Sina and QQ buttons start Umeng OAuth with UserLoginAuthListener,
 * and fetchPlatformInfo then requests the platform profile through UserLoginDataListener. While
 * open, the activity registers itself as the application's LoginListener and is removed again in
 * onDestroy. onLogin, the callback for that listener, only closes the screen.
 */
package com.brimetro.cpnews.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.com.gog.R;

import com.andframe.feature.AfIntent;
import com.brimetro.cpnews.activity.base.AbActivity;
import com.brimetro.cpnews.adapter.SettingTitleBar;
import com.brimetro.cpnews.application.Application;
import com.brimetro.cpnews.application.ColumnManager;
import com.brimetro.cpnews.listeners.LoginListener;
import com.brimetro.cpnews.model.send.OauthUserSend;
import com.brimetro.cpnews.tasks.LoginCallback;
import com.brimetro.cpnews.tasks.LoginTask;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

/**
 * 登录页面：用户名密码登录、第三方登录，或打开注册页面
 */
public class UserLoginActivity extends AbActivity implements View.OnClickListener, LoginCallback, LoginListener {

    /**
     * Static, so every login screen uses the same Umeng service under the "com.umeng.login"
     * descriptor, for both the OAuth verify and the later getPlatformInfo call.
     */
    private static UMSocialService loginService = UMServiceFactory.getUMSocialService("com.umeng.login");

    EditText nameEdit;
    EditText passwordEdit;

    @Override
    protected void a(Bundle savedInstanceState, AfIntent intent) throws Exception {
        super.a(savedInstanceState, intent);
        setContentView(R.layout.activity_userlogin);
        new SettingTitleBar(this).setTitle("登录");
        nameEdit = c(R.id.userlogin_name);
        passwordEdit = c(R.id.userlogin_password);
        findViewById(R.id.userlogin_login).setOnClickListener(this);
        findViewById(R.id.userlogin_register).setOnClickListener(this);
        findViewById(R.id.userlogin_sina).setOnClickListener(this);
        findViewById(R.id.userlogin_qq).setOnClickListener(this);
        // 注册成功时由注册页面通知，关闭登录页面
        Application.getInstance().setLoginListener(this);
    }

    @Override
    protected void onDestroy() {
        // Clears the listener only when it still points here, so a newer login screen that
        // registered itself is not unhooked by an older one being destroyed.
        if (Application.getInstance().getLoginListener() == this) {
            Application.getInstance().setLoginListener(null);
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.userlogin_login:
                String name = nameEdit.getText().toString().trim();
                // The password is not trimmed, unlike the name, so leading or trailing spaces stay
                // part of it.
                String password = passwordEdit.getText().toString();
                // A name of only spaces is empty after trimming and is rejected like a blank
                // field.
                if (name.length() == 0 || password.length() == 0) {
                    d("请输入用户名和密码！");
                } else {
                    e("正在登录...");
                    // 与注册时一样，发送加密后的密码
                    a(new LoginTask(this, name, Application.getInstance().encryptPassword(password)));
                }
                break;
            case R.id.userlogin_register:
                a(UserRegisterActivity.class);
                break;
            case R.id.userlogin_sina:
                // Sina and QQ follow the same flow and differ only in the SHARE_MEDIA value, each
                // tap getting a new auth listener bound to this activity.
                loginService.doOauthVerify(this, SHARE_MEDIA.SINA, new UserLoginAuthListener(this));
                break;
            case R.id.userlogin_qq:
                loginService.doOauthVerify(this, SHARE_MEDIA.QQ, new UserLoginAuthListener(this));
                break;
        }
    }

    /**
     * 授权完成后获取第三方平台的用户信息，再用它登录
     */
    void fetchPlatformInfo(SHARE_MEDIA platform, OauthUserSend userInfo) {
        // Passes platform and userInfo on to UserLoginDataListener together with this activity;
        // getPlatformInfo reports its result to that listener.
        loginService.getPlatformInfo(this, platform, new UserLoginDataListener(this, platform, userInfo));
    }

    /**
     * Application.n() refreshes the live screens after a password or third-party login: the news
     * tab then gets the user's own columns, as after a register.
     */
    @Override
    public void o() {
        // The base o() runs before the column reload.
        super.o();
        ColumnManager.reload();
    }

    @Override
    public void onLoginSucceeded(LoginTask task) {
        r();
        d("登录成功！");
        // Called before finish(), while this screen is still alive.
        Application.getInstance().n();
        finish();
    }

    @Override
    public void onLoginFailed(LoginTask task) {
        r();
        // The task's l_2 value is passed along with a fixed title string.
        a("登录失败", task.l_2);
    }

    @Override
    public void onLogin() {
        // Reached through the application's LoginListener. It skips the r, d and n() calls that
        // onLoginSucceeded makes and only closes this screen.
        finish();
    }
}
