/*
 * Dialog button handler that reaches the activity through the given ImageUploadCompleteTask and
 * calls its reset, ignoring the dialog and button passed in.
 */
package com.brimetro.cpnews.activity;

import android.content.DialogInterface;

class CancelUploadListener implements DialogInterface.OnClickListener {
    final ImageUploadCompleteTask owner;
    CancelUploadListener(ImageUploadCompleteTask owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.owner.reset();
    }
}
