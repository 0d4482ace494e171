package com.brimetro.cpnews.model;

/**
 * 建议
 * 
 */
public class SuggestInfo {
	/**
	 * Plain holder. sugDate is a long and is 0 when unset.
	 */
	public String sugID; // 建议ID
	public String uid; // 用户ID
	public String sugContent; // 建议内容
	public long sugDate; // 建议时间
}
