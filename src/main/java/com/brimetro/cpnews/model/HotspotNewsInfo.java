package com.brimetro.cpnews.model;

import java.util.List;

/**
 * 热点数据Model
 * 
 */
public class HotspotNewsInfo {
	
	public String hotnID; // 热点ID
	public String hotnTitle; // 热点新闻标题
	public String hotnSummary; // 热点新闻摘要
	public long publicDate; // 发布时间
	public int clickNum; // 点击数量
	public int favoriteNum; // 收藏数量
	public int shareNum; // 分享数量
	/**
	 * Nesting runs HotspotNewsInfo to HotspotSegment to HotspotPicture.
	 */
	public List<HotspotSegment> hotspotSegments; // 热点片段
}
