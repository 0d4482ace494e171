/*
 * Advert requests over BaseApi. The list advert is fetched on demand and remembered, the detail
 * advert is fetched once and then reused by this instance, and the open-screen advert is fetched
 * on every call.
 */
package com.brimetro.cpnews.api;

import com.brimetro.cpnews.model.NewsDetailAdvert;
import com.brimetro.cpnews.model.NewsListAdvert;
import com.brimetro.cpnews.model.OpenScreenAdvert;

public class AdvertApi extends BaseApi {

    private NewsListAdvert newsListAdvert;
    private NewsDetailAdvert newsDetailAdvert;

    /**
     * 从服务器加载新闻列表广告并保留，没有时为 null
     */
    public NewsListAdvert loadNewsListAdvert() {
        // Overwritten on every load, including with null, so getNewsListAdvert always reports the
        // latest result, even an empty one.
        newsListAdvert = postForObject("/advert/getNewsListAdvert", NewsListAdvert.class, (Object) null);
        return newsListAdvert;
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
        if (newsDetailAdvert == null) {
            // A null reply leaves the field null, so the next call asks the server again.
            newsDetailAdvert = postForObject("/advert/getNewsDetailAdvert", NewsDetailAdvert.class, (Object) null);
        }
        return newsDetailAdvert;
    }

    /**
     * 开屏广告
     */
    public OpenScreenAdvert getOpenScreenAdvert() {
        return postForObject("/advert/getOpenScreenAdvert", OpenScreenAdvert.class, (Object) null);
    }

    /**
     * 广告详细页面
     */
    public String getListAdvertUrl(String advertId) {
        // Built locally without a request. The id is appended as given to the server address read
        // at call time.
        return getServerUrl() + "/advertWeb/getAdvertByID/" + advertId;
    }
}
