package com.brimetro.cpnews.activity;

import android.content.DialogInterface;

class RetryPublishListener implements DialogInterface.OnClickListener {
    final PublishNewsTask owner;
    RetryPublishListener(PublishNewsTask owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Publishes again with the same uploadedKeys and token; no image is uploaded again.
        owner.owner.a(new PublishNewsTask(owner.owner));
    }
}
