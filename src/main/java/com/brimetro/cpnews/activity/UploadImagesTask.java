/*
 * Uploads the report's images to Qiniu with UploadManager.put, passing owner as the completion
 * handler and as the progress handler in UploadOptions. A first run, when there is no token or no
 * successful upload yet, fetches a new qiniuToken and replaces every key list and filesByKey. It
 * then uploads each real image under a new random UUID key. A later run keeps the token and
 * re-uploads only failedKeys. a() calls owner.e first. When e() is false, b calls reset and r and
 * reports the error.
 */
package com.brimetro.cpnews.activity;

import android.os.Message;

import com.andframe.g.a;
import com.andframe.l.i;
import com.brimetro.cpnews.api.ApiFactory;
import com.brimetro.cpnews.api.QiniuApi;
import com.brimetro.cpnews.application.Application;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;

class UploadImagesTask extends i {
    UploadImagesTask(ReportPublishActivity owner) {
        super();
        this.owner = owner;
    }
    final ReportPublishActivity owner;

    @Override
    protected void a(Message msg) throws JSONException {
        UploadManager uploadManager = new UploadManager(QiniuApi.getUploadConfiguration());
        // Example: after a batch where 2 of 3 uploads succeeded, the token is set and uploadedKeys
        // has 2, so the retry branch runs. If every upload failed, uploadedKeys is empty and the
        // whole batch starts over with a new token.
        boolean imageOldReady = owner.qiniuToken != null && owner.uploadedKeys.size() > 0;//是否已有七牛token且已有上传成功的图片
        if (!imageOldReady) {
            QiniuApi qiniuApi = ApiFactory.qiniuApi();
            String uid = owner.user.uid;
            String token = owner.user.token;
            owner.qiniuToken = qiniuApi.getITalkImageToken(uid, token);
            // 上传任务列表清空
            List<String> images = owner.imageAdapter.a();
            owner.filesByKey.clear();
            // The lists are replaced before any put starts, so completion counts compare against
            // this batch's uploadKeys only.
            owner.uploadKeys = new ArrayList<String>();
            owner.failedKeys = new ArrayList<String>();
            owner.uploadedKeys = new ArrayList<String>();
            // 添加上传任务
            for (String file : images) {
                // Placeholder entries are skipped, so uploadKeys counts only real files; three
                // photos plus "Add" give three keys.
                if ("Add".equals(file) || "Text".equals(file)) {
                    // 过滤加号任务项
                } else {
                    String key = UUID.randomUUID().toString();
                    owner.uploadKeys.add(key);
                    owner.filesByKey.put(key, file);
                    // The first grid item whose item equals the file takes the key as its tag, so
                    // the completion step can find it and set its progress.
                    for (ReportPublishGridItem item : owner.gridItems) {
                        if (file.equals(item.item)) {
                            item.tag = key;
                            break;
                        }
                    }
                    uploadManager.put(file, key, owner.qiniuToken.qiniuToken, owner, new UploadOptions(null, null, false, owner, null));
                }
            }
        } else {
            // 已有token时，重新上传失败的文件；失败列表重新计数
            List<String> failedKeys = owner.failedKeys;
            // failedKeys is swapped for an empty list before the puts, so this round's failures
            // are counted afresh while the old list is iterated. uploadKeys and uploadedKeys are
            // kept, so the completion sum still covers the whole batch.
            owner.failedKeys = new ArrayList<String>();
            for (String key : failedKeys) {
                // Re-uploads each failed key under the same key, looking up its file in
                // filesByKey.
                uploadManager.put(owner.filesByKey.get(key), key, owner.qiniuToken.qiniuToken, owner, new UploadOptions(null, null, false, owner, null));
            }
        }
    }

    @Override
    public boolean a() {
        owner.e("正在上传图片...");
        return super.a();
    }

    @Override
    protected boolean b(Message msg) {
        if (!e()) {
            owner.reset();
            owner.r();
            if (Application.getInstance().isDebug()) {
                owner.a("上传图片发送错误", a.a(m_2, "上传图片发送错误"));
            } else {
                owner.c("上传图片发送错误");
            }
        }
        return false;
    }
}
