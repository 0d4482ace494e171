/*
 * Camera button handler for PhotoPopupWindow; it hands the activity's photoTempFile and code 20 to
 * com.andframe.m.a.b.a, then dismisses the popup.
 */
package com.brimetro.cpnews.activity;

import android.view.View;

class CameraClickListener implements View.OnClickListener {
    final PhotoPopupWindow popupWindow;
    final ITalkPublishActivity activity;

    CameraClickListener(PhotoPopupWindow popupWindow, ITalkPublishActivity activity) {
        this.popupWindow = popupWindow;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        com.andframe.m.a.b.a(popupWindow.activity.q(), popupWindow.activity.photoTempFile, 20);
        popupWindow.dismiss();
    }

}
