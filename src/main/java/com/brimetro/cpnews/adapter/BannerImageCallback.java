/*
 * Callback for loading one banner slide's image. It shows the loaded drawable in the ImageView
 * given to its constructor. If the load fails, it shows img_default there instead.
 */
package com.brimetro.cpnews.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import cn.com.gog.R;

import com.andframe.k.f;

class BannerImageCallback implements f {

    final NewsBanner owner;
    final ImageView imageView;

    BannerImageCallback(NewsBanner owner, ImageView imageView) {
        this.owner = owner;
        this.imageView = imageView;
    }

    @Override
    public boolean a(ImageView imageView, Drawable drawable) {
        // Uses the field captured at construction, not the imageView parameter, so the drawable
        // goes to the slide this callback was created for.
        this.imageView.setImageDrawable(drawable);
        return false;
    }

    @Override
    public boolean a(ImageView imageView, String url, Throwable throwable) {
        this.imageView.setImageResource(R.drawable.img_default);
        return false;
    }
}
