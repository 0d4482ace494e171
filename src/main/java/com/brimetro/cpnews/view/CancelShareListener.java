/*
 * Ends the share sheet's cancel animation: only once the slide-out has finished is the content
 * hidden and the dialog cancelled, so the sheet leaves after it has moved off screen.
 */
package com.brimetro.cpnews.view;

import android.view.View;
import android.view.animation.Animation;

/** Cancel: when the slide-out ends the content is hidden and the sheet cancelled. */
class CancelShareListener implements Animation.AnimationListener {

    final ShareDialog dialog;

    CancelShareListener(ShareDialog shareDialog) {
        dialog = shareDialog;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        dialog.contentLayout.setVisibility(View.GONE);
        // cancel() rather than dismiss(), so the dialog's cancel listener also runs.
        dialog.cancel();
    }
}
