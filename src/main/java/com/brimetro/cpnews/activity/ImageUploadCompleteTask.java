/*
 * Handles one finished upload, identified by key. It sets the matching grid item's progress to 1.0
 * on success or -1.0 on failure and records the key in uploadedKeys or failedKeys. Once every key
 * in uploadKeys is accounted for, it picks the next step. If none failed, a new PublishNewsTask
 * goes to owner.a; if none succeeded, reset is called. A mix opens a retry/submit/cancel dialog
 * whose listeners hold this task.
 */
package com.brimetro.cpnews.activity;

import com.andframe.l.a;
import com.qiniu.android.http.ResponseInfo;

// 上传图片完成后的回调
class ImageUploadCompleteTask extends a {
    ImageUploadCompleteTask(ReportPublishActivity owner, String key, ResponseInfo response) {
        this.owner = owner;
        this.key = key;
        this.response = response;
    }
    final ReportPublishActivity owner;
    final String key;
    final ResponseInfo response;

    @Override
    protected void a() {
        // 找到当前上传的图片项
        ReportPublishGridItem item = null;
        // Items are matched by tag, which UploadImagesTask set to the upload key. When no item
        // matches, only the key lists change.
        for (ReportPublishGridItem gridItem : owner.gridItems) {
            if (key.equals(gridItem.tag)) {
                item = gridItem;
                break;
            }
        }
        if (response.isOK()) {
            owner.uploadedKeys.add(key);
            if (item != null) {
                item.setProgress(1.0);
            }
        } else {
            // 上传失败
            owner.failedKeys.add(key);
            if (item != null) {
                item.setProgress(-1.0);
            }
        }
        // The batch is complete once successes plus failures equal uploadKeys; e.g. 3 images with 2
        // ok and 1 failed shows the three-choice dialog.
        if (owner.failedKeys.size() + owner.uploadedKeys.size() == owner.uploadKeys.size()) {
            // 全部完成
            owner.r();
            // 是否都上传成功
            if (owner.failedKeys.size() == 0) {
                owner.a(new PublishNewsTask(owner));
            } else if (owner.uploadedKeys.size() == 0) {
                owner.c("图片上传失败");
                owner.reset();
            } else {
                String message = "有"+owner.failedKeys.size()+"张图片上传失败，你可以选择：\r\n"
                        + "点击【重试】继续上传失败的图片\r\n"
                        + "点击【提交】忽略失败，直接发布提交的图片\r\n"
                        + "点击【取消】取消任务\r\n";
                owner.a("上传失败", message, "重试", new RetryUploadListener(this), "提交", new SubmitAnywayListener(this), "取消", new CancelUploadListener(this));
            }
        }
    }
}
