/*
 * Dialog button handler that calls reset on the activity reached through the PublishNewsTask it
 * holds.
 */
package com.brimetro.cpnews.activity;

import android.content.DialogInterface;

class CancelPublishListener implements DialogInterface.OnClickListener {
    final PublishNewsTask owner;
    CancelPublishListener(PublishNewsTask owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.owner.reset();
    }
}
