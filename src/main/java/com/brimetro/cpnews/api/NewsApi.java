/*
 * Wraps the news endpoints. Each method puts its arguments into a JSONObject and passes it, with
 * an endpoint path and result class, to the inherited postForObject or postForList. getNewsUrl is
 * the exception: it only builds a URL string. The paged methods take currentPage and pageSize and
 * catch every Throwable, rethrowing it through sneakyThrow so their signatures declare no checked
 * exception.
 */
package com.brimetro.cpnews.api;

import com.brimetro.cpnews.model.News;
import com.brimetro.cpnews.model.NewsInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsApi extends BaseApi {

    public NewsInfo getNewsInfo(String newsId, String uid, String token) throws JSONException {
        final JSONObject postObject = new JSONObject();
        postObject.put("newsID", newsId);
        postObject.put("uid", uid);
        postObject.put("token", token);
        return postForObject("/news/getNewsInfo", NewsInfo.class, postObject);
    }

    /**
     * 具体新闻内容
     */
    public String getNewsUrl(String newsId) {
        // Plain concatenation with no request and no encoding of newsId; for newsId "42" the
        // result is getServerUrl() followed by /newsWeb/getNewsByNewsID/42.
        return getServerUrl() + "/newsWeb/getNewsByNewsID/" + newsId;
    }

    /**
     * 获取推荐焦点
     */
    public List<News> getTopRecommendNewsList() throws JSONException {
        // Takes no parameters, so a null body is passed.
        return postForList("/news/getTopRecommendNewsList", News.class, null);
    }

    /**
     * 根据推荐
     */
    public List<News> getRecommendNewsList(int currentPage, int pageSize) {
        try {
            final JSONObject postObject = new JSONObject();
            postObject.put("currentPage", currentPage);
            postObject.put("pageSize", pageSize);
            return postForList("/news/getRecommendNewsList", News.class, postObject);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * 根据location获取新闻列表
     */
    public List<News> getLocationNewsList(String locationId, int currentPage, int pageSize) {
        try {
            final JSONObject postObject = new JSONObject();
            postObject.put("locationID", locationId);
            postObject.put("currentPage", currentPage);
            postObject.put("pageSize", pageSize);
            return postForList("/news/getLocationNewsList", News.class, postObject);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * 获取栏目焦点
     */
    public List<News> getTopNewsListByColumnID(String columnId) throws JSONException {
        // Declares JSONException instead of routing it through sneakyThrow, so callers must handle
        // it.
        final JSONObject postObject = new JSONObject();
        postObject.put("columnID", columnId);
        return postForList("/news/getTopNewsListByColumnID", News.class, postObject);
    }

    /**
     * 获取新闻列表
     */
    public List<News> getNewsListByColumnID(String columnId, int currentPage, int pageSize) {
        try {
            final JSONObject postObject = new JSONObject();
            postObject.put("columnID", columnId);
            postObject.put("currentPage", currentPage);
            postObject.put("pageSize", pageSize);
            return postForList("/news/getNewsListByColumnID", News.class, postObject);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // Erasure makes the cast unchecked, so the caught object, checked or not, leaves
        // unchanged.
        throw (T) throwable;
    }

}
