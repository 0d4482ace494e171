package com.brimetro.cpnews.model;

import java.util.Date;

/**
 * 消息推送记录
 * 
 * 
 */
public class NotificationInfo {
	public String notifyID; // 推送记录ID
	public long notifyDate; // 推送消息时间
	public long publicDate; // 发布时间
	public String notifyOriginName;// 原始组织
	public String notifyTitle;// 新闻标题
	public String notifyContent;// 新闻内容
	public int cilckNum;// 新闻被点击数量

	/**
	 * Reads publicDate as epoch milliseconds. A value of 0 gives the epoch start, not null.
	 */
	public Date getPublicDate() {
		return new Date(publicDate);
	}
}
