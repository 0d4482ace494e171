/*
 * Lets tasks set a favorite button's icon and visibility without knowing the view.
 */
package com.brimetro.cpnews.listeners;

public interface FavoriteView {
    void showUnfavorited();
    void showFavorited();
    void showFavoriteButton();
    void hideFavoriteButton();
}
