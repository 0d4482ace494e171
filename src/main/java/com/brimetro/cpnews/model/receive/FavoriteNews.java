/*
 * A favorited news item as received, with a conversion to News. toNews writes this object to JSON
 * and parses that JSON as News, so values reach News by matching JSON names.
 */
package com.brimetro.cpnews.model.receive;

import com.andframe.m.b.l;
import com.brimetro.cpnews.util.JsonHelper;
import com.brimetro.cpnews.model.News;

import java.util.ArrayList;
import java.util.List;

public class FavoriteNews {
    /** 新闻ID */
    public String newsID;
    /** 新闻标题 */
    public String title;
    /** 新闻摘要 */
    public String summary;
    /** 新闻类型 */
    public String type;
    /** 发表日期 */
    public long publicDate;
    /** 新闻主题是否通行 */
    public boolean topicFlag;
    /** 主题活动ID */
    public String topicID;
    /** 主页小图 */
    public String homeImageUrl;
    /** 新闻图片 */
    public List<String> homePictures = new ArrayList<String>();
    /** 点击数 */
    public int clickNum;

    public News toNews() {
    	String json = JsonHelper.getGson().toJson(this);
        News news;
        try {
            news = JsonHelper.fromJson(json, News.class);
			// Both topic flags are set only when topicFlag is true and l.a(topicID) returns false.
			if (topicFlag && !l.a(this.topicID)) {
				news.topicIsPass = true;
				news.topicEntrance = true;
			}
        } catch (Exception e) {
            // Any failure in parsing or flag setting is swallowed and null is returned, so callers
            // must check for null.
            news = null;
        }

        return news;
    }
}
