/*
 * Holds an advert shown in a news list and exposes its fields through the Advert getters.
 */
package com.brimetro.cpnews.model;

/**
 * 新闻列表广告
 * 
 */
public class NewsListAdvert extends Advert {
	/**
	 * Only advertID, url, picture, title and form have getters; the remaining fields are read
	 * directly.
	 */
	public String advertID;
	public String title; // 广告词
	public String content; // 广告详细，包含HTML页面
	public String picture; // 广告图片路径
	public String url; // 广告地址

	public int form; // 广告形式
	public int location; // 广告所在位置

	public long addTime;// 请求时间
	public boolean del;// 是否删除

	@Override
	public String getUrl() {
		return url;
	}

	@Override
	public String getPicture() {
		return picture;
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public String getAdvertID() {
		return advertID;
	}
	
	@Override
	public int getForm() {
		return form;
	}
}
