/*
 * Retry tap on the empty view: it shows the loading view, then calls refresh, which does nothing
 * if a load is still running.
 */
package com.brimetro.cpnews.activity.base;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final ModuleListActivity owner;

    RetryClickListener(ModuleListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.prepareRefresh();
        owner.refresh();
    }
}
