/*
 * Cancel choice of the partial-upload-failure dialog that UploadCompleteTask shows; it calls reset
 * on the publish activity.
 */
package com.brimetro.cpnews.activity;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final UploadCompleteTask task;

    CancelDialogListener(UploadCompleteTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        task.activity.reset();
    }
}
