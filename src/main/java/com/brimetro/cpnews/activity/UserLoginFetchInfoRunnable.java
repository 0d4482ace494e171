/*
 * Runs the OAuth login call off the main thread using the listener's OauthUserSend. The returned
 * user, null or not, goes to UserLoginFinishTask through Application.a. Any exception instead goes
 * back to the main thread through runOnUiThread, which calls activity.r() and shows a failure
 * toast.
 */
package com.brimetro.cpnews.activity;

import android.util.Log;
import android.widget.Toast;

import com.brimetro.cpnews.api.ApiFactory;
import com.brimetro.cpnews.api.UserApi;
import com.brimetro.cpnews.application.Application;
import com.brimetro.cpnews.model.User;

class UserLoginFetchInfoRunnable implements Runnable {
	final UserLoginDataListener listener;

	UserLoginFetchInfoRunnable(UserLoginDataListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		Log.d("api", listener.send.toString());
		try {
			UserApi userApi = ApiFactory.userApi();

			// user can be null and is passed on unchanged; the finish task reports it as a failure.
			User user = userApi.oauthLogin(listener.send);
			if (user == null) {
				Log.d("api", "user null");
			} else {
				Log.d("api", user.toString());
			}
			Application.a(new UserLoginFinishTask(this, user));

		} catch (Exception e) {
			// Toast 只能在主线程显示
			listener.activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					listener.activity.r();
					Toast.makeText(listener.activity, "获取信息失败  : Exception",
							Toast.LENGTH_SHORT).show();
				}
			});
			e.printStackTrace();
		}
	}
}
