/*
 * Click handler for the popup's cancel button; it only dismisses the popup it was built with.
 */
package com.brimetro.cpnews.activity;

import android.view.View;

class DismissPopupListener implements View.OnClickListener {
   final ImageSourcePopupWindow popup;
    final ReportPublishActivity owner;
    DismissPopupListener(ImageSourcePopupWindow popup,ReportPublishActivity owner) {
        this.popup = popup;
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
