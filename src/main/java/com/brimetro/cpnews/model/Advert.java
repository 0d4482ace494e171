/*
 * Read-only view of an advert's id, text, picture path, address and form; the text getters return
 * null and getForm returns 0.
 */
package com.brimetro.cpnews.model;

/**
 * 广告（开屏、新闻列表、新闻详情广告的共同部分）
 */
public class Advert {
	/** 广告ID */
	public String getAdvertID() {
		return null;
	}

	/** 广告词 */
	public String getTitle() {
		return null;
	}

	/** 广告图片路径 */
	public String getPicture() {
		return null;
	}

	/** 广告地址 */
	public String getUrl() {
		return null;
	}

	/** 广告形式：2 为服务器上的广告详细页面，其他为广告地址 */
	public int getForm() {
		return 0;
	}
}
