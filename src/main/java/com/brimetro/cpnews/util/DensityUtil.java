/*
 * Converts a dp length to pixels by delegating to com.andframe.feature.e.
 */
package com.brimetro.cpnews.util;

import android.content.Context;

/**
 * 尺寸换算
 */
public class DensityUtil {

    public static int dpToPx(Context context, int dp) {
        return com.andframe.feature.e.a(context, dp);
    }
}
