/*
 * Image callback for a SceneNewsViewHolder avatar. The Drawable callback makes that drawable
 * portraitView's background; the callback with a URL and a Throwable uses the default square
 * portrait resource instead. Both ignore the view argument and return true.
 */
package com.brimetro.cpnews.main;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import cn.com.gog.R;

import com.andframe.k.f;

class PortraitLoadListener implements f {
	final SceneNewsViewHolder owner;

	PortraitLoadListener(SceneNewsViewHolder owner) {
		this.owner = owner;
	}

	@Override
	public boolean a(ImageView view, Drawable drawable) {
		this.owner.portraitView.setBackgroundDrawable(drawable);
		return true;
	}

	@Override
	public boolean a(ImageView view, String url, Throwable e) {
		this.owner.portraitView.setBackgroundResource(R.drawable.user_portrait_default_square);
		return true;
	}
}
