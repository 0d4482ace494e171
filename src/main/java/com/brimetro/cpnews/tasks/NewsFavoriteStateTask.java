/*
 * Finds out whether a news item is favorited and sets a favorite button's icon to match. a()
 * checks the login, a(Message) asks the FavoriteIdSource for an id, and b(Message) shows the
 * button with the favorited icon for a non-null id or the unfavorited icon for null.
 */
package com.brimetro.cpnews.tasks;

import android.os.Message;

import com.andframe.activity.a.d;
import com.andframe.l.i;
import com.brimetro.cpnews.application.Application;
import com.brimetro.cpnews.listeners.FavoriteView;
import com.brimetro.cpnews.model.News;

import org.json.JSONException;

public class NewsFavoriteStateTask extends i {

    /**
     * Indicate news whether or not favorited.
     */
    private String favoriteId;
    private FavoriteIdSource source;
    private d activity;
    private FavoriteView listener;

    public NewsFavoriteStateTask(d activity, FavoriteIdSource source, FavoriteView listener) {
        this.source = source;
        this.activity = activity;
        this.listener = listener;
    }

     public NewsFavoriteStateTask(d activity, News news, FavoriteView listener) {
        this.activity = activity;
        this.listener = listener;
         // The news-based constructor wraps the item in a NewsFavoriteIdSource that is given this
         // task.
         source = new NewsFavoriteIdSource(this, news);
    }

    @Override
    protected void a(Message msg) throws JSONException {
        favoriteId = source.loadFavoriteId();
    }

    @Override
    public boolean a() {
        // With no current user, the button is shown and false is returned; with a user, the button
        // is hidden until b(Message) shows it again with the right icon.
        if (Application.getInstance().getCurrentUser() == null) {
            listener.showFavoriteButton();
            return false;
        } else {
            listener.hideFavoriteButton();
            return true;
        }
    }

    @Override
    protected boolean b(Message msg) {
        // When activity.l() is true, the button is left untouched.
        if (!activity.l()) {
            listener.showFavoriteButton();
            // If the lookup never set favoriteId, it is still null and the unfavorited icon shows.
            if (favoriteId == null) {
                listener.showUnfavorited();
            } else {
                listener.showFavorited();
            }

        }
        return true;
    }
}
