/*
 * Tap handler for the location icon of the LOCATION column. It builds a LocationPickerDialog
 * preset to the selected location and registers the fragment as listener, so that a pick reaches
 * onLocationSelected.
 */
package com.brimetro.cpnews.main;

import android.view.View;

import com.brimetro.cpnews.application.LocationManager;
import com.brimetro.cpnews.view.LocationPickerDialog;

class LocationDialogClickListener implements View.OnClickListener {
    final NewsListFragment fragment;

    LocationDialogClickListener(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A new dialog is built on every tap and stored in the fragment, replacing any earlier
        // one.
        fragment.locationDialog = new LocationPickerDialog(fragment, LocationManager.getSelectedLocation());
        fragment.locationDialog.setLocationListener(fragment);
        fragment.locationDialog.show();
    }
}
