/*
 * Sends owner.sendRequest through SceneNewsApi.addSeeScene after filling pictureUrls. When hasPic
 * is set and b.a(uploadedKeys) is false, pictureUrls gets qiniuToken's base URL joined with each
 * uploaded key. a() first passes a PublishProgressTask to Application.a. In b, when e() holds,
 * owner.q().finish() is called. A failure with pictures offers retry, which runs a new
 * PublishNewsTask, or cancel, which resets. A failure without pictures shows a debug dialog or a
 * short message.
 */
package com.brimetro.cpnews.activity;

import android.os.Message;

import com.andframe.g.a;
import com.andframe.l.i;
import com.andframe.m.b.b;
import com.brimetro.cpnews.api.ApiFactory;
import com.brimetro.cpnews.api.SceneNewsApi;
import com.brimetro.cpnews.application.Application;

import java.util.ArrayList;

class PublishNewsTask extends i {
    PublishNewsTask(ReportPublishActivity owner) {
        super();
        this.owner = owner;
    }
    final ReportPublishActivity owner;

    @Override
    protected void a(Message msg) {
        SceneNewsApi sceneNewsApi = ApiFactory.sceneNewsApi();
        // A fresh list on each run, so a retried publish does not repeat URLs left from the last
        // attempt.
        owner.sendRequest.pictureUrls = new ArrayList<String>();
        if (owner.sendRequest.hasPic && !b.a(owner.uploadedKeys)) {
            for (String key : owner.uploadedKeys) {
                owner.sendRequest.pictureUrls.add(owner.qiniuToken.getBaseUrl() + key);
            }
        }
        sceneNewsApi.addSeeScene(owner.sendRequest);
    }

    @Override
    public boolean a() {
        Application.a(new PublishProgressTask(this));
        return super.a();
    }

    @Override
    protected boolean b(Message msg) {
        owner.r();
        if (e()) {
            owner.d("提交成功");
            owner.q().finish();
        } else if (owner.sendRequest.hasPic) {
            // 发布失败
            String message = "图片已将上传到服务器。您可以选择:\r\n"
                    + "点击【重试】再次发布\r\n"
                    + "点击【取消】取消任务\r\n";
            owner.a("发布出现异常",message, "重试", new RetryPublishListener(this), "取消", new CancelPublishListener(this));
        } else {
            if (Application.getInstance().isDebug()){
                owner.a("发布异常", a.a(m_2, "发布异常"));
            } else {
                owner.c("发布出现异常");
            }
        }
        return false;
    }
}
