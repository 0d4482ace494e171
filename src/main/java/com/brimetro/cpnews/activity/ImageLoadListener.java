/*
 * Image-load callback for the content screen's portrait: both outcomes draw on the background of
 * activity.portraitView rather than on the ImageView passed in.
 */
package com.brimetro.cpnews.activity;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import cn.com.gog.R;

class ImageLoadListener implements com.andframe.k.f {
    final ITalkContentActivity activity;

    ImageLoadListener(ITalkContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean a(ImageView view, Drawable drawable) {
        activity.portraitView.setBackgroundDrawable(drawable);
        return true;
    }

    @Override
    public boolean a(ImageView view, String url, Throwable e) {
        // On a load error the default square portrait is used instead.
        activity.portraitView.setBackgroundResource(R.drawable.user_portrait_default_square);
        return true;
    }

}
