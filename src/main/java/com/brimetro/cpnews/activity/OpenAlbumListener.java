/*
 * Starts ImageBucketActivity for a result with code 10, using an intent built from popup.owner.q()
 * with EXTRA_INDEX set to 9, then dismisses the popup.
 */
package com.brimetro.cpnews.activity;

import android.view.View;

import com.andframe.feature.AfIntent;
import com.brimetro.cpnews.imageselector.ImageBucketActivity;

class OpenAlbumListener implements View.OnClickListener {
    final ImageSourcePopupWindow popup;
    final ReportPublishActivity owner;
    OpenAlbumListener(ImageSourcePopupWindow popup,ReportPublishActivity owner) {
        this.popup = popup;
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        AfIntent intent = new AfIntent(popup.owner.q(), ImageBucketActivity.class);
        intent.a("EXTRA_INDEX",9);
        popup.owner.startActivityForResult(intent, 10);
        popup.dismiss();
    }
}
