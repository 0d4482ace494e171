/*
 * Background task behind AddressInfo.startLoad. a(Message) runs fetchInfo and lets an IOException
 * reach the framework. a() records the task in AddressInfo.task before starting, and b(Message)
 * clears it.
 */
package com.brimetro.cpnews.application;

import android.os.Message;

import java.io.IOException;

final class LoadAddressTask extends com.andframe.l.i {
	@Override
	protected void a(Message msg) throws IOException {
		AddressInfo.fetchInfo();
	}

	@Override
	public boolean a() {
		// task is set before super.a() so that startLoad calls made meanwhile see a load in flight
		// and post nothing.
		AddressInfo.task = this;
		return super.a();
	}

	@Override
	protected boolean b(Message msg) {
		// Clearing task lets a later startLoad try again when loaded is still false.
		AddressInfo.task = null;
		return false;
	}

}
