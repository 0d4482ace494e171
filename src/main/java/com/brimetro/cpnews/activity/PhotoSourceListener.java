/*
 * Handles the avatar-source dialog choice by starting a gallery pick or a camera capture for
 * result on UserInfoActivity. The request code, 10 or 20, tells that activity which branch ran and
 * where to find the image.
 */
package com.brimetro.cpnews.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 头像来源：0 从相册选择（选中后直接裁剪，结果为请求 10），1 相机拍照（照片存入 photoTempFile，结果为请求 20）
 */
class PhotoSourceListener implements DialogInterface.OnClickListener {
    final UserInfoActivity activity;

    PhotoSourceListener(UserInfoActivity controller) {
        this.activity = controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any index other than 0 takes the camera branch, so every item after the first leads to
        // capture.
        if (which == 0) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            // The crop extras ask for a square 1:1 crop scaled to the activity's outputWidth by
            // outputHeight and returned as data in the result intent.
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", activity.outputWidth);
            intent.putExtra("outputY", activity.outputHeight);
            intent.putExtra("scale", true);
            intent.putExtra("return-data", true);
            activity.startActivityForResult(intent, 10);
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera writes to photoTempFile instead of returning data, so the result for code
            // 20 must be read from that file. photoTempFile must be non-null before this runs.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.photoTempFile));
            activity.startActivityForResult(intent, 20);
        }
    }
}
