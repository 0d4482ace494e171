/*
 * Handles the result of an avatar upload. An OK ResponseInfo starts UserInfoSaveAvatarTask with
 * the same image key, and any other result shows the upload-failed message.
 */
package com.brimetro.cpnews.activity;

import com.andframe.l.a;
import com.qiniu.android.http.ResponseInfo;

class UserInfoUploadResultTask extends a{
	private String imageKey ;
	private ResponseInfo result;
	final UserInfoActivity activity;
	UserInfoUploadResultTask(UserInfoActivity controller,ResponseInfo info,String key){
		this.activity = controller;
		this.result = info;
		this.imageKey = key;
	}
	@Override
	protected void a() {
		activity.r();
		if (result.isOK()) {
			activity.a(new UserInfoSaveAvatarTask(activity,imageKey));
		}else {
			activity.c("上传失败");
		}
	}
}
