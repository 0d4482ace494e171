/*
 * Wraps the scene-news endpoints and the like record. Reads and lists go through postForObject or
 * postForList with SceneNews, while addSeeScene and both addUserAttitude overloads post through
 * postVoid and return nothing. getSeeSceneUrl builds a URL without any request.
 */
package com.brimetro.cpnews.api;

import com.brimetro.cpnews.model.receive.SceneNews;
import com.brimetro.cpnews.model.send.SeeScenNewsSend;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SceneNewsApi extends BaseApi {

    /**
     * 返回具体场景新闻
     */
    public SceneNews getSeeSceneInfo(String snID, String uid, String token) throws JSONException {

        final JSONObject postObject = new JSONObject();
        // The key is lowercase snid, unlike the snID parameter name.
        postObject.put("snid", snID);
        postObject.put("uid", uid);
        postObject.put("token", token);
        return postForObject("/seeScenNews/getSeeSceneInfo", SceneNews.class, postObject);
    }

    /**
     * 具体新闻内容
     */
    public String getSeeSceneUrl(String newsId) {
        return getServerUrl() + "/sceneWeb/getSeeScenBySnID/" + newsId;
    }

    /**
     * 获取场景新闻列表
     *
     * @throws JSONException
     */
    public List<SceneNews> getSeeSceneList(int currentPage, int pageSize) throws JSONException {
        final JSONObject postObject = new JSONObject();
        postObject.put("currentPage", currentPage);
        postObject.put("pageSize", pageSize);
        return postForList("/seeScenNews/getSeeSceneList", SceneNews.class, postObject);
    }

    /**
     * 添加场景
     */
    public void addSeeScene(SeeScenNewsSend seeScene) {
        // The SeeScenNewsSend object is passed directly as the body instead of a JSONObject.
        postVoid("/seeScenNews/addSeeScene", seeScene);
    }

    /**
     * 添加用户点赞记录
     */
    public void addUserAttitude(String newsID, String newsCategory) {
        final String bodyFormat = "{ " +
                "\"uid\": null, " +
                "\"newsID\": \"%s\", " +
                "\"newsCategory\": \"%s\", " +
                "\"token\": null " +
                "}";
        // String.format inserts the values inside the quotes and leaves uid and token as JSON
        // null. For newsID 12 and category 1 the body reads { "uid": null, "newsID": "12",
        // "newsCategory": "1", "token": null }.
        String postData = String.format(bodyFormat, newsID, newsCategory);
        postVoid("/userAttitude/addUserAttitude", postData);
    }

    /**
     * 添加用户点赞记录
     *
     * @throws JSONException
     */
    public void addUserAttitude(String uid, String newsID, String newsCategory, String token) throws JSONException {
        final JSONObject postObject = new JSONObject();
        postObject.put("uid", uid);
        postObject.put("newsID", newsID);
        postObject.put("newsCategory", newsCategory);
        postObject.put("token", token);
        postVoid("/userAttitude/addUserAttitude", postObject);
    }
}
