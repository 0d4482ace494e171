/*
 * Finds out whether a news item is followed and sets a follow button's icon to match. a() shows
 * the button and returns false with no current user; otherwise it hides the button and returns
 * true. a(Message) looks up the follow id. Unless activity.l() is true, b(Message) shows the
 * button again with the followed icon for a non-null id or the unfollowed icon for null.
 */
package com.brimetro.cpnews.tasks;

import android.os.Message;

import com.andframe.activity.a.d;
import com.andframe.l.i;
import com.brimetro.cpnews.application.Application;
import com.brimetro.cpnews.application.FollowedNewsApi;
import com.brimetro.cpnews.listeners.FollowView;
import com.brimetro.cpnews.model.News;

import org.json.JSONException;

public class NewsFollowStateTask extends i {
    private d activity;
    private News news;
    private String followId;

    private FollowView listener;

    public NewsFollowStateTask(d activity, News news, FollowView listener) {
        this.news = news;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    protected void a(Message msg) throws JSONException {
        followId = FollowedNewsApi.getFollowId(news);
    }

    @Override
    public boolean a() {
        if (Application.getInstance().getCurrentUser() == null) {
            listener.showFollowButton();
            return false;
        } else {
            listener.hideFollowButton();
            return true;
        }
    }

    @Override
    protected boolean b(Message msg) {
        if (!activity.l()) {
            listener.showFollowButton();
            // A lookup that never set followId leaves it null, so the unfollowed icon shows.
            if (followId == null) {
                listener.showUnfollowed();
            } else {
                listener.showFollowed();
            }

        }
        return true;
    }
}
