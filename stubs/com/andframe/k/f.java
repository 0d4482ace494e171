// Stands in for AndFrame's interface com.andframe.k.f (image load listener), written from the app's calls.
package com.andframe.k;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public interface f {

    /** 图片加载完成（在主线程）；image 为加载的目标控件，没有时为 null */
    boolean a(ImageView image, Drawable drawable);

    /** 图片加载失败（在主线程） */
    boolean a(ImageView image, String url, Throwable throwable);
}
