/*
 * Holds a launch-screen advert whose url is returned as its picture.
 */
package com.brimetro.cpnews.model;

/**
 * 开屏广告
 * 
 * 
 */
public class OpenScreenAdvert extends Advert {

	public String startID; // 广告启动ID
	public String type; // 广告类型
	public String url; // 图片或GIF的网络地址

	@Override
	public String getPicture() {
		return url;
	}
}
