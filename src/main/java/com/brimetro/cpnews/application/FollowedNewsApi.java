/*
 * Static front for the follow-news API that fills in the current user's uid and token before each
 * call. One FollowNewsApi instance from ApiFactory makes all the requests. When nobody is logged
 * in, the follow list uses the overload without user data, and the other calls go out with empty
 * uid and token. getFollowId turns a ServerException into null, so a null result can mean either
 * not followed or a server error.
 */
package com.brimetro.cpnews.application;

import com.brimetro.cpnews.api.ApiFactory;
import com.brimetro.cpnews.api.FollowNewsApi;
import com.brimetro.cpnews.api.ServerException;
import com.brimetro.cpnews.model.News;
import com.brimetro.cpnews.model.User;

import java.util.List;

import org.json.JSONException;

public class FollowedNewsApi {

	/**
	 * Created once when the class loads and shared by every method, so all calls go through the
	 * same instance.
	 */
	private static FollowNewsApi api = ApiFactory.followNewsApi();

	/** 获取用户关注新闻列表 */
	public static List<News> getFollowedNews(int start, int count) {
		User user = Application.getInstance().getCurrentUser();
		// Logged-in users get their own follow list; otherwise the overload without user data is
		// used.
		return user != null ? api.getUserFollowList(user.toUserLogin(), start, count) : api.getUserFollowList(start, count);
	}

	/** 获取相关关注新闻列表 */
	public static List<News> getRelatedNews(String newsId, int start, int count) {
		// Needs no login; only the news id and paging are passed.
		return api.getFollowRelatedList(newsId, start, count);
	}

	/** 关注新闻 */
	public static void follow(News news) throws JSONException {
		String uid = "";
		String token = "";
		String newsId = news.newsID;
		User user = Application.getInstance().getCurrentUser();
		if (user != null) {
			uid = user.uid;
			token = user.token;
		}
		// Arguments are uid, news id, token in that order, with empty strings when logged out.
		api.addFollow(uid, newsId, token);
	}

	/** 取消关注新闻 */
	public static void unfollow(String followId) throws JSONException {
		String uid = "";
		String token = "";
		User user = Application.getInstance().getCurrentUser();
		if (user != null) {
			uid = user.uid;
			token = user.token;
		}
		// Same argument order as addFollow.
		api.deleteUserFollow(uid, followId, token);
	}

	/** 是否已经关注新闻*/
	public static String getFollowId(News news) throws JSONException {
		try{
			String uid = "";
			String token = "";
			String newsId = news.newsID;
			User user = Application.getInstance().getCurrentUser();
			if (user != null) {
				uid = user.uid;
				token = user.token;
			}
			// The result is returned as a string; a ServerException yields null instead.
			return api.getNewsFollowId(uid, newsId, token);
		} catch (ServerException e){
			// Only ServerException is swallowed here; a JSONException thrown while building the
			// request still reaches the caller.
			return null;
		}
	}
}
