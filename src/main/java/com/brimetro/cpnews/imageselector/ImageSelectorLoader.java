/*
 * Album loading queries the media store once, newest first, and groups the paths into an
 * insertion-ordered map. Thumbnail loading decodes on a two-thread pool and posts each bitmap back
 * to the main thread. The view's tag holds the last path requested for it, which lets a reused
 * view drop a late result for an earlier path.
 */
package com.brimetro.cpnews.imageselector;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 图片选择器的加载：从系统媒体库读出设备上的图片（按相册分组），以及把本地图片缩小后显示到 ImageView。
 */
public class ImageSelectorLoader {

	/** 缩略图的最大边长 */
	static final int THUMB_SIZE = 240;

	/**
	 * At most two decodes run at once; the threads are marked daemon so they do not hold the
	 * process open.
	 */
	private static final ExecutorService executor = Executors.newFixedThreadPool(2, new ThreadFactory() {
		@Override
		public Thread newThread(Runnable runnable) {
			Thread thread = new Thread(runnable, "image-loader");
			thread.setDaemon(true);
			return thread;
		}
	});
	private static final Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * 设备上的图片，按相册名分组，新的在前
	 */
	public static Map<String, List<ImageItem>> loadBuckets(ContentResolver resolver) {
		Map<String, List<ImageItem>> buckets = new LinkedHashMap<String, List<ImageItem>>();
		String[] projection = { MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME };
		Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
				MediaStore.Images.Media.DATE_ADDED + " DESC");
		// A null cursor gives an empty map, which the bucket screen reports as no images found.
		if (cursor == null) {
			return buckets;
		}
		try {
			while (cursor.moveToNext()) {
				String path = cursor.getString(0);
				String bucket = cursor.getString(1);
				// Rows without a path are skipped, and rows without an album name are grouped
				// under the empty-string key.
				if (path == null) {
					continue;
				}
				if (bucket == null) {
					bucket = "";
				}
				List<ImageItem> images = buckets.get(bucket);
				if (images == null) {
					images = new ArrayList<ImageItem>();
					buckets.put(bucket, images);
				}
				images.add(new ImageItem(path));
			}
		} finally {
			cursor.close();
		}
		return buckets;
	}

	/**
	 * 在后台解码 path 的缩略图，再显示到 view（控件被复用时只显示最后请求的图）
	 */
	public static void loadImage(ImageView view, String path) {
		loadImage(view, path, THUMB_SIZE);
	}

	/**
	 * 同上，两边都不超过 size
	 */
	static void loadImage(final ImageView view, final String path, final int size) {
		// The tag is set and the old picture cleared before decoding starts, so a reused view
		// shows no stale image in the meantime.
		view.setTag(path);
		view.setImageDrawable(null);
		executor.execute(new Runnable() {
			@Override
			public void run() {
				// BitmapFactory returns null for a file it cannot decode, and the view is then
				// left blank.
				final Bitmap bitmap = decode(path, size);
				handler.post(new Runnable() {
					@Override
					public void run() {
						// For example, a view asked for a.jpg and then b.jpg has the tag b.jpg, so
						// when a.jpg finishes it is dropped.
						if (path.equals(view.getTag())) {
							view.setImageBitmap(bitmap);
						}
					}
				});
			}
		});
	}

	/**
	 * 按 2 的倍数缩小解码，使两边都不超过 size
	 */
	static Bitmap decode(String path, int size) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = 1;
		// For example, a 1000x600 image with size 240 tries 1 (1000), 2 (500) and 4 (250), and
		// stops at 8 (125x75).
		while (options.outWidth / options.inSampleSize > size || options.outHeight / options.inSampleSize > size) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}
}
