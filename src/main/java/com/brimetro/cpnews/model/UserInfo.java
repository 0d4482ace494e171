package com.brimetro.cpnews.model;

/**
 * 用户信息
 * 
 */
public class UserInfo {
	/**
	 * Like User, but without name, pwd, token, expiresTime, registerDate or isDel.
	 */
	public String uid; // 用户ID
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

}
