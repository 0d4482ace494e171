package com.brimetro.cpnews.activity;

import android.content.DialogInterface;

class SubmitAnywayListener implements DialogInterface.OnClickListener {
    final ImageUploadCompleteTask owner;
    SubmitAnywayListener(ImageUploadCompleteTask owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Publishes only the successful keys in uploadedKeys; failed images are left out.
        owner.owner.a(new PublishNewsTask(owner.owner));
    }
}
