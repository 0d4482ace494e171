package com.brimetro.cpnews.model;

import java.util.List;

/**
 * 新闻内容
 * 
 * 
 */
public class NewsInfo {
	public String newsID; // 新闻ID
	public String type; // 类型
	public String originName; // 原始组织
	public String title; // 标题
	public String keyword; // 关键字：多个关键字采用","隔开
	public String content; // 正文内容
	public String videoUrl; // 视频路径
	public String homeImageUrl; // 首页展示图片Url
	public int followNum; // 新闻关注数量
	public String summary; // 概要（备用）
	public long publicDate; // 发布时间
	/**
	 * ralateNewses and pictures start null. Unlike News.homePictures, they have no default list.
	 */
	public List<News> ralateNewses; // 相关新闻
	public List<PictureNewsInfo> pictures; // 图集
	public int shareNum; // 新闻分享数量
	public int clickNum; // 点击数量
	public int favoriteNum; // 新闻收藏数量
}
