/*
 * Turns an upload fraction into a whole percentage for activity.a, only while activity.z is
 * non-null and showing. For example, 0.456 becomes 45.
 */
package com.brimetro.cpnews.activity;

import com.andframe.l.a;

class UserInfoUploadProgressTask extends a{
	final UserInfoActivity activity;
	final double progress;
	UserInfoUploadProgressTask(UserInfoActivity controller,double progress){
		this.activity = controller;
		this.progress = progress;
	}
	@Override
	protected void a() {
		int percent = (int) ((progress) * 100);
		if (activity.z != null && activity.z.isShowing()) {
			activity.a(activity.z, "已上传"+percent+"%");
		}
	}
}
