/*
 * Scales a chosen picture down to about half the screen size, saves it as a JPEG in
 * activity.cacheDir and hands the saved path to activity.imageAdapter. a(Message) does the
 * decoding and writing, and b(Message) reacts to the result. When built from a list, the task
 * takes paths from its front one at a time and restarts itself through activity.a(this) until the
 * list is used up, so path, imageFile and pending change between runs.
 */
package com.brimetro.cpnews.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;

import com.brimetro.cpnews.application.Application;
import com.brimetro.cpnews.imageselector.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

class ImageCompressTask extends com.andframe.l.i {

    final ITalkPublishActivity activity;
    private Bitmap bitmap;
    private String path;
    private File imageFile;
    private List<ImageItem> pending;

    /**
     * Returns the smallest power of two that brings both dimensions within the request. For a 4000
     * by 3000 image and a 540 by 960 request, 1 and 2 still leave a side too big, and 4 gives 1000
     * by 750 with the width above 540, so 8 is returned.
     */
    public int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int width = options.outWidth;
        int height = options.outHeight;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            int halfWidth = width * 2 / 2;
            int halfHeight = height * 2 / 2;

            while ((halfHeight / inSampleSize) > reqHeight
                    || (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    public ImageCompressTask(ITalkPublishActivity activity, String path) {
        this.activity = activity;
        this.path = path;
        activity.e("正在加载图片...");
    }

    /**
     * The list must not be empty, and its first entry is removed here, so the caller's own list
     * shrinks as the task works through it.
     */
    public ImageCompressTask(ITalkPublishActivity activity, List<ImageItem> pending) {
        this.activity = activity;
        this.pending = pending;
        this.path = pending.get(0).imagePath;
        this.pending.remove(0);
        activity.e("正在加载图片...");
    }

    @Override
    protected void a(Message msg) throws IOException {
        com.andframe.feature.e screen = new com.andframe.feature.e(Application.getInstance());
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first decode only fills outWidth and outHeight, which calculateSampleSize needs
        // before the real decode.
        options.inJustDecodeBounds = true;
        bitmap = BitmapFactory.decodeFile(path, options);
        // Target size is half of screen.a() by half of screen.b().
        options.inSampleSize = calculateSampleSize(options, screen.a() / 2, screen.b() / 2);
        options.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(path, options);
        imageFile = new File(activity.cacheDir, com.andframe.m.b.f.a());
        FileOutputStream fos = new FileOutputStream(imageFile);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } finally {
            fos.close();
        }
    }

    @Override
    public boolean a() {
        return super.a();
    }

    @Override
    protected boolean b(Message msg) {
        if (e()) {
            activity.imageAdapter.a(activity.imageAdapter.getCount() - 2, imageFile.getAbsolutePath());
            if (com.andframe.m.b.b.b(pending)) {
                path = pending.get(0).imagePath;
                pending.remove(0);
                activity.a(this);
            } else {
                activity.r();
            }
        } else {
            activity.r();
            if (Application.getInstance().isDebug()) {
                activity.a("doAddImageToAdapter出现异常", a(""));
            } else {
                activity.c("图片装载失败,内存溢出！");
            }
        }
        return false;
    }

}
