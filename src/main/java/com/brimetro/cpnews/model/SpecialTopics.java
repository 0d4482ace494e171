package com.brimetro.cpnews.model;

import java.util.List;

/**
 * 
 * 首页专题的实体
 * 
 */
public class SpecialTopics {

	/** ID */
	public String topicID;

	/** 专题标题 */
	public String topicName;

	/** 专题描述 */
	public String description;

	/** 点击数量 */
	public int clickNum;

	/** 收藏量 */
	public int favoriteNum;

	/** 发布时间 */
	public long publicDate;

	/** 专题首页展示图片 */
	public String topicImageUrl;

	/** 专题下的新闻列表 */
	public List<News> newses;

}
