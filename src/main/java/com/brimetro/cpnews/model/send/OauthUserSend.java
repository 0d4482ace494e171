/*
 * Request body carrying the profile and token returned by a third-party login, with a toString
 * that lists every field.
 */
package com.brimetro.cpnews.model.send;

/**
 * 第三方登陆后返回的用户信息
 */
public class OauthUserSend {

	/** 终端ID */
	public String terminalID;
	/** 第三方id */
	public String platformID;
	/** 第三方用户id */
	public String platformUid;
	/** 用户昵称 */
	public String nickName;
	/** 用户头像地址 */
	public String profileImageUrl;
	/** 用户地区id */
	public String locationID;
	/** 用户地区 */
	public String location;
	/** 第三方Token */
	public String token;
	/** 过期时间 */
	public long expiresTime;

	@Override
	public String toString() {
		// Fields appear in declaration order, with the token printed in full and expiresTime as
		// the raw long.
		return "OauthUserSend [terminalID=" + terminalID + ", platformID="
				+ platformID + ", platformUid=" + platformUid + ", nickName="
				+ nickName + ", profileImageUrl=" + profileImageUrl
				+ ", locationID=" + locationID + ", location=" + location
				+ ", token=" + token + ", expiresTime=" + expiresTime + "]";
	}
}
