/*
 * Shows the logged-in user's profile and lets each field be changed. In o() it reloads the user
 * from Application and fills nickname, phone, email, QQ and portrait, or finishes when no user is
 * logged in. Tapping a text row opens UserInfoAlterActivity with a numeric type code, and tapping
 * the portrait opens a photo-source chooser. Result 20 sends the photo in photoTempFile to the
 * system crop action, and result 10 writes the cropped bitmap back to that file as JPEG and starts
 * an upload task. The upload SDK's progress and completion callbacks are handed to
 * Application.postTask.
 */
package com.brimetro.cpnews.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.gog.R;

import com.andframe.feature.AfIntent;
import com.brimetro.cpnews.activity.base.AbActivity;
import com.brimetro.cpnews.adapter.SettingTitleBar;
import com.brimetro.cpnews.application.Application;
import com.brimetro.cpnews.model.QiniuToken;
import com.brimetro.cpnews.model.User;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;

/**
 * app个人信息页面
 */
public class UserInfoActivity extends AbActivity implements View.OnClickListener, UpCompletionHandler, UpProgressHandler {

    private View portraitItem;
    private View nicItem;
    private View emailItem;
    private View mobileItem;
    private View qqItem;

    private TextView nicText;
    private TextView emailText;
    private TextView mobileText;
    private TextView qqText;
    ImageView portraitImage;
    User user;
    private File cacheDir;
    /**
     * The same file is the crop input for request 20 and the JPEG output for request 10, kept in
     * the cache directory under "PhotoTemp".
     */
    File photoTempFile;
    QiniuToken qiniuToken;
    private SettingTitleBar titleBar;

    @Override
    protected void a(Bundle instance, AfIntent intent) throws Exception {
        super.a(instance, intent);
        setContentView(R.layout.activity_userinfo);

        titleBar = new SettingTitleBar(this);
        titleBar.setTitle("个人信息");
        nicItem = findViewById(R.id.userinfo_item_nic);
        portraitItem = findViewById(R.id.userinfo_item_portrait);
        emailItem = findViewById(R.id.userinfo_item_email);
        mobileItem = findViewById(R.id.userinfo_item_mobile);
        qqItem = findViewById(R.id.userinfo_item_qq);
        nicText = c(R.id.userinfo_item_nic_content);
        emailText = c(R.id.userinfo_item_email_content);
        mobileText = c(R.id.userinfo_item_mobile_content);
        qqText = c(R.id.userinfo_item_qq_content);
        portraitImage = c(R.id.userinfo_item_portrait_content);

        nicItem.setOnClickListener(this);
        portraitItem.setOnClickListener(this);
        emailItem.setOnClickListener(this);
        mobileItem.setOnClickListener(this);
        qqItem.setOnClickListener(this);

        cacheDir = com.andframe.d.b.a().d();
        photoTempFile = new File(cacheDir, "PhotoTemp");
    }

    @Override
    protected void a(AfIntent data, int requestCode, int resultCode) {
        // Cancelled or failed results are ignored, as are request codes other than 20 and 10.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 20:
                    // 裁剪图片
                    Uri uri = Uri.fromFile(photoTempFile);
                    AfIntent intent = new AfIntent("com.android.camera.action.CROP");
                    intent.setDataAndType(uri, "image/*");
                    intent.putExtra("crop", "true");
                    intent.putExtra("aspectX", 1);
                    intent.putExtra("aspectY", 1);
                    intent.putExtra("outputX", outputWidth);
                    intent.putExtra("outputY", outputHeight);
                    intent.putExtra("scale", true);
                    // With return-data set, the cropped image comes back as the "data" extra,
                    // which the 10 branch reads. The size comes from outputWidth and outputHeight,
                    // e.g. 350 x 350 at a 1:1 ratio.
                    intent.putExtra("return-data", true);
                    intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                    intent.putExtra("noFaceDetection", true); // no face detection
                    startActivityForResult(intent, 10);
                    break;
                case 10:
                    Bitmap bitmap = data.getParcelableExtra("data");
                    try {
                        FileOutputStream fos = new FileOutputStream(photoTempFile);
                        try {
                            // The upload starts only when compress reports success, at JPEG
                            // quality 100.
                            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                                a(new UserInfoUploadAvatarTask(this, photoTempFile.getAbsolutePath()));
                            }
                            fos.flush();
                        } finally {
                            // The stream is closed even when compress throws.
                            fos.close();
                        }
                    } catch (Exception e) {
                        // Any failure here, including a missing "data" extra, which makes compress
                        // throw on null, shows a toast and is logged instead of crashing.
                        d(com.andframe.g.a.a(e, "获取图片失败"));
                        com.andframe.c.g.b(e, "UserInfoActivity.onActivityResult 获取相片失败");
                    }
                    break;
            }
        }
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        // Called by the upload SDK when an upload ends; the key and response info are passed on in
        // a task through Application.postTask.
        Application.postTask(new UserInfoUploadResultTask(this, info, key));
    }

    /**
     * Crop output size in pixels, read when the crop request is built.
     */
    int outputWidth = 350;
    int outputHeight = 350;

    @Override
    public void o() {
        super.o();
        // The user is read again on each call, so edits made on other screens show up here.
        user = Application.getInstance().getCurrentUser();
        if (user == null) {
            finish();
        } else {
            nicText.setText(user.nickName);
            mobileText.setText(user.tel);
            emailText.setText(user.email);
            qqText.setText(user.qqNum);
            loadPortrait(user.profileImageUrl);
        }
    }

    final void loadPortrait(String url) {
        // The URL and a listener tied to this activity are passed to the image loader.
        com.andframe.k.b.a(url, new UserInfoImageListener(this));
    }

    private void showPhotoSourceDialog() {
        // Two choices, library or camera; PhotoSourceListener handles the pick.
        a("选择来源", new String[]{"选择照片", "相机拍照"}, new PhotoSourceListener(this));
    }

    @Override
    public void onClick(View v) {
        if (v == portraitItem) {
            showPhotoSourceDialog();
        } else {
            // Codes sent to the edit screen are email 10, mobile 20, nickname 30 and QQ 40.
            int type;
            if (v == emailItem) {
                type = 10;
            } else if (v == mobileItem) {
                type = 20;
            } else if (v == qqItem) {
                type = 40;
            } else if (v == nicItem) {
                type = 30;
            } else {
                // Any other view, such as an unexpected click source, opens nothing.
                return;
            }
            AfIntent intent = new AfIntent(this, UserInfoAlterActivity.class);
            intent.a("EXTRA_DATA", type);
            startActivity(intent);
        }
    }

    @Override
    public void progress(String key, double percent) {
        // The upload percentage is passed on in a task through Application.postTask.
        Application.postTask(new UserInfoUploadProgressTask(this, percent));
    }
}
