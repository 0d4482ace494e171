/*
 * Calls b.a with popup.owner.q(), the activity's photoTempFile and the number 20, then dismisses
 * the popup.
 */
package com.brimetro.cpnews.activity;

import android.view.View;

import com.andframe.m.a.b;

class OpenCameraListener implements View.OnClickListener {
    final ImageSourcePopupWindow popup;
    final ReportPublishActivity owner;
    OpenCameraListener(ImageSourcePopupWindow popup,ReportPublishActivity owner) {
        this.popup = popup;
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        b.a(popup.owner.q(), popup.owner.photoTempFile, 20);
        popup.dismiss();
    }
}
