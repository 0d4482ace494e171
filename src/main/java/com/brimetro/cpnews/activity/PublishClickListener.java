/*
 * Publish button handler: each click calls send on the activity, with no checks of its own.
 */
package com.brimetro.cpnews.activity;

import android.view.View;

class PublishClickListener implements View.OnClickListener {
    final ITalkPublishActivity activity;

    PublishClickListener(ITalkPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.send();
    }
}
