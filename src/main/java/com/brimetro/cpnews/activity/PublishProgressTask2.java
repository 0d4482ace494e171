package com.brimetro.cpnews.activity;

import com.andframe.l.a;

class PublishProgressTask2 extends a {

	final PublishHandler handler;

	PublishProgressTask2(PublishHandler handler) {
		super();
		this.handler = handler;
	}

	@Override
	protected void a() {
		handler.activity.e("正在发布...");
	}
}
