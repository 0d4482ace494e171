// Stands in for AndFrame's class com.andframe.feature.e (screen size and dp conversion), written from the app's calls.
package com.andframe.feature;

import android.content.Context;
import android.util.DisplayMetrics;

public class e {

    private final DisplayMetrics metrics;

    public e(Context context) {
        metrics = context.getResources().getDisplayMetrics();
    }

    /** 屏幕宽度（像素） */
    public int a() {
        return metrics.widthPixels;
    }

    /** 屏幕高度（像素） */
    public int b() {
        return metrics.heightPixels;
    }

    /** dp 换成像素 */
    public int a(float dp) {
        return (int) (dp * metrics.density + 0.5f);
    }

    /** dp 换成像素 */
    public static int a(Context context, float dp) {
        return new e(context).a(dp);
    }
}
