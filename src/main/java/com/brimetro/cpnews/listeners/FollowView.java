/*
 * Lets tasks set a follow button's icon and visibility without knowing the view.
 */
package com.brimetro.cpnews.listeners;

public interface FollowView {
    void showUnfollowed();
    void showFollowed();
    void showFollowButton();
    void hideFollowButton();
}
