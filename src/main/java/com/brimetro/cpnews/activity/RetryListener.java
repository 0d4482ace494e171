package com.brimetro.cpnews.activity;

import android.content.DialogInterface;

/**
 * Starts a new UploadTask. With a token and some successes, that task resends only the keys in
 * failedKeys.
 */
class RetryListener implements DialogInterface.OnClickListener {
    final UploadCompleteTask task;

    RetryListener(UploadCompleteTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        task.activity.a(new UploadTask(task.activity));
    }
}
