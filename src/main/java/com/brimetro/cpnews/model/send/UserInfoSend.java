/*
 * Request body for updating a user's profile, carrying the id, contact details, location and
 * token.
 */
package com.brimetro.cpnews.model.send;

/**
 * 修改用户信息实体类
 */
public class UserInfoSend {

	/** 用户ID */
	public String uid;
	/** 用户昵称 */
	public String nickName;
	/** 个人头像地址 */
	public String profileImageUrl;
	/** QQ号码 */
	public String qqNum;
	/** 电子邮箱 */
	public String email;
	/** 手机号码 */
	public String tel;
	/** 用户地区id */
	public String locationID;
	/** 用户地址 */
	public String location;
	/** 用户Token */
	public String token;

	/**
	 * All nine String fields start as empty strings, so none is null until a caller assigns null.
	 */
	public UserInfoSend() {
		super();

		this.uid = "";
		this.nickName = "";
		this.profileImageUrl = "";
		this.qqNum = "";
		this.email = "";
		this.tel = "";
		this.locationID = "";
		this.location = "";
		this.token = "";
	}
}
