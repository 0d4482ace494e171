/*
 * Supplies the favorite lookup for one scene news item. It sends the item's snid, with the current
 * user's uid and token, to the favorite API and returns that call's string result.
 */
package com.brimetro.cpnews.activity;

import com.brimetro.cpnews.api.ApiFactory;
import com.brimetro.cpnews.application.Application;
import com.brimetro.cpnews.model.receive.SceneNews;
import com.brimetro.cpnews.tasks.FavoriteIdSource;

import org.json.JSONException;

class SceneFavoriteIdSource implements FavoriteIdSource {
    final ITalkContentActivity activity;
    final SceneNews news;

    SceneFavoriteIdSource(ITalkContentActivity activity, SceneNews news) {
        this.activity = activity;
        this.news = news;
    }

    /**
     * Requires a logged-in user, because getCurrentUser() is read without a null check. Its uid and token
     * go with the scene id.
     */
    @Override
    public String loadFavoriteId() throws JSONException {
        String snid = news.snid;
        String uid = Application.getInstance().getCurrentUser().uid;
        String token = Application.getInstance().getCurrentUser().token;
        // A JSONException from the API passes straight up to the caller, as the method declares.
        return ApiFactory.favoriteApi().isFavoriteScene(snid, uid, token);
    }

}
