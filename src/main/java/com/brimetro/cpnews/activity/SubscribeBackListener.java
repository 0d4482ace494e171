/*
 * Click handler that passes a click on its view to the subscribe screen's onBackPressed.
 */
package com.brimetro.cpnews.activity;

import android.view.View;

class SubscribeBackListener implements View.OnClickListener {
	final SubscribeActivity activity;
	SubscribeBackListener(SubscribeActivity controller){
		this.activity = controller;
	}
	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
