/*
 * Wraps the favorites API for scenes and fills in the current user's uid and token before each
 * call. Without a signed-in user both are sent as empty strings, so the calls are still made.
 * Exceptions propagate to the caller, except a ServerException in getFavoriteSceneId.
 */
package com.brimetro.cpnews.application;

import com.brimetro.cpnews.api.ApiFactory;
import com.brimetro.cpnews.api.FavoriteApi;
import com.brimetro.cpnews.api.ServerException;
import com.brimetro.cpnews.model.User;
import com.brimetro.cpnews.model.receive.FavoriteScene;
import com.brimetro.cpnews.model.receive.SceneNews;

import java.util.List;

import org.json.JSONException;

public class FavoriteSceneApi {

	/**
	 * Obtained once when the class is initialised and shared by every method.
	 */
	private static FavoriteApi api = ApiFactory.favoriteApi();


	/** 获取用户收藏新闻+场景列表 */
	public static List<FavoriteScene> getFavoriteScenes(int start, int count) throws JSONException {
		String uid = "";
		String token = "";
		User user = Application.getInstance().getCurrentUser();
		if (user!=null){
			uid = user.uid;
			token = user.token;
		}
		return api.getFavoriteScenes(uid, token, start, count);
	}

	/** 收藏新闻 */
	public static void setFavoriteScene(SceneNews scene) throws JSONException {
		String uid = "";
		String token = "";
		String sceneId = scene.snid;
		User user = Application.getInstance().getCurrentUser();
		if (user!=null){
			uid = user.uid;
			token = user.token;
		}
		// The scene id goes first here, before uid and token, unlike addFavoriteNews in
		// FavoriteNewsApi, which takes uid first.
		api.addFavoriteScene(sceneId, uid, token);
	}

	/** 取消新闻收藏 */
	public static void deleteFavoriteScene(String favoriteId) throws JSONException {
		String uid = "";
		String token = "";
		User user = Application.getInstance().getCurrentUser();
		if (user!=null){
			uid = user.uid;
			token = user.token;
		}
		// Order is favorite id, uid, token.
		api.deleteFavoriteScene(favoriteId, uid, token);
	}

	/** 判断是否相应新闻*/
	public static String getFavoriteSceneId(SceneNews scene) throws JSONException {
		// A ServerException yields null, read as no favorite id for this scene, while a
		// JSONException still propagates.
		try{
			String uid = "";
			String token = "";
			String sceneId = scene.snid;
			User user = Application.getInstance().getCurrentUser();
			if (user!=null){
				uid = user.uid;
				token = user.token;
			}
			return api.isFavoriteScene(sceneId, uid, token);
		} catch (ServerException e){
			return null;
		}
	}

}
