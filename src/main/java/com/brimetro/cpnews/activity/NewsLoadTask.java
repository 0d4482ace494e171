/*
 * Loads one news item by id and shows it: a() puts up a loading message, a(Message) fetches the
 * item into activity.sceneNews, and b(Message) calls r() and then showNews.
 */
package com.brimetro.cpnews.activity;

import android.os.Message;

import com.brimetro.cpnews.api.ApiFactory;
import com.brimetro.cpnews.api.SceneNewsApi;
import com.brimetro.cpnews.application.Application;
import com.brimetro.cpnews.model.User;

import org.json.JSONException;

class NewsLoadTask extends com.andframe.l.i {
    final ITalkContentActivity activity;
    private String newsId;

    public NewsLoadTask(ITalkContentActivity activity, String newsId) {
        this.activity = activity;
        this.newsId = newsId;
    }

    @Override
    protected void a(Message msg) throws JSONException {
        SceneNewsApi sceneNewsApi = ApiFactory.sceneNewsApi();
        // Without a logged-in user, the uid and token are sent as empty strings and the request is
        // still made.
        String uid = "";
        String token = "";
        User user = Application.getInstance().getCurrentUser();
        if (user != null) {
            uid = user.uid;
            token = user.token;
        }
        activity.sceneNews = sceneNewsApi.getSeeSceneInfo(newsId, uid, token);
    }

    @Override
    public boolean a() {
        activity.e("正在加载...");
        return super.a();
    }

    @Override
    protected boolean b(Message msg) {
        activity.r();
        // showNews is skipped when no item was stored.
        if (activity.sceneNews != null) {
            activity.showNews(activity.sceneNews);
        }
        return false;
    }
}
