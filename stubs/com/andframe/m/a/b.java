// Stands in for AndFrame's class com.andframe.m.a.b (taking a photo with the camera app), written from the app's calls.
package com.andframe.m.a;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class b {

    /** 最近一次拍照的目标文件 */
    private static File photoFile;

    /** 打开相机拍照，照片写入 file，结果以 requestCode 回到 activity */
    public static void a(Activity activity, File file, int requestCode) {
        photoFile = file;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        activity.startActivityForResult(intent, requestCode);
    }

    /** 拍照的结果：成功时为照片文件，取消或失败时为 null */
    public static File a(Activity activity, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && photoFile != null) {
            return photoFile;
        }
        return null;
    }
}
