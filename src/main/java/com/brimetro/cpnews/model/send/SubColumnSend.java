package com.brimetro.cpnews.model.send;

/**
 * 用户订阅栏目信息
 */
public class SubColumnSend {

	/** 用户id */
	public String uid;
	/** 用户栏目id */
	public String ucid;
	/** 栏目id */
	public String columnID;
	/** 栏目展示排序 */
	public int index;

}
