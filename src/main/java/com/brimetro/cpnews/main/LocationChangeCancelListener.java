/*
 * Cancel button of the location-change prompt: it stores IS_SHOW as true so the prompt stops, and
 * locationId stays as it was.
 */
package com.brimetro.cpnews.main;

import android.content.DialogInterface;

class LocationChangeCancelListener implements
		DialogInterface.OnClickListener {

	final ConvenienceFragment fragment;

	LocationChangeCancelListener(ConvenienceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		fragment.settings.a("IS_SHOW", (Object) true);
	}
}
