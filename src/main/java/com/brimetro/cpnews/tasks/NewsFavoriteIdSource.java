/*
 * Binds one news item to FavoriteNewsApi's lookup, so NewsFavoriteStateTask can ask for that
 * item's favorite id through FavoriteIdSource.
 */
package com.brimetro.cpnews.tasks;

import com.brimetro.cpnews.application.FavoriteNewsApi;
import com.brimetro.cpnews.model.News;

import org.json.JSONException;

/**
 * Looks up the favorite id of one news item. It returns null when the item is not favorited.
 */
class NewsFavoriteIdSource implements FavoriteIdSource {

    final NewsFavoriteStateTask owner;
    final News news;

    NewsFavoriteIdSource(NewsFavoriteStateTask owner, News news) {
        this.owner = owner;
        this.news = news;
    }

    @Override
    public String loadFavoriteId() throws JSONException {
        // Any JSONException from the lookup passes straight to the caller, and a null result is
        // handed on unchanged.
        return FavoriteNewsApi.getFavoriteId(news);
    }

}
