/*
 * Wraps the follow-news endpoints. Each method builds a JSONObject body from its arguments and
 * hands it, with an endpoint path, to one of the inherited post helpers. The result is a folnID, a
 * page of News or nothing. The folnID that addFollow or getNewsFollowId returns is the value
 * deleteUserFollow takes. The paged methods catch every Throwable and rethrow it through
 * sneakyThrow, so their signatures declare no checked exception even though a JSONException can
 * still escape.
 */
package com.brimetro.cpnews.api;

import com.brimetro.cpnews.model.News;
import com.brimetro.cpnews.model.UserLogin;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FollowNewsApi extends BaseApi {

    /**
     * 添加额关注列表
     *
     * @return folnID
     * @throws JSONException
     */
    public String addFollow(String uid, String newsId, String token) throws JSONException {
        final JSONObject postObject = new JSONObject();
        postObject.put("uid", uid);
        postObject.put("newsID", newsId);
        postObject.put("token", token);
        // The post result is cast to JSONObject, so any other response type fails with
        // ClassCastException. getString throws JSONException when folnID is absent.
        String folnID = ((JSONObject) post("/followNews/addUserFollowNews", postObject)).getString("folnID");
        // A folnID equal to the text "null" becomes Java null, so callers test for null rather
        // than for that string.
        return "null".equals(folnID) ? null : folnID;
    }

    /**
     * 获取关注列表
     */
    public List<News> getUserFollowList(int currentPage, int pageSize) {
        try {
            final JSONObject postObject = new JSONObject();
            // This overload sends empty uid and token; the overload taking a UserLogin fills them
            // from that user instead.
            postObject.put("uid", "");
            postObject.put("token", "");
            postObject.put("currentPage", currentPage);
            postObject.put("pageSize", pageSize);
            return postForList("/followNews/getUserFollowList", News.class, postObject);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * 获取关注列表
     */
    public List<News> getUserFollowList(UserLogin user, int currentPage, int pageSize) {
        try {
            final JSONObject postObject = new JSONObject();
            postObject.put("uid", user.uid);
            postObject.put("token", user.token);
            postObject.put("currentPage", currentPage);
            postObject.put("pageSize", pageSize);
            return postForList("/followNews/getUserFollowList", News.class, postObject);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * 获取关注新闻的相关新闻列表
     */
    public List<News> getFollowRelatedList(String followNewsID, int currentPage, int pageSize) {
        try {
            final JSONObject postObject = new JSONObject();
            postObject.put("newsID", followNewsID);
            postObject.put("uid", "");
            postObject.put("token", "");
            postObject.put("currentPage", currentPage);
            postObject.put("pageSize", pageSize);
            return postForList("/followNews/getFollowRelatedList", News.class, postObject);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * 新闻是否被关注
     *
     * @return folnID
     * @throws JSONException
     */
    public String getNewsFollowId(String uid, String newsId, String token) throws JSONException {
        final JSONObject postObject = new JSONObject();
        postObject.put("uid", uid);
        postObject.put("newsID", newsId);
        postObject.put("token", token);
        String folnID = ((JSONObject) post("/followNews/newsIsFollow", postObject)).getString("folnID");
        // As in addFollow, the text "null" is returned as Java null.
        return "null".equals(folnID) ? null : folnID;
    }

    /**
     * 删除关注新闻
     *
     * @throws JSONException
     */
    public void deleteUserFollow(String uid, String folnID, String token) throws JSONException {
        JSONObject postObject = new JSONObject();
        postObject.put("uid", uid);
        postObject.put("folnID", folnID);
        postObject.put("token", token);
        postVoid("/followNews/deleteUserFollowNews", postObject);
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // Erasure turns the cast to T into a cast to Throwable, so the original object is thrown
        // as is. The RuntimeException return type only lets callers write throw sneakyThrow(...)
        // so the compiler sees that branch end.
        throw (T) throwable;
    }
}
