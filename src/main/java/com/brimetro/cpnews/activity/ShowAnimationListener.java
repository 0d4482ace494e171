/*
 * Tracks the bar show animation: isAnimating stays true while it runs, and isBarHidden turns false
 * when it ends.
 */
package com.brimetro.cpnews.activity;

import android.view.View;
import android.view.animation.Animation;

class ShowAnimationListener implements Animation.AnimationListener {
    final ITalkImagesActivity activity;

    ShowAnimationListener(ITalkImagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.isBarHidden = false;
        activity.isAnimating = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The bars are made visible at the start, or else the show animation would play on views
        // that are GONE.
        activity.titleLayout.setVisibility(View.VISIBLE);
        activity.bottomLayout.setVisibility(View.VISIBLE);
        activity.isAnimating = true;
    }
}
