// Stands in for AndFrame's class com.andframe.k.b (image service), written from the app's calls.
package com.andframe.k;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 按 URL 加载图片：在后台线程经 HTTP 取图，解码后缓存在内存里，再在主线程交给 ImageView 或监听器。
 */
public class b {

    private static final b instance = new b();

    /** 取得图片服务 */
    public static b a() {
        return instance;
    }

    private final ExecutorService executor = Executors.newFixedThreadPool(3, runnable -> {
        Thread thread = new Thread(runnable, "image-loader");
        thread.setDaemon(true);
        return thread;
    });
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(
            (int) Math.min(Runtime.getRuntime().maxMemory() / 8, 32 * 1024 * 1024)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    /** 每个控件最后一次请求的 URL，列表复用控件时只显示最后请求的图 */
    private final Map<ImageView, String> requests = new WeakHashMap<>();

    private Drawable loadingDrawable;
    private Drawable errorDrawable;
    private Drawable emptyDrawable;

    /** 加载中显示的图 */
    public void a(Drawable drawable) {
        loadingDrawable = drawable;
    }

    /** 加载失败显示的图 */
    public void b(Drawable drawable) {
        errorDrawable = drawable;
    }

    /** 没有图片地址时显示的图 */
    public void c(Drawable drawable) {
        emptyDrawable = drawable;
    }

    /** 把 url 的图片显示到 view 上 */
    public static void a(String url, ImageView view) {
        instance.display(url, view, null, 0);
    }

    /** 把 url 的图片按 mode 显示到 view 上，加载中和失败时显示 defaultRes */
    public static void a(String url, ImageView view, d mode, int defaultRes) {
        instance.display(url, view, mode, defaultRes);
    }

    /** 加载 url 的图片交给 listener；listener 为 null 时只把图取到缓存里 */
    public static void a(String url, f listener) {
        instance.load(url, listener);
    }

    private void display(final String url, final ImageView view, final d mode, final int defaultRes) {
        synchronized (requests) {
            requests.put(view, url);
        }
        if (url == null || url.length() == 0) {
            showDefault(view, defaultRes, emptyDrawable);
            return;
        }
        Bitmap bitmap = cache.get(url);
        if (bitmap != null && Looper.myLooper() == Looper.getMainLooper()) {
            show(view, bitmap, mode);
            return;
        }
        showDefault(view, defaultRes, loadingDrawable);
        executor.execute(() -> {
            try {
                final Bitmap loaded = fetch(url);
                post(() -> {
                    if (isCurrent(view, url)) {
                        show(view, loaded, mode);
                    }
                });
            } catch (final Throwable e) {
                post(() -> {
                    if (isCurrent(view, url)) {
                        showDefault(view, defaultRes, errorDrawable);
                    }
                });
            }
        });
    }

    private void load(final String url, final f listener) {
        executor.execute(() -> {
            try {
                final Bitmap loaded = fetch(url);
                if (listener != null) {
                    post(() -> listener.a(null, new BitmapDrawable(Resources.getSystem(), loaded)));
                }
            } catch (final Throwable e) {
                if (listener != null) {
                    post(() -> listener.a(null, url, e));
                }
            }
        });
    }

    /** 交给主线程执行 */
    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private boolean isCurrent(ImageView view, String url) {
        synchronized (requests) {
            return url.equals(requests.get(view));
        }
    }

    private void show(ImageView view, Bitmap bitmap, d mode) {
        view.setImageBitmap(mode == d.ROUND ? round(bitmap) : bitmap);
    }

    private void showDefault(ImageView view, int defaultRes, Drawable drawable) {
        if (defaultRes != 0) {
            view.setImageResource(defaultRes);
        } else {
            view.setImageDrawable(drawable);
        }
    }

    /** 先查缓存，没有时经 HTTP 取图并解码（在后台线程） */
    private Bitmap fetch(String url) throws IOException {
        Bitmap bitmap = cache.get(url);
        if (bitmap != null) {
            return bitmap;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        try {
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("图片加载失败：HTTP " + code);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) > 0) {
                    out.write(buffer, 0, count);
                }
            }
            byte[] data = out.toByteArray();
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            if (bitmap == null) {
                throw new IOException("图片无法解码：" + url);
            }
            cache.put(url, bitmap);
            return bitmap;
        } finally {
            connection.disconnect();
        }
    }

    /** 取中间的正方形裁成圆形 */
    private static Bitmap round(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        matrix.setTranslate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        new Canvas(output).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return output;
    }
}
