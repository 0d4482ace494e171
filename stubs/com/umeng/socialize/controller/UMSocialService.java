/*
 * Stand-in for Umeng social's UMSocialService (share and third-party sign-in), which is not
 * served. It shares nothing and signs nobody in on its own.
 */
package com.umeng.socialize.controller;

import com.umeng.socialize.sso.UMSsoHandler;

public class UMSocialService {
    private final Config config = new Config();

    public Config getConfig() {
        return config;
    }

    public static class Config {
        /** No platform's sign-on app is here, so no request code has a handler. */
        public UMSsoHandler getSsoHandler(int requestCode) {
            return null;
        }
    }
}
