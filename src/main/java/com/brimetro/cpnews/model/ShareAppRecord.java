package com.brimetro.cpnews.model;

/**
 * 分享客户端
 * 
 */
public class ShareAppRecord {
	/**
	 * Plain holder. saDate is a long and is 0 when unset.
	 */
	public String said; // 分享ID
	public String uid; // 用户ID
	public String platformID; // 平台ID
	public long saDate; // 分享时间
}
