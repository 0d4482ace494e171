/*
 * An on-site news item with content, media, counters and author, identified by snid for equality.
 */
package com.brimetro.cpnews.model.receive;

import com.andframe.m.b.l;
import com.brimetro.cpnews.model.ScenePicture;
import com.brimetro.cpnews.model.SceneUser;

import java.util.Date;
import java.util.List;

/**
 * 现场新闻
 */
public class SceneNews {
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
	public String location;
	public String favsnID;
	public int clickNum;
	public int favoriteNum;
	public int shareNum;
	public int attitudeNum;
	public SceneUser userInfo;
	
	/**
	 * publicDate is read as milliseconds since the epoch, the unit the Date(long) constructor
	 * takes. Each call builds a new Date.
	 */
	public Date getPublicDate() {
		return new Date(publicDate);
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof SceneNews) {
			SceneNews scene = SceneNews.class.cast(o);
			// Only snid values are compared, through l.a, and all other fields are ignored.
			// Non-SceneNews arguments, null included, get false from Object's identity check.
			return l.a(snid, scene.snid);
		}
		return super.equals(o);
	}
}
