package com.brimetro.cpnews.model;

/**
 * 
 * 现场用户信息
 * 
 */
public class SceneUser {
	/**
	 * Reduced user data, nested as SeeSceneNewsInfo.userInfo.
	 */
	public String uid; // 用户ID
	public String nickName; // 昵称
	public String profileImageUrl; // 用户头像Url
}
