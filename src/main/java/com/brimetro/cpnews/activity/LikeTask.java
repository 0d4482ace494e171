/*
 * Sends one like for the shown news item and keeps the like count on screen in step. a() guards
 * and starts the task, a(Message) calls the news API, and b(Message) settles the count and the
 * result. activity.pendingTask acts as the shared lock: a() sets it and b(Message) clears it, so a
 * second tap while a like is pending only gets a message.
 */
package com.brimetro.cpnews.activity;

import android.app.Activity;
import android.os.Message;

import com.andframe.feature.AfIntent;
import com.brimetro.cpnews.api.ApiFactory;
import com.brimetro.cpnews.api.SceneNewsApi;
import com.brimetro.cpnews.application.Application;
import com.brimetro.cpnews.model.User;

import org.json.JSONException;

class LikeTask extends com.andframe.l.i {
    final ITalkContentActivity activity;

    LikeTask(ITalkContentActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void a(Message msg) throws JSONException {
        SceneNewsApi sceneNewsApi = ApiFactory.sceneNewsApi();
        User user = Application.getInstance().getCurrentUser();
        if (user == null) {
            sceneNewsApi.addUserAttitude(activity.sceneNews.snid, "3");
        } else {
            sceneNewsApi.addUserAttitude(user.uid, activity.sceneNews.snid, "3", user.token);
        }
    }

    @Override
    public boolean a() {
        boolean success = false;
        if (Application.getInstance().getCurrentUser() == null) {
            activity.a(UserLoginActivity.class);
        } else if (activity.pendingTask != null) {
            activity.d("正在提交...");
        } else {
            activity.pendingTask = this;
            // The count is raised on screen before the request. With attitudeNum 5 the text reads
            // 6 at once, and b(Message) later shows 6 on success or 5 again on failure.
            activity.praiseText.setText(String.valueOf(activity.sceneNews.attitudeNum + 1));
            success = super.a();
        }
        return success;
    }

    @Override
    protected boolean b(Message msg) {
        activity.pendingTask = null;
        if (e()) {
            activity.sceneNews.attitudeNum += 1;
            AfIntent intent = new AfIntent();
            intent.a("EXTRA_RESULT", activity.sceneNews);
            // The updated news is returned under EXTRA_RESULT.
            activity.setResult(Activity.RESULT_OK, intent);
        } else if (Application.getInstance().isDebug()) {
            activity.a("点赞失败", com.andframe.g.a.a(m_2, "点赞失败"));
        } else {
            activity.c("点赞失败");
        }
        activity.praiseText.setText(String.valueOf(activity.sceneNews.attitudeNum));
        return false;
    }
}
