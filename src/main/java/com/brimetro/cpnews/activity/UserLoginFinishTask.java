package com.brimetro.cpnews.activity;

import com.andframe.l.a;
import com.brimetro.cpnews.application.Application;
import com.brimetro.cpnews.model.User;

class UserLoginFinishTask extends a {
	final User user;
	final UserLoginFetchInfoRunnable task;

	UserLoginFinishTask(UserLoginFetchInfoRunnable task, User user) {
		this.task = task;
		this.user = user;
	}
	@Override
	protected void a() {
		// Without a user from the server the login failed: the progress goes and the screen stays.
		if (user == null) {
			task.listener.activity.r();
			task.listener.activity.c("登录失败");
			return;
		}
		Application.getInstance().setUser(user);
		Application.getInstance().n();
		task.listener.activity.r();
		// The login screen is finished after the user is stored.
		task.listener.activity.finish();
	}
}
