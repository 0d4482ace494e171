package com.brimetro.cpnews.model;

/**
 * 关注新闻
 * 
 */
public class FollowNews {
	public String folnID; // 关注新闻ID
	public String uid; // 用户ID
	public String newsID; // 新闻ID
	public long folnDate; // 关注时间
	/**
	 * Plain holder. folnIsUpdate is false until set.
	 */
	public boolean folnIsUpdate; // 关注更新

}
