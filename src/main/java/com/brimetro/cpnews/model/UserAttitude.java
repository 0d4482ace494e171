package com.brimetro.cpnews.model;

/**
 * 用户新闻态度
 * 
 */
public class UserAttitude {

	/**
	 * Plain holder. attDate is a long and is 0 when unset.
	 */
	public String attID; // 态度表态明细ID
	public String uid; // 用户ID
	public String newsID; // 新闻ID
	public String newsCategory; // 新闻分类
	public long attDate; // 态度表态时间
}
