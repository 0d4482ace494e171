package com.brimetro.cpnews.model.receive.error;

/**
 * 用户错误代码
 */
public class UserErrorCode {

	// 给新闻点赞错误
	public static String ATTITUDE_NEWS_ERROR_CODE = "30001";
	// 用户Token已过期错误
	public static String USER_TOKEN_NOT_EFFECT_ERROR_CODE = "40001";
	// 用户已经存在错误
	public static String USER_ALREADY_EXISTS_ERROR_CODE = "40002";
	// 用户注册错误
	public static String USER_REGISTER_ERROR_CODE = "40003";
	// 用户登陆错误
	public static String USER_LOGIN_ERROR_CODE = "40004";
	// 第三方登陆错误
	public static String USER_OAUTH_LOGIN_ERROR_CODE = "40005";
	// 用户退出登陆错误
	public static String USER_LOGOUT_ERROR_CODE = "40006";
	// 获取用户信息错误
	public static String USER_GET_USER_ERROR_CODE = "40007";
	// 用户更新信息错误
	public static String USER_UPDATE_USER_ERROR_CODE = "40008";
	// 用户提交建议错误
	public static String USER_SUGGEST_ERROR_CODE = "40009";
}
