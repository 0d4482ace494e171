/*
 * Composes a report with optional photos and sends it. Photos come from the gallery (request 10)
 * or the camera into photoTempFile (request 20), go through CompressImageTask, and can be removed
 * after viewing (request 30). Submitting builds a SeeScenNewsSend with the user's uid and token.
 * It then runs UploadImagesTask first, or goes straight to PublishNewsTask when there are no
 * pictures. Qiniu upload progress updates the grid cell whose tag matches the key, and reset
 * clears the per-submit upload state.
 */
package com.brimetro.cpnews.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import cn.com.gog.R;

import com.andframe.feature.AfIntent;
import com.brimetro.cpnews.activity.base.AbActivity;
import com.brimetro.cpnews.adapter.SettingTitleBar;
import com.brimetro.cpnews.application.Application;
import com.brimetro.cpnews.imageselector.ImageBucketActivity;
import com.brimetro.cpnews.imageselector.ImageItem;
import com.brimetro.cpnews.model.QiniuToken;
import com.brimetro.cpnews.model.User;
import com.brimetro.cpnews.model.send.SeeScenNewsSend;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ReportPublishActivity extends AbActivity implements
        UpCompletionHandler, UpProgressHandler {
    // 导航
    private SettingTitleBar titleBar;
    // 数据界面空间
    TextView countText;
    EditText contentEdit;
    private GridView imageGrid;
    File photoTempFile;
    File cacheDir;

    // 最大140个字
    int maxLength = 140;
    /**
     * Gets two marker entries, "Add" and "Text", in setup. submitReport treats any adapter count
     * above 2 as having pictures.
     */
    List<String> imageItems = new ArrayList<String>();
    // 适配器
    com.andframe.a.a<String> imageAdapter;
    List<ReportPublishGridItem> gridItems = new ArrayList<ReportPublishGridItem>();
    /**
     * Per-submit upload state: reset replaces this map and sets the key lists and token back to
     * null.
     */
    Map<String, String> filesByKey = new HashMap<String, String>();
    // 当前用户
    User user;
    // 七牛云Token
    QiniuToken qiniuToken;
    List<String> failedKeys;
    List<String> uploadKeys;
    List<String> uploadedKeys;
    // 请求体
    SeeScenNewsSend sendRequest;

    public ReportPublishActivity() {
        p();
    }

    /**
     * Clears the token, key lists and request, and hides the progress on every grid cell. The
     * chosen images and the text stay in place.
     */
    final void reset() {
        r();
        // 清空数据
        qiniuToken = null;
        uploadKeys = null;
        failedKeys = null;
        uploadedKeys = null;
        sendRequest = null;
        filesByKey = new HashMap<String, String>();
        // 隐藏所有上传进度
        for (ReportPublishGridItem cell : gridItems) {
            cell.hidePercent();
        }
    }

    @Override
    protected void a(Bundle savedInstanceState, AfIntent intent) throws Exception {

        super.a(savedInstanceState, intent);
        setContentView(R.layout.activity_reportpublish);
        user = Application.getInstance().getCurrentUser();
        // Without a logged-in user the activity finishes and starts UserLoginActivity, and none of
        // the views or listeners below are bound.
        if (user == null) {
            this.d("请先登录");
            q().finish();
            this.a(UserLoginActivity.class);
        } else {
            titleBar = new SettingTitleBar(this);
            titleBar.setSetupMode(1);
            titleBar.setTitle("举报内容详情");
            titleBar.showSetupText("发送");
            titleBar.setSetupClickListener(new ReportPublishClickListener(this));

            countText = this.c(R.id.reportpublish_text_num);
            contentEdit = this.c(R.id.reportpublish_text);
            imageGrid = this.c(R.id.reportpublish_gridview);

            // The counter starts at zero against maxLength, shown as "0/140".
            countText.setText("0/" + maxLength);
            // 绑定监听事件 限制长度
            contentEdit.addTextChangedListener(textWatcher);

            // 设置适配器
            imageItems.add("Add");
            imageItems.add("Text");
            imageAdapter = new ReportPublishImageAdapter(this, this, imageItems);
            imageGrid.setAdapter(imageAdapter);
            // 绑定点击事件
            imageGrid
                    .setOnItemClickListener(new ReportPublishItemClickListener(this));
            // 初始化缓存目录
            cacheDir = com.andframe.d.b.a().d();
            photoTempFile = new File(cacheDir, "PhotoTemp");
        }

    }

    /**
     * Set up with the field declarations, so it exists before the entry method adds it to
     * contentEdit.
     */
    private TextWatcher textWatcher = new ContentLimitTextWatcher(this);

    /**
     * Request 10 returns gallery picks, and only a non-empty list starts compression. Request 20
     * compresses photoTempFile only when com.andframe.m.a.b.a returns non-null. Request 30 removes
     * the returned paths, and any other code goes to the base class.
     */
    @Override
    protected void a(AfIntent intent, int requestCode,
                                    int resultCode) {
        List<ImageItem> resultItems = null;
        if (requestCode == 10) {
            // 相册照片 多选模式
            resultItems = ImageBucketActivity.getSelectedImages(requestCode, resultCode, intent);
            if (resultItems.size() > 0) {
                // 调整图片，压缩大小
                a(new CompressImageTask(this, resultItems));
            }
        } else if (requestCode == 20) {
            // 拍摄照片 单张模式
            // 如果拍照成功，执行压缩逻辑
            if (com.andframe.m.a.b.a(this, resultCode, intent) != null) {
                // 结果文件 photoTempFile
                a(new CompressImageTask(this, photoTempFile.getAbsolutePath()));
            }
        } else if (requestCode == 30) {
            // 查看多图成功后的返回
            // 当删除图片时更新列表
            if (resultCode == Activity.RESULT_OK) {
                List<String> result = intent.a("EXTRA_RESULT",
                        new ArrayList<String>(), String.class);
                // Each returned path removes at most its first match from imageItems and deletes
                // that file. Paths with no match are skipped.
                for (String path : result) {
                    for (int j = 0; j < imageItems.size(); j++) {
                        if (com.andframe.m.b.l.a(imageItems.get(j), path)) {
                            String removed = imageItems.remove(j);
                            // 删除文件
                            com.andframe.m.b.g.a(new File(removed));
                            // 更新视图
                            imageAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        } else {
            super.a(intent, requestCode, resultCode);
        }
    }

    /**
     * Only the key and info reach ImageUploadCompleteTask; the response JSON is not passed on.
     */
    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        // 图片需要用Tag找到对应的Task任务
        // 取得任务，更新百分百，缓存地址
        Application.a(new ImageUploadCompleteTask(this, key, info));
    }

    protected void chooseImageSource() {
        a(contentEdit, false);
        // 弹窗选择照片上传方式
        new ImageSourcePopupWindow(this,
                q(), y);
    }

    protected void submitReport() {
        // The trimmed text is checked with com.andframe.m.b.l.a before any request is built.
        a(contentEdit, false);
        String content = contentEdit.getText().toString().trim();
        if (com.andframe.m.b.l.a(content)) {
            this.d("请先填写内容！");
        } else {
            sendRequest = new SeeScenNewsSend();
            sendRequest.content = content;
            // hasPic counts on the two marker entries. An adapter count of 4 means 2 pictures and
            // true, while a count of 2 means false and a direct publish.
            sendRequest.hasPic = imageAdapter.getCount() - 2 > 0;
            sendRequest.token = user.token;
            sendRequest.uid = user.uid;
            if (sendRequest.hasPic) {
                a(new UploadImagesTask(this));
            } else {
                // 没有照片，直接发送
                a(new PublishNewsTask(this));
            }
        }
    }

    /**
     * Finds the first grid cell whose tag equals the upload key and sets its progress. Keys with
     * no matching cell are dropped.
     */
    @Override
    public void progress(String key, double percent) {
        // 图片需要用Tag找到对应的Task任务
        for (ReportPublishGridItem cell : gridItems) {
            if (key.equals(cell.tag)) {
                // 取得任务，更新百分
                cell.setProgress(percent);
                break;
            }
        }
    }
}
