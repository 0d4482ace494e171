/*
 * Publish choice of the partial-upload-failure dialog: it passes a new PublishHandler to the
 * activity, as UploadCompleteTask does when nothing failed.
 */
package com.brimetro.cpnews.activity;

import android.content.DialogInterface;

class PublishAnywayListener implements DialogInterface.OnClickListener {
    final UploadCompleteTask task;

    PublishAnywayListener(UploadCompleteTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        task.activity.a(new PublishHandler(task.activity));
    }

}
