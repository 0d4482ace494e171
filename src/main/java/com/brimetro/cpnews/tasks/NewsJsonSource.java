package com.brimetro.cpnews.tasks;

import com.brimetro.cpnews.application.FavoriteNewsApi;
import com.brimetro.cpnews.model.News;

import org.json.JSONException;

/**
 * Looks up the favorite id of one news item. It returns null when the item is not favorited.
 */
class NewsJsonSource implements JsonSource {

    final NewsFavoriteStateTask owner;
    final News news;

    NewsJsonSource(NewsFavoriteStateTask owner, News news) {
        this.owner = owner;
        this.news = news;
    }

    @Override
    public String loadJson() throws JSONException {
        return FavoriteNewsApi.getFavoriteId(news);
    }

}
