/*
 * Click handler that puts owner back into its loading state with showLoading, then calls reload.
 */
package com.brimetro.cpnews.main.list;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final BaseModule owner;

    RetryClickListener(BaseModule owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.showLoading();
        owner.reload();
    }
}
