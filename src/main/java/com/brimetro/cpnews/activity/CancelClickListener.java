/*
 * Cancel button handler for PhotoPopupWindow: it only dismisses the popup and leaves the publish
 * activity and its images unchanged.
 */
package com.brimetro.cpnews.activity;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final PhotoPopupWindow popupWindow;
    final ITalkPublishActivity activity;

    CancelClickListener(PhotoPopupWindow popupWindow, ITalkPublishActivity activity) {
        this.popupWindow = popupWindow;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
    }

}
