/*
 * Stand-in for Umeng social's UMSocialService (share and third-party sign-in), which is not
 * served. It shares nothing (a share reports status 40000); its sign-in hands back the platform account a test or the start gave it
 * (setPlatformAccount) and fails where none was given.
 */
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners.UMAuthListener;
import com.umeng.socialize.controller.listener.SocializeListeners.UMDataListener;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.HashMap;
import java.util.Map;

public class UMSocialService {
    /** Sign-in: the platform accounts given by a test or the start (uid, access_token, expires_in, screen_name...). */
    private static final Map<SHARE_MEDIA, Map<String, String>> accounts = new HashMap<SHARE_MEDIA, Map<String, String>>();

    /** Gives the account that signing in on this platform hands back; null takes it away. */
    public static synchronized void setPlatformAccount(SHARE_MEDIA platform, Map<String, String> account) {
        if (account == null) {
            accounts.remove(platform);
        } else {
            accounts.put(platform, new HashMap<String, String>(account));
        }
    }

    private static synchronized Map<String, String> account(SHARE_MEDIA platform) {
        Map<String, String> account = accounts.get(platform);
        return account == null ? null : new HashMap<String, String>(account);
    }

    /** Authorizes on the platform: the given account's values come back in a Bundle, else it fails. */
    public void doOauthVerify(Context context, SHARE_MEDIA platform, UMAuthListener listener) {
        // In this stub both callbacks run on the caller's thread before this method returns,
        // whereas Umeng's sign-in first opens the platform's authorization and reports back later.
        listener.onStart(platform);
        Map<String, String> account = account(platform);
        if (account == null) {
            listener.onError(new SocializeException("no account given for " + platform), platform);
            return;
        }
        Bundle value = new Bundle();
        for (Map.Entry<String, String> entry : account.entrySet()) {
            value.putString(entry.getKey(), entry.getValue());
        }
        listener.onComplete(value, platform);
    }

    /** Fetches the platform's user info: the given account with status 200, else no info. */
    public void getPlatformInfo(Context context, SHARE_MEDIA platform, UMDataListener listener) {
        listener.onStart();
        Map<String, String> account = account(platform);
        if (account == null) {
            listener.onComplete(40000, null);
        } else {
            listener.onComplete(200, new HashMap<String, Object>(account));
        }
    }

    /** The text of the next share: nothing is shared here, so it is not kept. */
    public void setShareContent(String content) {
    }

    /** Shares on the platform: no platform is here, so nothing is shared and the status tells so. */
    public void postShare(Context context, SHARE_MEDIA platform, SnsPostListener listener) {
        // Both callbacks fire at once on the calling thread here, unlike Umeng's share, which
        // posts to the platform over the network and reports back later.
        listener.onStart();
        listener.onComplete(platform, 40000);
    }

    public Config getConfig() {
        return new Config();
    }

    public static class Config {
        /** No platform's sign-on app is here, so no request code has a handler. */
        public UMSsoHandler getSsoHandler(int requestCode) {
            return null;
        }
    }
}
