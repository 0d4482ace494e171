/*
 * Receives the platform profile map and copies the name, avatar URL and location into the
 * OauthUserSend it was given. It then starts UserLoginFetchInfoRunnable on a new thread to log in
 * with that object. A null map instead ends with activity.r() and a failure toast.
 */
package com.brimetro.cpnews.activity;

import android.util.Log;
import android.widget.Toast;

import com.brimetro.cpnews.model.send.OauthUserSend;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners.UMDataListener;

import java.util.Map;

class UserLoginDataListener implements UMDataListener {

	final SHARE_MEDIA media;
	final OauthUserSend send;
	final UserLoginActivity activity;

	UserLoginDataListener(UserLoginActivity controller,SHARE_MEDIA shareMedia,
			OauthUserSend oauthUserSend) {
		this.activity = controller;
		this.media = shareMedia;
		this.send = oauthUserSend;
	}
	@Override
	public void onComplete(int status, Map<String, Object> info) {

		if (info != null) {
			for (String key : info.keySet()) {
				Log.d("api", "信息：" + key);
			}
			if (SHARE_MEDIA.SINA == media) {
				// For SHARE_MEDIA.SINA the map also supplies access_token and location, while
				// other platforms use city. A missing key makes toString throw
				// NullPointerException.
				send.nickName = info.get("screen_name").toString();
				send.profileImageUrl = info.get("profile_image_url").toString();
				send.token = info.get("access_token").toString();
				send.location = info.get("location").toString() ;
			} else {
				send.nickName = info.get("screen_name").toString();
				send.profileImageUrl = info.get("profile_image_url").toString();
				send.location = info.get("city").toString() ;
			}
			
			new Thread(new UserLoginFetchInfoRunnable(this)).start();
		} else {
			activity.r();
			Toast.makeText(activity, "获取信息失败", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onStart() {
	}
}
