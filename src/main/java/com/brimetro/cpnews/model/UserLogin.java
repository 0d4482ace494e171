package com.brimetro.cpnews.model;

/**
 * 用户登录
 * 
 * 
 */
public class UserLogin {

	/**
	 * Subset of User's fields. User.toUserLogin fills it through JSON.
	 */
	public String uid; // 用户ID
	public String token; // 对应第三方令牌
	public long expiresTime; // 对应第三方令牌有效时间

}
