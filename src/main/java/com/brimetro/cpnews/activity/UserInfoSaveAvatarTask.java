/*
 * Saves an uploaded avatar to the profile. It builds the send object from activity.user, sets
 * profileImageUrl to the qiniuToken base URL plus the image key, sends it, and then asks Qiniu to
 * delete the old image. activity.user only gets the new URL and reloads the portrait once
 * b(Message) sees f() return false.
 */
package com.brimetro.cpnews.activity;

import android.os.Message;

import com.andframe.g.a;
import com.brimetro.cpnews.api.ApiFactory;
import com.brimetro.cpnews.api.UserApi;
import com.brimetro.cpnews.application.Application;
import com.brimetro.cpnews.model.send.UserInfoSend;
import com.brimetro.cpnews.util.JsonHelper;

import java.util.ArrayList;
import java.util.List;

class UserInfoSaveAvatarTask extends
		com.andframe.l.i {
	private String imageKey;
	final UserInfoActivity activity;
	public UserInfoSaveAvatarTask(UserInfoActivity controller,String key) {
		this.activity = controller;
		this.imageKey = key;
	}

	@Override
	protected void a(Message msg) {
		com.google.gson.Gson gson = new com.google.gson.Gson();
		String json = gson.toJson(activity.user);
		UserInfoSend send = JsonHelper.fromJson(json, UserInfoSend.class);
		
		// Location is sent as fixed zero values, not taken from the user.
		send.location = "0,0";
		send.locationID = "0";
		send.profileImageUrl = activity.qiniuToken.getBaseUrl()+imageKey;
		UserApi userApi = ApiFactory.userApi();
		userApi.updateUserInfo(send);

		String uid = activity.user.uid;
		String token = activity.user.token;
		//删除过往头像
		List<String> imageList = new ArrayList<String>();
		// This is still the old URL, because activity.user.profileImageUrl is only replaced in
		// b(Message). A failed delete is caught and only logged in debug mode, so it does not fail
		// the save.
		imageList.add(activity.user.profileImageUrl);
		try {
			ApiFactory.qiniuApi().deleteImages(uid, token,imageList);
		} catch (Exception e) {
			if (Application.getInstance().isDebug()) {
				com.andframe.c.g.b(e, "删除老头像出错");
			}
		}
	}

	@Override
	public boolean a() {
		a("正在提交...");
		return super.a();
	}

	@Override
	protected boolean b(Message msg) {
		activity.r();
		if (f()) {
			if (Application.getInstance().isDebug()) {
				activity.a("提交失败", a.a(m_2, ""));
			} else {
				activity.c("提交失败");
			}
		}else {
			activity.user.profileImageUrl = activity.qiniuToken.getBaseUrl()+imageKey;
			activity.loadPortrait(activity.user.profileImageUrl);
		}
		return false;
	}
}
