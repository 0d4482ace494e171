package com.brimetro.cpnews.tasks;

/**
 * Notified after a login attempt. On success, the user is already stored when this is called.
 */
public interface LoginCallback {

    /**
     * 登录
     *
     * @param task LoginTask
     */
    void onLoginSucceeded(LoginTask task);

    /**
     * 登录失败
     *
     * @param task LoginTask
     */
    void onLoginFailed(LoginTask task);
}
