/*
 * A favorited on-site news item whose toSceneNews builds a SceneNews by writing this object to
 * JSON and reading it back as SceneNews.
 */
package com.brimetro.cpnews.model.receive;

import com.brimetro.cpnews.util.JsonHelper;
import com.brimetro.cpnews.model.ScenePicture;
import com.brimetro.cpnews.model.SceneUser;

import java.util.List;

/**
 * 收藏的现场新闻
 */
public class FavoriteScene {
	/** 新闻id */
	public String snid;
	/** 内容 */
	public String content;
	/** 是否有图片或视频 */
	public boolean hasPic;
	/** 图片或者视频封面 */
	public String imageUrl;
	/** 图片地址 */
	public List<ScenePicture> scenePictures;
	/** 视频地址 */
	public String videoUrl;
	/** 发表日期 */
	public long publicDate;
	/**
	 * These names repeat SceneNews's fields, so the JSON copy fills them. SceneNews's favsnID has
	 * no counterpart here and stays unset.
	 */
	public String location;
	public int clickNum;
	public int favoriteNum;
	public int shareNum;
	public int attitudeNum;
	public SceneUser userInfo;

	public SceneNews toSceneNews() {
		String json = JsonHelper.getGson().toJson(this);

		SceneNews news = null;
		try {
			news = JsonHelper.fromJson(json, SceneNews.class);
		} catch (Exception ignored) {
		}

		// A failed parse leaves news null, and null is what the caller gets.
		return news;
	}
}
