package com.brimetro.cpnews.model;

/**
 * 新闻内容
 * 
 */
public class NewsDetails {
	/**
	 * Has the same topic fields as News, but no isTopicAvailable check.
	 */
	public String newsID; // 新闻ID
	public String type; // 类型
	public String originName; // 原始组织
	public String title; // 标题

	public long publicDate; // 发布时间
	public String location; // 发布地
	public int clickNum; // 点击数量
	public String columnID; // 所属栏目ID
	public String keyword; // 关键字：多个关键字采用","隔开
	public String content; // 正文内容
	public String videoUrl; // 视频路径
	public String homeImageUrl; // 首页展示图片Url

	public String summary; // 概要（备用）
	public String favnID; // 收藏明细ID
	public String folnID; // 关注新闻明细ID
	public int favoriteNum; // 新闻收藏数量
	public int followNum; // 新闻关注数量
	public int shareNum; // 分享数量

	public String statusID; // 新闻状态ID
	public String robotLocation;// 机器判断地点
	public String locationID; // 地点ID
	public String cid; // 所属频道
	public long editorDate; // 编辑时间
	public String editorID; // 编辑ID
	public String auditID; // 审核ID
	public String recommendStatus;// 推荐状态
	public String sameCode; // 说明两新闻相似性（以字母表示）
	public String followCode; // 说明两新闻递进或逆转

	/**
	 * delDate and offlineDate stay 0 unless set.
	 */
	public long delDate; // 删除日期
	public long offlineDate; // 下线日期

	public boolean topicEntrance;// 是否有专题入口
	public String topicID;// 专题id
	public boolean topicIsPass; // 专题是否审核通过
}
