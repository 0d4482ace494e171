package com.brimetro.cpnews.model;

/**
 * 分享新闻
 * 
 */
public class ShareNewsRecord {
	/**
	 * Plain holder. shareNewsDate is a long and is 0 when unset.
	 */
	public String shareNewsID; // 分享ID
	public String uid; // 用户ID
	public String newsID; // 新闻ID
	public String newsCategory; // 新闻分类
	public String platformID; // 平台ID
	public long shareNewsDate; // 分享时间
}
