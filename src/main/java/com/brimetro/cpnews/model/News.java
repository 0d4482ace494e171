/*
 * Holds a news list item stored as a table keyed by newsID, with helpers deciding whether a topic
 * entrance shows and whether it is picture news.
 */
package com.brimetro.cpnews.model;

import com.andframe.annotation.db.Key;
import com.andframe.annotation.db.Table;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻
 * 
 */
@Table
public class News {

	@Key(primary = true)
	public String newsID; // 新闻ID
	public String originName; // 原始组织
	public String title; // 标题
	public long publicDate; // 发布时间
	public int clickNum; // 点击数量
	public String homeImageUrl; // 首页展示图片Url
	public List<String> homePictures = new ArrayList<String>(); // 首页展示图集
	public String summary; // 概要（备用）
	public String type;// 类型
	public boolean topicEntrance;// 是否有专题入口
	public String topicID;// 专题id
	public boolean topicIsPass; // 专题是否审核通过

	public boolean isTopicAvailable() {
		// True only with a non-empty topicID plus both topicIsPass and topicEntrance set; a null
		// topicID gives false.
		return topicID != null && topicID.length() > 0 && topicIsPass && topicEntrance;
	}

	public boolean isPictureNews() {
		// Calling equals on the literal keeps a null type false.
		return "2".equals(type);
	}
}
