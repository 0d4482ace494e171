/*
 * Image-load callbacks that set the result as the background of activity.portraitImage: the loaded
 * drawable on success, or the default square portrait on failure. Both callbacks return false.
 */
package com.brimetro.cpnews.activity;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import cn.com.gog.R;

class UserInfoImageListener implements com.andframe.k.f {
	final UserInfoActivity activity;
	UserInfoImageListener(UserInfoActivity controller) {
		this.activity = controller;
	}
	@Override
	public boolean a(ImageView image, Drawable drawable) {
		activity.portraitImage.setBackgroundDrawable(drawable);
		return false;
	}

	@Override
	public boolean a(ImageView image, String url, Throwable throwable) {
		activity.portraitImage.setBackgroundResource(R.drawable.user_portrait_default_square);
		return false;
	}

}
