/*
 * Replace button of the location-change prompt: it switches to the located area, fetches its
 * weather, and sets IS_SHOW to true so the question is not repeated.
 */
package com.brimetro.cpnews.main;

import android.content.DialogInterface;

import com.brimetro.cpnews.model.GZLocation;

class LocationChangeConfirmListener implements
		DialogInterface.OnClickListener {

	final GZLocation location;
	final ConvenienceFragment fragment;

	LocationChangeConfirmListener(ConvenienceFragment fragment, GZLocation location) {
		this.location = location;
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// locationId is set before the task starts, because WeatherFetchTask reads it when it
		// runs.
		fragment.locationId = location.locationID;
		fragment.a(new WeatherFetchTask(fragment));
		fragment.settings.a("IS_SHOW", (Object) true);
	}
}
