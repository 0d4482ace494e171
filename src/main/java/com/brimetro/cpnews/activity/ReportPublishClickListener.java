/*
 * Click handler that calls submitReport on the report activity, whatever view was clicked.
 */
package com.brimetro.cpnews.activity;

import android.view.View;

class ReportPublishClickListener implements View.OnClickListener {
    final ReportPublishActivity owner;

    ReportPublishClickListener(ReportPublishActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.submitReport();
    }
}
