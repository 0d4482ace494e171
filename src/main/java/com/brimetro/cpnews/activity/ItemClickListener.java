/*
 * Connects grid item clicks on the publish screen to ITalkPublishActivity; the listener keeps no
 * state beyond the activity reference, so one instance serves every click.
 */
package com.brimetro.cpnews.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Any position calls chooseImageSource(). Position and id are ignored.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
    final ITalkPublishActivity activity;

    ItemClickListener(ITalkPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.chooseImageSource();
    }
}
