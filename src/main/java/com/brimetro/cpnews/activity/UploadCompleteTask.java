/*
 * Handles the result of one image upload for the publish screen. It records key in uploadedKeys or
 * failedKeys and marks the matching grid item found by its tag. When the last key reports, it
 * publishes, resets, or asks the user how to go on. The three dialog choices receive this task and
 * reach the activity through its activity field.
 */
package com.brimetro.cpnews.activity;

import com.qiniu.android.http.ResponseInfo;

class UploadCompleteTask extends com.andframe.l.a {
    final ITalkPublishActivity activity;
    final String key;
    final ResponseInfo responseInfo;

    UploadCompleteTask(ITalkPublishActivity activity, String key, ResponseInfo info) {
        this.activity = activity;
        this.key = key;
        this.responseInfo = info;
    }

    @Override
    protected void a() {
        ReportPublishGridItem item = null;
        // The grid item is found by the tag that UploadTask gave it; if none matches, the progress
        // mark is skipped but the key is still counted.
        for (ReportPublishGridItem gridItem : activity.gridItems) {
            if (key.equals(gridItem.tag)) {
                item = gridItem;
                break;
            }
        }
        // Successes go to uploadedKeys and failures to failedKeys. Progress 1.0 or -1.0 marks the
        // grid item.
        if (responseInfo.isOK()) {
            activity.uploadedKeys.add(key);
            if (item != null) {
                item.setProgress(1.0);
            }
        } else {
            activity.failedKeys.add(key);
            if (item != null) {
                item.setProgress(-1.0);
            }
        }
        // Acts only once every key in uploadKeys has reported. For example, 3 photos with 2 OK and
        // 1 failed give 2 + 1 = 3, and the choice dialog appears.
        if (activity.failedKeys.size() + activity.uploadedKeys.size() == activity.uploadKeys.size()) {
            activity.r();
            if (activity.failedKeys.size() == 0) {
                activity.a(new PublishHandler(activity));
            } else if (activity.uploadedKeys.size() == 0) {
                // When every key has failed there is nothing to publish, so the activity is reset.
                activity.c("图片上传失败");
                activity.reset();
            } else {
                activity.a("上传失败",
                        "有" + activity.failedKeys.size() + "张图片上传失败，你可以选择：\r\n"
                                + "点击【重试】继续上传失败的图片\r\n"
                                + "点击【发布】忽略失败，直接发布成功的图片\r\n"
                                + "点击【取消】取消任务\r\n",
                        "重试", new RetryListener(this),
                        "发布", new PublishAnywayListener(this),
                        "取消", new CancelDialogListener(this));
            }
        }
        return;
    }
}
