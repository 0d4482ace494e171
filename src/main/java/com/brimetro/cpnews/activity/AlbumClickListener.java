/*
 * Album button handler for PhotoPopupWindow: it opens ImageBucketActivity for a result, then
 * closes the popup.
 */
package com.brimetro.cpnews.activity;

import android.view.View;

import com.andframe.feature.AfIntent;
import com.brimetro.cpnews.imageselector.ImageBucketActivity;

class AlbumClickListener implements View.OnClickListener {
    final PhotoPopupWindow popupWindow;
    final ITalkPublishActivity activity;

    AlbumClickListener(PhotoPopupWindow popupWindow, ITalkPublishActivity activity) {
        this.popupWindow = popupWindow;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AfIntent intent = new AfIntent(popupWindow.activity.q(), ImageBucketActivity.class);
        intent.a("EXTRA_INDEX", 9);
        // Request code 10 identifies this result when it returns to popupWindow.activity; the
        // popup is dismissed only after the launch.
        popupWindow.activity.startActivityForResult(intent, 10);
        popupWindow.dismiss();
    }

}
