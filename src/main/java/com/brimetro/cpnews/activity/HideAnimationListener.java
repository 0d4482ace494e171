/*
 * Tracks the bar hide animation, keeping isAnimating true while it runs and setting isBarHidden
 * once the bars are gone.
 */
package com.brimetro.cpnews.activity;

import android.view.View;
import android.view.animation.Animation;

class HideAnimationListener implements Animation.AnimationListener {
    final ITalkImagesActivity activity;

    HideAnimationListener(ITalkImagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Visibility becomes GONE only at the end, so the bars stay on screen while they animate
        // out.
        activity.titleLayout.setVisibility(View.GONE);
        activity.bottomLayout.setVisibility(View.GONE);
        activity.isBarHidden = true;
        activity.isAnimating = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.isAnimating = true;
    }
}
