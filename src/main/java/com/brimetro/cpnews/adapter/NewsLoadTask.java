/*
 * Loads the banner list for a NewsBanner's column and keeps that column's cache in step.
 * a(Message) uses the recommend API for Column.RECOMMEND and the by-column API otherwise, and
 * caches only a non-empty result with a new KEY_CACHETIME. a(Throwable) falls back to the cached
 * list, and a() shows the placeholder slide before starting. b(Message) shows the slides and
 * starts auto-scroll when e() is true and the list is non-empty.
 */
package com.brimetro.cpnews.adapter;

import android.os.Message;

import com.andframe.d.e;
import com.andframe.l.i;
import com.brimetro.cpnews.api.ApiFactory;
import com.brimetro.cpnews.api.NewsApi;
import com.brimetro.cpnews.model.News;
import com.brimetro.cpnews.model.receive.Column;

import java.util.Date;

import org.json.JSONException;

public class NewsLoadTask extends i {

    final NewsBanner owner;

    public NewsLoadTask(NewsBanner owner) {
        this.owner = owner;
    }

    @Override
    protected void a(Message msg) throws JSONException {
        NewsApi newsApi = ApiFactory.newsApi();
        if (Column.RECOMMEND.equals(owner.column)) {//推荐
            owner.newsList = newsApi.getTopRecommendNewsList();
        } else if (!Column.RECOMMEND.equals(owner.column)) {//本地
            owner.newsList = newsApi.getTopNewsListByColumnID(owner.column.columnID);
        }
        // An empty or null result leaves the old list and timestamp in the cache, so the next
        // banner still sees the old age.
        if (owner.newsList != null && owner.newsList.size() > 0) {
            e cache = owner.getCache();
            cache.a("KEY_CACHETIME", (Object) new Date());
            cache.a(NewsBanner.newsClassName, owner.newsList, News.class);
        }
    }

    @Override
    protected void a(Throwable ex) {
        e cache = owner.getCache();
        // The cached list replaces whatever the failed load left in owner.newsList.
        owner.newsList = cache.b(NewsBanner.newsClassName, News.class);
        if (!com.andframe.m.b.b.a(owner.newsList)) {
            this.k_2 = 1;//有缓存数据
        }
        super.a(ex);
    }

    @Override
    public boolean a() {
        owner.showDefaultBanner();
        return super.a();
    }

    @Override
    protected boolean b(Message msg) {
        if (e() && owner.newsList.size() > 0) {
            owner.showBanners(owner.newsList);
            owner.startAutoScroll();
        }
        return false;
    }

}
