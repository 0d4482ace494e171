/*
 * Loads owner.newsInfo for owner.news.newsID, passing the current user's uid and token, or empty
 * strings when getCurrentUser returns null. It then fetches the news-detail advert, and when l.b
 * holds for its picture, passes that picture to b.a with a null second argument. In b, related
 * news are shown only when e() is true and ralateNewses is non-null and non-empty.
 */
package com.brimetro.cpnews.activity;

import android.os.Message;

import com.andframe.k.b;
import com.andframe.k.f;
import com.andframe.l.i;
import com.andframe.m.b.l;
import com.brimetro.cpnews.api.ApiFactory;
import com.brimetro.cpnews.api.NewsApi;
import com.brimetro.cpnews.application.Application;
import com.brimetro.cpnews.model.NewsDetailAdvert;
import com.brimetro.cpnews.model.User;

import org.json.JSONException;

// 新闻详情页  加载新闻数据 任务
class NewsDetailLoadTask extends i {
    NewsDetailLoadTask(NewsDetailsActivtiy owner) {
        super();
        this.owner = owner;
    }
    final NewsDetailsActivtiy owner;

    @Override
    protected void a(Message msg) throws JSONException {
        NewsApi newsApi = ApiFactory.newsApi();
        String userid = "";
        String token = "";
        User user = Application.getInstance().getCurrentUser();
        if(user!=null){
            userid = user.uid;
            token = user.token;
        }
        owner.newsInfo = newsApi.getNewsInfo(owner.news.newsID,userid,token);
        NewsDetailAdvert advert = ApiFactory.advertApi().getNewsDetailAdvert();
        if (advert != null) {
            if (l.b(advert.getPicture())) {
                b.a(advert.getPicture(), (f) null);
            }
        }
    }

    @Override
    protected boolean b(Message msg) {
        if (e() && owner.newsInfo.ralateNewses!=null && owner.newsInfo.ralateNewses.size()>0) {
            owner.showRelatedNews(owner.newsInfo.ralateNewses);
        }
        return false;
    }
}
