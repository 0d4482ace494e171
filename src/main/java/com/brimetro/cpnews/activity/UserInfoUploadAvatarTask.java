/*
 * Uploads a local avatar file to Qiniu. It fetches an upload token into activity.qiniuToken, where
 * UserInfoSaveAvatarTask later reads the base URL, and stores the file under a random UUID key.
 * The activity is passed as the upload's completion and progress handler, so b(Message) deals only
 * with the f() case.
 */
package com.brimetro.cpnews.activity;

import android.os.Message;

import com.andframe.g.a;
import com.brimetro.cpnews.api.ApiFactory;
import com.brimetro.cpnews.api.QiniuApi;
import com.brimetro.cpnews.application.Application;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.util.UUID;

import org.json.JSONException;

class UserInfoUploadAvatarTask extends
		com.andframe.l.i {
	private String filePath;
	final UserInfoActivity activity;
	public UserInfoUploadAvatarTask(UserInfoActivity controller,String filePath) {
		this.activity = controller;
		this.filePath = filePath;
	}

	@Override
	protected void a(Message msg) throws JSONException {
		QiniuApi api = ApiFactory.qiniuApi();
		UploadManager uploadManager = new UploadManager(QiniuApi.getUploadConfiguration());
		String uid = activity.user.uid;
		String token = activity.user.token;
		activity.qiniuToken = api.getProfileImageToken(uid, token);
		String key = UUID.randomUUID().toString();
		// The UploadOptions arguments are: no extra params, no mime type, CRC check off, the
		// activity as progress handler, and no cancellation signal.
		uploadManager.put(filePath, key, activity.qiniuToken.qiniuToken, activity, new UploadOptions(null, null, false, activity, null));
		
	}

	@Override
	public boolean a() {
		activity.e("正在上传头像...");
		return super.a();
	}

	@Override
	protected boolean b(Message msg) {
		if (f()) {
			activity.r();
			if (Application.getInstance().isDebug()) {
				activity.a("上传失败", a.a(m_2, ""));
			} else {
				activity.c("上传失败");
			}
		}
		return false;
	}

}
