/*
 * Holds a user account, including password and third-party token. It adds helpers for the display
 * name, conversion to a login record and a text dump of every field.
 */
package com.brimetro.cpnews.model;

import com.andframe.util.text.StringUtil;
import com.brimetro.cpnews.util.JsonHelper;

import java.util.Date;

/**
 * 用户
 * 
 */
public class User {
	public String uid; // 用户ID
	public String name; // 用户名
	public String pwd; // 密码
	public String nickName; // 昵称
	public String profileImageUrl; // 用户头像Url
	public String qqNum; // QQ号
	public String email; // Email地址
	public String tel; // 手机号码
	public String locationID; // 地点ID
	public String location; // 地点
	public String terminalID; // 终端编号
	public String platformID; // 平台ID
	public String platformUid; // 平台UID
	public String token; // 对应第三方令牌
	public long expiresTime; // 对应第三方令牌有效时间
	public Date registerDate; // 注册时间
	public boolean isDel;
	public String getDisplayName(){
		// Falls back to name when nickName is null or empty.
		return StringUtil.isEmpty(nickName) ? name : nickName;
	}

	public UserLogin toUserLogin() {
		UserLogin user = null;
		// The conversion round-trips through JSON with the shared Gson, so fields whose names
		// match UserLogin, such as uid, token and expiresTime, are carried over.
		String json = JsonHelper.getGson().toJson(this);
		try {
			// A parse failure is swallowed, leaving the returned user null.
			user = JsonHelper.fromJson(json, UserLogin.class);
		} catch (Exception e) {
		}
		return user;
	}
	
	@Override
	public String toString() {
		// The text includes every field, pwd and token among them.
		return "User [uid=" + uid + ", name=" + name + ", pwd=" + pwd + ", nickName=" + nickName
				+ ", profileImageUrl=" + profileImageUrl + ", qqNum=" + qqNum + ", email=" + email + ", tel=" + tel
				+ ", locationID=" + locationID + ", location=" + location + ", terminalID=" + terminalID
				+ ", platformID=" + platformID + ", platformUid=" + platformUid + ", token=" + token + ", expiresTime="
				+ expiresTime + ", registerDate=" + registerDate + ", isDel=" + isDel + "]";
	}

	
	

}
