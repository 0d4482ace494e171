package com.brimetro.cpnews.view;

import android.view.View;
import android.view.animation.Animation;

class ShareHideAnimationListener implements Animation.AnimationListener {

	@Override
	public void onAnimationStart(Animation arg0) {

	}

	@Override
	public void onAnimationRepeat(Animation arg0) {

	}

	/**
	 * The content is hidden when the slide-out ends, and dismissal goes to a DismissShareTask.
	 */
	@Override
	public void onAnimationEnd(Animation arg0) {
		dialog.contentLayout.setVisibility(View.GONE);
		com.andframe.c.b.a(new DismissShareTask(this));
	}

    public ShareHideAnimationListener(ShareDialog shareDialog) {
        dialog = shareDialog;
    }

	final ShareDialog dialog;
}
