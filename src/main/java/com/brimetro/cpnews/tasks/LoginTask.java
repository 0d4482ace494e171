/*
 * Logs a user in through the user API and reports the outcome. a(Message) fetches the User and
 * copies the credentials onto it. b(Message) stores the user on the Application and calls
 * onLoginSucceeded when k_2 is 1, and otherwise calls onLoginFailed.
 */
package com.brimetro.cpnews.tasks;

import android.os.Message;

import com.andframe.l.i;
import com.brimetro.cpnews.api.ApiFactory;
import com.brimetro.cpnews.api.ServerException;
import com.brimetro.cpnews.application.Application;
import com.brimetro.cpnews.model.User;

import org.json.JSONException;

public class LoginTask extends i {

    public String username = null;
    public String password = null;
    public User user = null;

    public LoginCallback callback = null;

    public LoginTask(LoginCallback callback, String username, String password) {
        super();
        this.username = username;
        this.password = password;
        this.callback = callback;
    }

    @Override
    protected void a(Message msg) throws JSONException {
        user = ApiFactory.userApi().login(username, password);
        // The name and password are copied only after login returns, so the stored User carries
        // exactly what was typed.
        user.name = username;
        user.pwd = password;
    }

    @Override
    protected void a(Throwable e) {
        // A ServerException whose text l_2 lacks "密码错误" (wrong password) gets the generic "wrong
        // username or password" text; other exceptions keep their text.
        if (e instanceof ServerException && l_2.indexOf("密码错误") < 0) {
            l_2 = "用户名或者密码错误！";
        }
        super.a(e);
    }

    @Override
    protected boolean b(Message msg) {
        if (k_2 == 1) {
            Application.getInstance().setUser(user);
            // A null callback is allowed; the user is still stored on success.
            if (callback != null) {
                callback.onLoginSucceeded(this);
            }
        } else if (callback != null) {
            callback.onLoginFailed(this);
        }
        return true;
    }

}
