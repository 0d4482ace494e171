package com.brimetro.cpnews.model;

/**
 * 场景图片
 * 
 */
public class ScenePicture {
	public String spid; // 场景图片ID
	/**
	 * snid refers to the owning SeeSceneNewsInfo by its ID.
	 */
	public String snid; // 现场新闻ID
	public String picUrl; // 照片URL
	public int index; // 顺序
}
