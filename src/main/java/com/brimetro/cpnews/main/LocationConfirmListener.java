/*
 * Confirm button of the location-switch prompt. It saves the detected location as the selected
 * one, stops the banner's auto-scroll, passes a new PageLoader to the fragment, and sets IS_SHOW
 * to true.
 */
package com.brimetro.cpnews.main;

import android.content.DialogInterface;

import com.brimetro.cpnews.application.LocationManager;
import com.brimetro.cpnews.main.list.PageLoader;
import com.brimetro.cpnews.model.GZLocation;

class LocationConfirmListener implements DialogInterface.OnClickListener {
    final NewsListFragment fragment;
    final GZLocation location;

    LocationConfirmListener(NewsListFragment fragment, GZLocation location) {
        this.fragment = fragment;
        this.location = location;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LocationManager.saveSelectedLocation(location.locationID);
        fragment.banner.stopAutoScroll();
        fragment.a(new PageLoader(fragment, null));
        // True here means onLoadFinished will not offer the prompt again after this reload.
        fragment.preferences.a("IS_SHOW", Boolean.valueOf(true));
    }
}
