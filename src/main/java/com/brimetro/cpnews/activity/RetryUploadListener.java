package com.brimetro.cpnews.activity;

import android.content.DialogInterface;

class RetryUploadListener implements DialogInterface.OnClickListener {
    final ImageUploadCompleteTask owner;
    RetryUploadListener(ImageUploadCompleteTask owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // qiniuToken is set and uploadedKeys is non-empty here, so UploadImagesTask re-uploads only
        // the keys in failedKeys.
        owner.owner.a(new UploadImagesTask(owner.owner));
    }
}
