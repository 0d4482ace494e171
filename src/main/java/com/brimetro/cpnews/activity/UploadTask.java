/*
 * Uploads the publish screen's images and sets up the bookkeeping that UploadCompleteTask reads.
 * Each image gets a random UUID key, which is kept in uploadKeys, mapped to its file in filesByKey
 * and written as the tag of the first grid item showing that file. a(Message) starts one put per
 * file, with the activity as completion and progress handler, so results come back per key through
 * the activity. A later run either starts over or resends only failedKeys, depending on the stored
 * token and uploadedKeys.
 */
package com.brimetro.cpnews.activity;

import android.os.Message;

import com.brimetro.cpnews.api.ApiFactory;
import com.brimetro.cpnews.api.QiniuApi;
import com.brimetro.cpnews.application.Application;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;

class UploadTask extends com.andframe.l.i {
    final ITalkPublishActivity activity;

    UploadTask(ITalkPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void a(Message msg) throws JSONException {
        UploadManager uploadManager = new UploadManager(QiniuApi.getUploadConfiguration());
        // Without a token or earlier successes everything is uploaded again, else only the failed keys
        if (activity.qiniuToken == null || activity.uploadedKeys.size() <= 0) {
            QiniuApi qiniuApi = ApiFactory.qiniuApi();
            String uid = activity.user.uid;
            String token = activity.user.token;
            activity.qiniuToken = qiniuApi.getITalkImageToken(uid, token);
            List<String> files = activity.imageAdapter.a();
            // All lists are rebuilt so that counts from an earlier attempt cannot reach the
            // completion check.
            activity.filesByKey.clear();
            activity.uploadKeys = new ArrayList<String>();
            activity.failedKeys = new ArrayList<String>();
            activity.uploadedKeys = new ArrayList<String>();
            String key;
            for (String file : files) {
                // The entries Add and Text are skipped; if only these are present, uploadKeys
                // stays empty and no put is made.
                if (!"Add".equals(file) && !"Text".equals(file)) {
                    key = UUID.randomUUID().toString();
                    activity.uploadKeys.add(key);
                    activity.filesByKey.put(key, file);
                    for (ReportPublishGridItem gridItem : activity.gridItems) {
                        if (file.equals(gridItem.item)) {
                            gridItem.tag = key;
                            break;
                        }
                    }
                    uploadManager.put(file, key, activity.qiniuToken.qiniuToken, activity, new UploadOptions(null, null, false, activity, null));
                }
            }
        } else {
            // Reuses the stored token and keys. activity.failedKeys starts empty again, so the retried keys
            // are counted once more as they complete.
            List<String> failedKeys = activity.failedKeys;
            activity.failedKeys = new ArrayList<String>();
            // With 3 keys, 2 uploaded and 1 failed, the retry leaves 2 in uploadedKeys and resends
            // 1, so the total reaches 3 again once that key reports.
            for (String key : failedKeys) {
                uploadManager.put(activity.filesByKey.get(key), key, activity.qiniuToken.qiniuToken, activity, new UploadOptions(null, null, false, activity, null));
            }
        }
    }

    @Override
    public boolean a() {
        activity.e("正在上传图片...");
        return super.a();
    }

    @Override
    protected boolean b(Message msg) {
        if (!e()) {
            activity.reset();
            activity.r();
            if (Application.getInstance().isDebug()) {
                activity.a("上传图片发送错误",
                        com.andframe.g.a.a(m_2, "上传图片发送错误"));
            } else {
                activity.c("上传图片发送错误");
            }
        }
        return false;
    }
}
