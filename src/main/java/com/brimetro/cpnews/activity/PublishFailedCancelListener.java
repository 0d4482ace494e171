/*
 * Dialog button handler that calls reset on the PublishHandler's activity, whatever button index
 * it receives.
 */
package com.brimetro.cpnews.activity;

import android.content.DialogInterface;

/**
 * Cancel after a failed publish: resets the activity; uploaded images stay unpublished.
 */
class PublishFailedCancelListener implements DialogInterface.OnClickListener {
	final PublishHandler handler;

	PublishFailedCancelListener(PublishHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		handler.activity.reset();
	}
}
