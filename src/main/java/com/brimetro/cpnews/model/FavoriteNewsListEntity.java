package com.brimetro.cpnews.model;

import java.util.List;

// 用户收藏实体
public class FavoriteNewsListEntity {

	public String newsID; // 新闻ID
	public String title; // 标题
	public long publicDate; // 发布时间
	public int clickNum; // 点击数量
	public String homeImageUrl; // 首页展示图片Url
	public List<String> homePictures; // 首页展示图集
	public String summary; // 概要（备用）
	public String type; // 类型
	/**
	 * Has a single topicFlag, unlike the topicEntrance and topicIsPass pair on News.
	 */
	public boolean topicFlag; // 是否是专题 true,false
	public String topicID; // 专题标识
}
