/*
 * Toggles a news item's favorite state. a() passes UserLoginActivity.class to activity.a and
 * returns false when nobody is logged in. a(Message) adds the favorite when no id exists and
 * otherwise deletes it by id. b(Message) shows a message and flips the icon.
 */
package com.brimetro.cpnews.tasks;

import android.os.Message;

import com.andframe.activity.a.d;
import com.andframe.l.i;
import com.brimetro.cpnews.activity.UserLoginActivity;
import com.brimetro.cpnews.application.Application;
import com.brimetro.cpnews.application.FavoriteNewsApi;
import com.brimetro.cpnews.listeners.FavoriteView;
import com.brimetro.cpnews.model.News;

import org.json.JSONException;

public class NewsFavoriteTask extends i {
    private d activity;
    /**
     * Stays "收藏" (favorite) unless an id is found, so a lookup that throws reports "收藏失败".
     */
    private String label = "收藏";
    private News news;
    private String favoriteId;

    private FavoriteView listener;

    public NewsFavoriteTask(d activity, News news, FavoriteView listener) {
        this.news = news;
        this.activity = activity;
        this.listener = listener;
    }


    @Override
    protected void a(Message msg) throws JSONException {
        favoriteId = FavoriteNewsApi.getFavoriteId(news);
        if (favoriteId == null) {
            FavoriteNewsApi.setFavorite(news);
        } else {
            label = "取消收藏";
            FavoriteNewsApi.deleteFavoriteNews(favoriteId);
        }
    }

    @Override
    public boolean a() {
        if (Application.getInstance().getCurrentUser() == null) {
            activity.a(UserLoginActivity.class);
            return false;
        }
        return true;
    }

    @Override
    protected boolean b(Message msg) {
        if (!activity.l()) {
            if(e()) {
                // For example, an item not yet favorited keeps the label "收藏" and shows "收藏成功".
                activity.d(label + "成功");
                // favoriteId holds the state before the toggle: null means the item was just
                // added, so the favorited icon shows; any id means it was just deleted.
                if (favoriteId == null) {
                    listener.showFavorited();
                } else {
                    listener.showUnfavorited();
                }
            } else {
                activity.c(a(label + "失败"));
            }
        }
        return true;
    }
}
