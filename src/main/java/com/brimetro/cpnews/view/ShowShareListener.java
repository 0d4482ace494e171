/*
 * Makes the share sheet's content visible as its slide-in starts. CancelShareListener sets it to
 * GONE at the end of the slide-out, so every new showing has to pass through here.
 */
package com.brimetro.cpnews.view;

import android.view.View;
import android.view.animation.Animation;

/** The share sheet's content shows as its slide-in starts. */
class ShowShareListener implements Animation.AnimationListener {

    final ShareDialog dialog;

    ShowShareListener(ShareDialog shareDialog) {
        dialog = shareDialog;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        dialog.contentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }
}
