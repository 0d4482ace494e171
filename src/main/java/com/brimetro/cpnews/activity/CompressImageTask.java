/*
 * Shrinks an image file by sampling, writes it as a JPEG into owner.cacheDir and passes the new
 * path to owner.imageAdapter. One instance can work through a list. The list constructor takes the
 * first ImageItem's path and removes that entry. In b, when b.b(pendingImages) holds, the next
 * path is taken the same way and this same task goes back to owner.a, so the images are handled
 * one after another in list order.
 */
package com.brimetro.cpnews.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;

import com.andframe.feature.e;
import com.andframe.l.i;
import com.andframe.m.b.b;
import com.andframe.m.b.f;
import com.brimetro.cpnews.application.Application;
import com.brimetro.cpnews.imageselector.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

class CompressImageTask extends i {
    private File outputFile;
    private Bitmap bitmap;
    final ReportPublishActivity owner;
    private String imagePath;
    private List<ImageItem> pendingImages;

    public CompressImageTask(ReportPublishActivity owner,String imagePath) {
        this.owner = owner;
        this.imagePath = imagePath;
        owner.e("正在加载图片...");
    }

    public CompressImageTask(ReportPublishActivity owner,List<ImageItem> images){
        this.owner = owner;
        this.pendingImages = images;
        // images must be non-empty, because get(0) throws on an empty list. The removal changes
        // the caller's own list, since pendingImages is the same object.
        this.imagePath = images.get(0).imagePath;
        pendingImages.remove(0);
        owner.e("正在加载图片...");
    }

    /**
     * 计算Options的inSampleSize参数
     * @param options Bitmap的Options参数
     * @param reqWidth 请求的宽度
     * @param reqHeight 请求的高度
     * @return 2的倍数的缩放比例
     */
    public int calculateInSampleSize(BitmapFactory.Options options,
                                     int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Example: outHeight 4000, outWidth 3000, reqHeight 900, reqWidth 500 tries 1, 2 and 4,
        // then stops at 8, where 4000/8=500 and 3000/8=375 both fit. An image already inside the
        // bounds keeps 1.
        if (height > reqHeight || width > reqWidth) {
            final int scaledHeight = height * 2 / 2;
            final int scaledWidth = width * 2 / 2;

            // 按2的倍数增大缩放比例，直到宽高都不超过请求的宽高
            while (scaledHeight / inSampleSize > reqHeight || scaledWidth / inSampleSize > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    @Override
    protected void a(Message msg) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight, which
        // calculateInSampleSize needs before the real decode.
        options.inJustDecodeBounds = true;
        bitmap = BitmapFactory.decodeFile(imagePath, options);

        //计算图片的大小(动态的获取)
        e screen = new e(Application.getInstance());
        options.inSampleSize = calculateInSampleSize(options, screen.a()/2, screen.b()/2);

        // The second decode loads pixels while skipping rows and columns by inSampleSize, so the
        // full-size pixels are never loaded.
        options.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(imagePath, options);

        outputFile = new File(owner.cacheDir, f.a());
        FileOutputStream outputStream = new FileOutputStream(outputFile);
        // Quality 100 keeps JPEG loss minimal, so the size is cut only by the sampling. The
        // finally block closes the stream even when compress or flush throws, and the IOException
        // then leaves a.
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);

            outputStream.flush();
        } finally {
            outputStream.close();
        }
    }

    @Override
    public boolean a() {
        return super.a();
    }

    @Override
    protected boolean b(Message msg) {
        if (e()) {
            // GridView执行添加图片成功后回调
            owner.imageAdapter.a(owner.imageAdapter.getCount() - 2, outputFile.getAbsolutePath());
            if (b.b(pendingImages)) {
                imagePath = pendingImages.get(0).imagePath;
                pendingImages.remove(0);
                // 继续处理下一张图片
                owner.a(this);
            } else {
                // 结束
                owner.r();
            }
        } else {
            owner.r();
            if (Application.getInstance().isDebug()) {
                owner.a("doAddImageToAdapter出现异常", a(""));
            } else {
                owner.c("图片装载失败,内存溢出！");
            }
        }
        return false;
    }
}
