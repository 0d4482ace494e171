/*
 * Handles the result of social-login authorization. If the Bundle holds a uid, it fills the one
 * OauthUserSend instance with terminal, platform, uid and expiry values and passes it to
 * activity.fetchPlatformInfo. Without a uid it calls activity.r() and shows a toast. Cancel, error
 * and start events do nothing.
 */
package com.brimetro.cpnews.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.brimetro.cpnews.model.send.OauthUserSend;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners.UMAuthListener;
import com.umeng.socialize.exception.SocializeException;

class UserLoginAuthListener implements UMAuthListener {
	OauthUserSend userInfo;
	final UserLoginActivity activity;

	UserLoginAuthListener(UserLoginActivity controller) {
		this.activity = controller;
		userInfo = new OauthUserSend();
	}

	@Override
	public void onCancel(SHARE_MEDIA platform) {
	}

	@Override
	public void onComplete(Bundle value, SHARE_MEDIA platform) {
		activity.e("正在获取登录信息");
		/** 获取Bundle中的uid的值 */
		String uid = value.getString("uid");
		/** 记录Bundle中所有的键 */
		for (String key : value.keySet()) {
			Log.d("api", "登录：" + key);
		}
		
		/** 判断时侯存在uid */
		if (!TextUtils.isEmpty(uid)) {
			// SHARE_MEDIA.SINA gets platformID 1 and no token at this point; every other platform
			// gets platformID 2 and the access_token from the Bundle.
			if (SHARE_MEDIA.SINA == platform) {
				userInfo.terminalID = "2";
				userInfo.platformID = "1";
				userInfo.platformUid = value.getString("uid");
				// Long.parseLong throws NumberFormatException if expires_in is missing or is not a
				// whole number.
				userInfo.expiresTime = Long.parseLong(value.getString("expires_in"));
				userInfo.locationID = "0";
			} else {
				userInfo.terminalID = "2";
				userInfo.platformID = "2";
				userInfo.platformUid = value.getString("uid");
				userInfo.token = value.getString("access_token");
				userInfo.expiresTime = Long.parseLong(value.getString("expires_in"));
				userInfo.locationID = "0";
			}
			activity.fetchPlatformInfo(platform, userInfo);
		}else {
			activity.r();
			Toast.makeText(activity.q(), "授权失败...", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onError(SocializeException e, SHARE_MEDIA platform) {
	}

	@Override
	public void onStart(SHARE_MEDIA platform) {
	}
}
