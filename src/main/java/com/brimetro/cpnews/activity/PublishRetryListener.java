/*
 * Retry button of the publish failure dialog: it hands the activity a new PublishHandler, which
 * resends sendRequest with the keys already uploaded instead of uploading the pictures again.
 */
package com.brimetro.cpnews.activity;

import android.content.DialogInterface;

class PublishRetryListener implements DialogInterface.OnClickListener {
    final PublishHandler handler;

    PublishRetryListener(PublishHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.activity.a(new PublishHandler(handler.activity));
    }
}
