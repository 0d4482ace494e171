package com.brimetro.cpnews.model;

/**
 * 热点图片
 * 
 */
public class HotspotPicture {
	public String hpid; // 热点图片ID
	/**
	 * hsid refers to the owning HotspotSegment by its ID.
	 */
	public String hsid; // 热点片段ID
	public String picUrl; // 图片URL
	public int index; // 顺序
}
