/*
 * Ends the share dialog's slide-out: when the animation finishes it hides the dialog's content,
 * then hands a DismissShareTask built from this listener to com.andframe.c.b.a.
 */
package com.brimetro.cpnews.view;

import android.view.View;
import android.view.animation.Animation;

class ShareHideAnimationListener implements Animation.AnimationListener {

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		dialog.contentLayout.setVisibility(View.GONE);
		com.andframe.c.b.a(new DismissShareTask(this));
	}

    public ShareHideAnimationListener(ShareDialog shareDialog) {
        dialog = shareDialog;
    }

	final ShareDialog dialog;
}
