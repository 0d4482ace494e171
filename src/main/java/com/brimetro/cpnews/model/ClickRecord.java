package com.brimetro.cpnews.model;

/**
 * 点击记录
 * 
 */
public class ClickRecord {
	/**
	 * Plain holder. Fields start null, and clickDate starts at 0.
	 */
	public String clickID; // 点击ID
	public String uid; // 用户ID
	public String newsID; // 新闻ID
	public String newsCategory; // 新闻分类
	public long clickDate; // 点击时间
}
