package com.brimetro.cpnews.activity;

import com.andframe.l.a;
import com.brimetro.cpnews.application.Application;
import com.brimetro.cpnews.model.User;

class UserLoginFinishTask extends a {
	final User user;
	final UserLoginFetchInfoRunnable task;

	UserLoginFinishTask(UserLoginFetchInfoRunnable controller, User user) {
		this.task = controller;
		this.user = user;
	}
	@Override
	protected void a() {
		// The user is stored as given, including null when the server returned none.
		Application.getInstance().setUser(user);
		Application.getInstance().n();
		task.listener.activity.r();
		// The login screen is finished after the user is stored.
		task.listener.activity.finish();
	}
}
