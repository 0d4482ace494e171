package com.brimetro.cpnews.api;

import com.brimetro.cpnews.model.NewsDetailAdvert;
import com.brimetro.cpnews.model.NewsListAdvert;
import com.brimetro.cpnews.model.OpenScreenAdvert;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvertApi extends BaseApi {

    private NewsListAdvert newsListAdvert;
    private NewsDetailAdvert newsDetailAdvert;

    /**
     * 从服务器加载新闻列表广告并保留，没有时为 null
     */
    public NewsListAdvert loadNewsListAdvert() {
        try {
            newsListAdvert = postForObject("/advert/getNewsListAdvert", NewsListAdvert.class, (JSONObject) null);
            return newsListAdvert;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * 最近加载的新闻列表广告
     */
    public NewsListAdvert getNewsListAdvert() {
        return newsListAdvert;
    }

    /**
     * 新闻详情广告，第一次从服务器加载
     */
    public NewsDetailAdvert getNewsDetailAdvert() {
        try {
            if (newsDetailAdvert == null) {
                newsDetailAdvert = postForObject("/advert/getNewsDetailAdvert", NewsDetailAdvert.class, (JSONObject) null);
            }
            return newsDetailAdvert;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * 开屏广告
     */
    public OpenScreenAdvert getOpenScreenAdvert() throws JSONException {
        return postForObject("/advert/getOpenScreenAdvert", OpenScreenAdvert.class, (JSONObject) null);
    }

    /**
     * 广告详细页面
     */
    public String getListAdvertUrl(String advertId) {
        return getServerUrl() + "/advertWeb/getAdvertByID/" + advertId;
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
