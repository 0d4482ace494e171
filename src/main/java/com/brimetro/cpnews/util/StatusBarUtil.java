/*
 * Reads the status bar height from the platform's status_bar_height dimension and tints the status
 * bar on Android 5.0 and later; on older versions setStatusBarColor does nothing.
 */
package com.brimetro.cpnews.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.WindowManager;

/**
 * 状态栏：高度与颜色
 */
public class StatusBarUtil {

    /** 状态栏高度（像素），系统未给出时为 0 */
    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when no such resource exists, and the next line maps that to
        // height 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The window must draw system bar backgrounds, or setStatusBarColor has no visible
            // effect.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(color);
        }
    }
}
