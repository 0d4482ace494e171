/*
 * Changes one field of the logged-in user and sends the whole profile. a() checks that a user is
 * logged in, saves a JSON copy of it, writes value into the field chosen by activity.alterType and
 * finishes the screen. a(Message) then sends that user with the first location from the list, and
 * b(Message) restores the saved copy when f() is true.
 */
package com.brimetro.cpnews.activity;

import android.os.Message;

import com.brimetro.cpnews.api.ApiFactory;
import com.brimetro.cpnews.api.GZLocationApi;
import com.brimetro.cpnews.api.UserApi;
import com.brimetro.cpnews.application.Application;
import com.brimetro.cpnews.model.GZLocation;
import com.brimetro.cpnews.model.User;
import com.brimetro.cpnews.model.send.UserInfoSend;
import com.brimetro.cpnews.util.JsonHelper;

import java.util.List;

import org.json.JSONException;

/**
 * 修改用户资料
 * 
 */
class UserInfoAlterTask extends com.andframe.l.i {
	private User user;
	private String value;
	private String userJson;
	final UserInfoAlterActivity activity;
	public UserInfoAlterTask(UserInfoAlterActivity controller,String value) {
		activity = controller;
		this.value = value;
	}

	@Override
	protected void a(Message msg) throws JSONException {
		com.google.gson.Gson gson = new com.google.gson.Gson();
		String json = gson.toJson(user);
		UserInfoSend send = JsonHelper.fromJson(json, UserInfoSend.class);
		GZLocationApi locationApi = ApiFactory.locationApi();
		List<GZLocation> list = locationApi.getGZLocationList();
		// If the location list is empty, the location fields stay as they were copied from the
		// user JSON.
		if (list.size() > 0) {
			send.location = list.get(0).locationName;
			send.locationID = list.get(0).locationID;
		}
		UserApi userApi = ApiFactory.userApi();
		userApi.updateUserInfo(send);
	}

	@Override
	public boolean a() {
		user = Application.getInstance().getCurrentUser();
		if (user == null) {
			activity.d("您还未登录");
			return false;
		}else {
			userJson = new com.google.gson.Gson().toJson(user);
		}
		// alterType 10 sets email, 20 sets tel, 30 sets nickName and 40 sets qqNum. Any other
		// value shows the parameter error and returns false before the screen is finished.
		switch (activity.alterType) {
		case 10:
			user.email = value;
			break;
		case 20:
			user.tel = value;
			break;
		case 30:
			user.nickName = value;
			break;
		case 40:
			user.qqNum = value;
			break;
		default:
			activity.d("参数错误");
			return false;
		}
		activity.q().finish();
		return true;
	}

	@Override
	protected boolean b(Message msg) {
		if (f()) {
			//设置将来出错则返回原来的值
			try {
				// Brings back the user as it was before the edit, because a() had already written
				// the new value into the current user.
				user = JsonHelper.fromJson(userJson, User.class);
				Application.getInstance().setUser(user);
			} catch (Exception e) {
				e.printStackTrace();
			}
			com.andframe.activity.a.a alert = Application.getInstance().l();
			if (alert == null || alert.l()) {
				return false;
			}
			alert.o();
			alert.a("修改 " + activity.fieldName + " 失败", m_2);
		}
		return false;
	}

}
