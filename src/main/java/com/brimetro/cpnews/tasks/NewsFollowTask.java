/*
 * Toggles whether a news item is followed. a() passes UserLoginActivity.class to activity.a and
 * returns false when nobody is logged in. a(Message) follows or unfollows depending on the
 * looked-up id. b(Message) reports label plus "成功" (success) or "失败" (failure) and flips the icon.
 */
package com.brimetro.cpnews.tasks;

import android.os.Message;

import com.andframe.activity.a.d;
import com.andframe.l.i;
import com.brimetro.cpnews.activity.UserLoginActivity;
import com.brimetro.cpnews.application.Application;
import com.brimetro.cpnews.application.FollowedNewsApi;
import com.brimetro.cpnews.listeners.FollowView;
import com.brimetro.cpnews.model.News;

import org.json.JSONException;

public class NewsFollowTask extends i {
    private d activity;
    /**
     * Stays "追随" (follow) unless an id is found and it becomes "取消追随" (unfollow), so a lookup that
     * throws reports "追随失败".
     */
    private String label = "追随";
    private News news;
    private String followId;

    private FollowView listener;

    public NewsFollowTask(d activity, News news, FollowView listener) {
        this.news = news;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    protected void a(Message msg) throws JSONException {
       // The id is looked up first. Null takes the follow branch, and any other value is removed
       // through unfollow.
       followId = FollowedNewsApi.getFollowId(news);
        if (followId == null) {
            FollowedNewsApi.follow(news);
        }else {
            label = "取消追随";
            FollowedNewsApi.unfollow(followId);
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
                // followId is the state before the toggle: null means the item was just followed,
                // so the followed icon shows; an id means it was unfollowed.
                if (followId == null) {
                    listener.showFollowed();
                } else {
                    listener.showUnfollowed();
                }
            } else {
                activity.c(a(label + "失败"));
            }
        }
        return true;
    }
}
