/*
 * Runs one publish attempt for ITalkPublishActivity in the background and reports the outcome on
 * its screen. a(Message) builds the picture URL list from the activity's uploaded keys and sends
 * sendRequest. a() also posts an ITalkPublishProgressTask bound to this handler. b(Message)
 * handles the result, and on a failure with pictures it offers a retry that runs a new handler on
 * the same activity state.
 */
package com.brimetro.cpnews.activity;

import android.os.Message;

import com.andframe.g.a;
import com.brimetro.cpnews.api.ApiFactory;
import com.brimetro.cpnews.api.SceneNewsApi;
import com.brimetro.cpnews.application.Application;

import java.util.ArrayList;

class PublishHandler extends com.andframe.l.i {

	final ITalkPublishActivity activity;

	PublishHandler(ITalkPublishActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected void a(Message msg) {
		SceneNewsApi sceneNewsApi = ApiFactory.sceneNewsApi();
		// A new list on every run keeps a retry from appending the same URLs twice; each entry is
		// getBaseUrl() followed by one uploaded key.
		activity.sendRequest.pictureUrls = new ArrayList<>();
		if (activity.sendRequest.hasPic && !com.andframe.m.b.b.a(activity.uploadedKeys)) {
			for (String key : activity.uploadedKeys) {
				activity.sendRequest.pictureUrls.add(activity.qiniuToken.getBaseUrl() + key);
			}
		}
		sceneNewsApi.addSeeScene(activity.sendRequest);
	}

	@Override
	public boolean a() {
		Application.a(new ITalkPublishProgressTask(this));
		return super.a();
	}


	@Override
	protected boolean b(Message msg) {
		activity.r();
		// When e() is true the success text is shown and the screen is closed; otherwise the
		// message depends on whether pictures were part of the request.
		if (e()) {
			activity.d("发布成功");
			activity.q().finish();
		} else {
			if (activity.sendRequest.hasPic) {
				//发布出现异常
				activity.a("发布出现异常", "图片已将上传到服务器。您可以选择:\r\n点击【重试】再次发布\r\n点击【取消】取消任务\r\n",
						"重试", new PublishRetryListener(this),
						"取消", new PublishFailedCancelListener(this));
			} else {
				// Only when g() is true (Application.isDebug) does the dialog carry the detail
				// from m_2; otherwise a short fixed message is shown.
				if (Application.getInstance().g()) {
					activity.a("发布异常", a.a(m_2, "发布异常"));
				} else {
					activity.c("发布出现异常");
				}
			}
		}
		return false;
	}
}
