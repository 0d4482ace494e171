/*
 * Supplies a favorite id, or null when there is none; parse failures surface as JSONException.
 */
package com.brimetro.cpnews.tasks;

import org.json.JSONException;

/**
 * A null result is read by NewsFavoriteStateTask as not favorited.
 */
public interface FavoriteIdSource {
    String loadFavoriteId() throws JSONException;
}
