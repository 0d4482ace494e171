/*
 * Cancel button of the location-switch prompt: it passes IS_SHOW = true to the fragment's
 * preferences, and onLoadFinished returns early when IS_SHOW reads true.
 */
package com.brimetro.cpnews.main;

import android.content.DialogInterface;

class LocationCancelListener implements DialogInterface.OnClickListener {
    final NewsListFragment fragment;

    LocationCancelListener(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.preferences.a("IS_SHOW", Boolean.valueOf(true));
    }
}
