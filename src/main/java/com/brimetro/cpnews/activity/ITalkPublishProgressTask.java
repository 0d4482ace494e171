/*
 * Task whose callback calls e with a publishing message on the activity held by the given
 * PublishHandler.
 */
package com.brimetro.cpnews.activity;

import com.andframe.l.a;

class ITalkPublishProgressTask extends a {

	final PublishHandler handler;

	ITalkPublishProgressTask(PublishHandler handler) {
		super();
		this.handler = handler;
	}

	@Override
	protected void a() {
		handler.activity.e("正在发布...");
	}
}
