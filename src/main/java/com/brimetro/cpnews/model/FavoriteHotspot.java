package com.brimetro.cpnews.model;

/**
 * 用户收藏热点
 * 
 */
public class FavoriteHotspot {
	public String favhnID; // 收藏热点ID
	public String uid; // 用户ID
	/**
	 * Plain holder. favhnDate is a long and is 0 when unset.
	 */
	public String hotnID; // 热点ID
	public long favhnDate; // 收藏日期
}
