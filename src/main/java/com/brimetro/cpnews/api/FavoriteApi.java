/*
 * Wraps the favorite endpoints for news and for scenes: paged listing, adding, removing and
 * checking. Every call posts a JSON object keyed by the server's field names, carrying the user's
 * uid and token. List calls map the reply onto FavoriteNews or FavoriteScene, add and delete
 * ignore the reply, and the check calls read the favorite id out of the reply object. A check
 * returns the same favnID or favsnID key that the matching delete call takes, so a caller can
 * check first and then remove by that id.
 */
package com.brimetro.cpnews.api;

import com.brimetro.cpnews.model.receive.FavoriteNews;
import com.brimetro.cpnews.model.receive.FavoriteScene;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FavoriteApi extends BaseApi {

    /**
     * 获取用户收藏新闻列表
     */
    public List<FavoriteNews> getFavoriteNews(String uid, String token, int currentPage, int pageSize) throws JSONException {
        JSONObject postObject = new JSONObject();
        postObject.put("uid", uid);
        postObject.put("token", token);
        // currentPage and pageSize are passed through unchanged; nothing here checks their range,
        // so the server decides what a zero or negative page means.
        postObject.put("currentPage", currentPage);
        postObject.put("pageSize", pageSize);
        return postForList("/favoriteNews/getUserFavoriteNewsList", FavoriteNews.class, postObject);
    }

    /**
     * 收藏新闻（topicFlag 为真时收藏的是新闻所在的专题）
     */
    public void addFavoriteNews(String uid, String newsID, boolean topicFlag, String topicID, String token) throws JSONException {
        JSONObject postObject = new JSONObject();
        postObject.put("uid", uid);
        postObject.put("newsID", newsID);
        postObject.put("topicFlag", topicFlag);
        // topicID is sent whatever topicFlag is; a null topicID leaves the key out of the body,
        // because org.json's put removes a key when given null.
        postObject.put("topicID", topicID);
        postObject.put("token", token);
        postVoid("/favoriteNews/addUserFavoriteNews", postObject);
    }

    /**
     * 取消新闻收藏
     */
    public void deleteFavoriteNews(String uid, String favnID, String token) throws JSONException {
        JSONObject postObject = new JSONObject();
        postObject.put("uid", uid);
        postObject.put("favnID", favnID);
        postObject.put("token", token);
        postVoid("/favoriteNews/deleteUserFavoriteNews", postObject);
    }

    /**
     * 新闻是否被收藏
     *
     * @return favnID，未收藏时为 null
     */
    public String isFavoriteNews(String uid, String newsID, boolean topicFlag, String token) throws JSONException {
        JSONObject postObject = new JSONObject();
        postObject.put("uid", uid);
        postObject.put("newsID", newsID);
        postObject.put("topicFlag", topicFlag);
        postObject.put("token", token);
        // post returns an untyped result that is cast here, so a reply that is not a JSON object
        // throws ClassCastException instead of returning.
        JSONObject result = (JSONObject) post("/favoriteNews/newsIsFavorite", postObject);
        // isNull is true both for a missing key and for a JSON null, so either reply means not
        // favorited and gives null; otherwise getString reads the id.
        return result.isNull("favnID") ? null : result.getString("favnID");
    }

    /**
     * 获取用户收藏现场列表
     */
    public List<FavoriteScene> getFavoriteScenes(String uid, String token, int currentPage, int pageSize) throws JSONException {
        JSONObject postObject = new JSONObject();
        postObject.put("uid", uid);
        postObject.put("token", token);
        postObject.put("currentPage", currentPage);
        postObject.put("pageSize", pageSize);
        return postForList("/favoriteScene/getUserFavoriteSceneList", FavoriteScene.class, postObject);
    }

    /**
     * 收藏现场
     */
    public void addFavoriteScene(String snid, String uid, String token) throws JSONException {
        // Unlike the news methods, the scene methods take snid or favsnID first and uid second, so
        // the argument order differs between the two groups.
        JSONObject postObject = new JSONObject();
        postObject.put("snid", snid);
        postObject.put("uid", uid);
        postObject.put("token", token);
        postVoid("/favoriteScene/addUserFavoriteScene", postObject);
    }

    /**
     * 取消现场收藏
     */
    public void deleteFavoriteScene(String favsnID, String uid, String token) throws JSONException {
        JSONObject postObject = new JSONObject();
        postObject.put("favsnID", favsnID);
        postObject.put("uid", uid);
        postObject.put("token", token);
        postVoid("/favoriteScene/deleteUserFavoriteScene", postObject);
    }

    /**
     * 现场是否被收藏
     *
     * @return favsnID，未收藏时为 null
     */
    public String isFavoriteScene(String snid, String uid, String token) throws JSONException {
        JSONObject postObject = new JSONObject();
        postObject.put("snid", snid);
        postObject.put("uid", uid);
        postObject.put("token", token);
        JSONObject result = (JSONObject) post("/favoriteScene/sceneIsFavorite", postObject);
        // Same reply handling as isFavoriteNews: a missing or null favsnID means the scene is not
        // favorited.
        return result.isNull("favsnID") ? null : result.getString("favsnID");
    }
}
