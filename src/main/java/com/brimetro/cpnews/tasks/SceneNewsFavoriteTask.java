/*
 * Toggles whether a scene news item is favorited, using FavoriteSceneApi. a() passes
 * UserLoginActivity.class to activity.a and returns false when nobody is logged in. a(Message)
 * adds the favorite when no id exists and otherwise deletes it by id. Unless activity.l() is true,
 * b(Message) reports success or failure and flips the icon.
 */
package com.brimetro.cpnews.tasks;

import android.os.Message;

import com.andframe.activity.a.d;
import com.andframe.l.i;
import com.brimetro.cpnews.activity.UserLoginActivity;
import com.brimetro.cpnews.application.Application;
import com.brimetro.cpnews.application.FavoriteSceneApi;
import com.brimetro.cpnews.listeners.FavoriteView;
import com.brimetro.cpnews.model.receive.SceneNews;

import org.json.JSONException;

public class SceneNewsFavoriteTask extends i {
    private d activity;
    /**
     * Becomes "取消收藏" (unfavorite) only once an id is found; if the lookup throws, the failure text
     * reads "收藏失败".
     */
    private String label = "收藏";
    private SceneNews news;
    private String favoriteId;

    private FavoriteView listener;

    public SceneNewsFavoriteTask(d activity, SceneNews news, FavoriteView listener) {
        this.news = news;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    protected void a(Message msg) throws JSONException {
        favoriteId = FavoriteSceneApi.getFavoriteSceneId(news);
        if (favoriteId == null) {
            FavoriteSceneApi.setFavoriteScene(news);
        } else {
            label = "取消收藏";
            FavoriteSceneApi.deleteFavoriteScene(favoriteId);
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
                activity.d(label + "成功");
                // favoriteId holds the state before the toggle: null means the scene was just
                // favorited, so the favorited icon shows; an id means it was just removed.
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
