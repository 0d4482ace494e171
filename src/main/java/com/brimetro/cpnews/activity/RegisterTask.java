/*
 * Registers a new account and logs it in. a() shows a progress message and starts the task.
 * a(Message) checks the account, encrypts the password and calls register. On success b(Message)
 * stores the user, reloads columns, calls the login listener and closes the screen; otherwise it
 * shows the error.
 */
package com.brimetro.cpnews.activity;

import android.os.Message;

import com.brimetro.cpnews.api.ApiFactory;
import com.brimetro.cpnews.api.ServerException;
import com.brimetro.cpnews.application.Application;
import com.brimetro.cpnews.application.ColumnManager;
import com.brimetro.cpnews.model.User;

import org.json.JSONException;

class RegisterTask extends com.andframe.l.i {

    private User user;
    final UserRegisterActivity activity;
    private String account;
    private String password;

    public RegisterTask(UserRegisterActivity activity, String account, String password) {
        this.activity = activity;
        this.account = account;
        this.password = password;
    }

    @Override
    protected void a(Message msg) throws com.andframe.g.b, JSONException {
        // The check fails with a ServerException when the account is already taken
        try {
            // A taken account and a ServerException thrown by validateUser itself both end in the
            // same com.andframe.g.b, whose message names the account.
            if (ApiFactory.userApi().validateUser(account)) throw new ServerException(account);
        } catch (ServerException e) {
            throw new com.andframe.g.b("账户[" + account + "]已经存在！");
        }
        String encrypt = Application.getInstance().encryptPassword(password);
        user = ApiFactory.userApi().register(account, encrypt);
    }

    @Override
    public boolean a() {
        activity.e("正在注册...");
        return super.a();
    }

    @Override
    protected boolean b(Message msg) {
        activity.r();
        if (e()) {
            Application.getInstance().setUser(user);
            ColumnManager.reload();
            activity.d("注册并登录成功！");
            Application.getInstance().getLoginListener().onLogin();
            activity.q().finish();
        } else if (m_2 instanceof com.andframe.g.b) {
            activity.a("提示", m_2.getMessage());
        } else {
            activity.a("注册失败", m_2);
        }
        return true;
    }
}
