package com.brimetro.cpnews.model;

/**
 * 图片新闻
 * 
 */
public class PictureNewsInfo {
	public String pnid; // 图片新闻配图ID
	public String newsID; // 新闻ID
	public String description; // 配图描述
	/**
	 * Plain holder. index is 0 when unset.
	 */
	public int index; // 顺序
	public String picUrl; // 图片URL
	public boolean isHomepage;// 是否主页
}
