/*
 * Reports the screen width in pixels by asking a new com.andframe.feature.e built on the context.
 */
package com.brimetro.cpnews.util;

import android.content.Context;

/**
 * 屏幕尺寸
 */
public class ScreenUtils {

    /** 屏幕宽度（像素） */
    public static int getScreenWidth(Context context) {
        return new com.andframe.feature.e(context).a();
    }
}
