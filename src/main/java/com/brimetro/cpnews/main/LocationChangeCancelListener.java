package com.brimetro.cpnews.main;

import android.content.DialogInterface;

class LocationChangeCancelListener implements
		DialogInterface.OnClickListener {

	final ConvenienceFragment fragment;

	LocationChangeCancelListener(ConvenienceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		// Marks the prompt as answered so promptLocationChange does not show it again.
		fragment.settings.a("IS_SHOW", (Object) true);
	}
}
