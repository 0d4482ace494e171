/*
 * Drives a title bar with back, favorite, follow and share buttons that it finds in the host's
 * layout. The constructor binds the views only when hasContentView() is true, and it holds the
 * activity weakly so the back button can finish it. Callers pick which buttons are visible with
 * showButton and attach their own click handlers. Favorite and follow tasks change the icons and
 * visibility through the FavoriteView and FollowView methods. Every public method dereferences the
 * buttons, so the content view must have been found at construction.
 */
package com.brimetro.cpnews.adapter;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.gog.R;

import com.andframe.activity.a.d;
import com.andframe.activity.a.f;
import com.brimetro.cpnews.util.StatusBarUtil;
import com.brimetro.cpnews.listeners.FavoriteView;
import com.brimetro.cpnews.listeners.FollowView;

import java.lang.ref.WeakReference;

public class FavoriteTitleBar extends PaddedModule implements OnClickListener, FavoriteView, FollowView {
    private TextView backButton = null;
    private ImageView shareButton = null;
    private ImageView favoriteButton = null;
    private ImageView followButton = null;
    /**
     * Weak, so the bar does not keep the activity alive; get() can return null once the activity
     * is collected, which onClick checks.
     */
    private WeakReference<Activity> activityRef = null;

    public FavoriteTitleBar(d activity) {
        super(activity);
        // When there is no content view, every button field stays null and activityRef stays null.
        if (hasContentView()) {
            backButton = activity.c(R.id.titlebar_content_goback);
            favoriteButton = activity.c(R.id.titlebar_content_favorite);
            followButton = activity.c(R.id.titlebar_content_follow);
            shareButton = activity.c(R.id.titlebar_content_share);
            activityRef = new WeakReference<Activity>(activity.q());
            // The share button starts with this as its listener, but onClick acts only on the back
            // id, so share clicks do nothing until setShareClickListener replaces the listener.
            shareButton.setOnClickListener(this);
            backButton.setOnClickListener(this);
        }
    }

    @Override
    protected View createContentView(f parent) {
        // The status bar color is set only on KitKat or later, and only when the parent's context
        // is an Activity, because the helper takes an Activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (parent.getContext() instanceof Activity) {
                StatusBarUtil.setStatusBarColor(((Activity) parent.getContext()), 0x55000000);
            }
        }
        return parent.findViewById(R.id.titlebar_content_layout);
    }

    /**
     * 1 shows the favorite button, 2 the follow button, 3 the share button; any other value hides all three.
     */
    public void showButton(int id) {
        // Cases 1 to 3 each show one button and leave the others as they were, so showButton(1)
        // then showButton(3) leaves favorite and share both visible; only the default branch hides
        // anything.
        switch (id) {
            case 1:
                favoriteButton.setVisibility(View.VISIBLE);
                break;
            case 2:
                followButton.setVisibility(View.VISIBLE);
                break;
            case 3:
                shareButton.setVisibility(View.VISIBLE);
                break;
            default:
                favoriteButton.setVisibility(View.GONE);
                followButton.setVisibility(View.GONE);
                shareButton.setVisibility(View.GONE);
        }
    }

    public void setFavoriteClickListener(OnClickListener listener) {
        favoriteButton.setOnClickListener(listener);
    }

    public void setFollowClickListener(OnClickListener listener) {
        followButton.setOnClickListener(listener);
    }

    public void setShareClickListener(OnClickListener listener) {
        shareButton.setOnClickListener(listener);
    }

    @Override
    public void onClick(View v) {
        // A null activityRef means the constructor found no content view, so the click is ignored.
        if (activityRef != null) {
            int viewId = v.getId();
            if (viewId == R.id.titlebar_content_goback) {
                Activity activity = activityRef.get();
                if (activity != null) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * These methods only swap an image or a visibility and keep no state, so the last caller's
     * state is what shows.
     */
    @Override
    public void showUnfavorited() {
        favoriteButton.setImageResource(R.drawable.icon_unfavorited);
    }

    @Override
    public void showFavorited() {
        favoriteButton.setImageResource(R.drawable.icon_favorited);
    }

    @Override
    public void showFavoriteButton() {
        favoriteButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideFavoriteButton() {
        favoriteButton.setVisibility(View.GONE);
    }

    @Override
    public void showUnfollowed() {
        followButton.setImageResource(R.drawable.icon_unfollowed);
    }

    @Override
    public void showFollowed() {
        followButton.setImageResource(R.drawable.icon_followed);
    }

    @Override
    public void showFollowButton() {
        followButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideFollowButton() {
        followButton.setVisibility(View.GONE);
    }
}
