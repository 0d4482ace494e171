/*
 * Wraps the favorites API for news items and fills in the current user's uid and token before each
 * call. With no signed-in user every call still goes out, with both set to empty strings.
 * Exceptions from the API propagate to the caller, except a ServerException in getFavoriteId.
 */
package com.brimetro.cpnews.application;

import com.brimetro.cpnews.api.ApiFactory;
import com.brimetro.cpnews.api.FavoriteApi;
import com.brimetro.cpnews.api.ServerException;
import com.brimetro.cpnews.model.News;
import com.brimetro.cpnews.model.User;
import com.brimetro.cpnews.model.receive.FavoriteNews;

import java.util.List;

import org.json.JSONException;

public class FavoriteNewsApi {

	/**
	 * Obtained once when the class is initialised and shared by all calls.
	 */
	private static FavoriteApi api = ApiFactory.favoriteApi();

	/** 获取用户收藏新闻列表 */
	public static List<FavoriteNews> getFavoriteNews(int start, int count) throws JSONException {
		String uid = "";
		String token = "";
		User user = Application.getInstance().getCurrentUser();
		if (user != null) {
			uid = user.uid;
			token = user.token;
		}
		return api.getFavoriteNews(uid, token, start, count);
	}

	/** 收藏新闻 */
	public static void setFavorite(News news) throws JSONException {
		String uid = "";
		String token = "";
		boolean topicFlag = news.isTopicAvailable();
		String newsId = news.newsID;
		String topicId = news.topicID;
		User user = Application.getInstance().getCurrentUser();
		if (user != null) {
			uid = user.uid;
			token = user.token;
		}
		// The API takes uid first here, then the news id, topic flag, topic id and token, an order
		// that differs from the scene calls in FavoriteSceneApi.
		api.addFavoriteNews(uid, newsId, topicFlag, topicId, token);
	}

	/** 取消新闻收藏 */
	public static void deleteFavoriteNews(String favoriteId) throws JSONException {
		String uid = "";
		String token = "";
		User user = Application.getInstance().getCurrentUser();
		if (user != null) {
			uid = user.uid;
			token = user.token;
		}
		api.deleteFavoriteNews(uid, favoriteId, token);
	}

	/** 判断是否相应新闻*/
	public static String getFavoriteId(News news) throws JSONException {
		// A ServerException counts as not favorited and yields null, while a JSONException still
		// reaches the caller.
		try {
			String uid = "";
			String token = "";
			String newsId = news.newsID;
			boolean topicFlag = news.isTopicAvailable();
			User user = Application.getInstance().getCurrentUser();
			if (user != null) {
				uid = user.uid;
				token = user.token;
			}
			return api.isFavoriteNews(uid, newsId, topicFlag, token);
		} catch (ServerException e) {
			return null;
		}
	}
}
