/*
 * Binds news rows through NewsListAdapter and checks both the texts and the thumbnail requests. A
 * loopback HTTP server, started fresh for each test, answers every path with the same 7×5 PNG and
 * logs each request URI. A row's image is therefore recognized by its width of 7, and the logged
 * URLs are checked for the thumbnail query. One row view is bound as a text, picture and video
 * item in turn, so the test also covers what a recycled row must hide or show for each type.
 */
package com.brimetro.cpnews.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.gog.R;

import com.brimetro.cpnews.model.News;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * NewsListAdapter binds a page of news through NewsItemHolder; the images come from a loopback
 * HTTP server that records what was asked of it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NewsListAdapterTest {

    /**
     * The query expected after each image URL; logged requests are matched as path plus this
     * suffix.
     */
    private static final String THUMB = "?imageView2/1/w/160/h/120/q/50";

    private HttpServer images;
    /**
     * The server runs its handler on its own threads, so the log is synchronized for reads from
     * the test thread.
     */
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private String base;

    @Before
    public void startImageServer() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 7 × 5 bitmap, so a loaded image can be told apart from any placeholder by its
        // width.
        Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        final byte[] bytes = png.toByteArray();
        // Port 0 lets the system choose a free port; the real port is read back into base.
        images = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        images.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().toString());
            // The body length is known in advance, so it is sent as the content length.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        images.start();
        base = "http://127.0.0.1:" + images.getAddress().getPort();
    }

    @After
    public void stopImageServer() {
        // stop(0) closes the server at once, without waiting on open exchanges.
        images.stop(0);
    }

    private static News news(String type, String title) {
        News news = new News();
        news.type = type;
        news.title = title;
        news.originName = "贵阳日报";
        news.publicDate = 1433116800000L;
        return news;
    }

    private static boolean showsServedImage(ImageView view) {
        // Only a BitmapDrawable whose bitmap is 7 wide counts, since that is the PNG this server
        // sends.
        return view.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == 7;
    }

    /** Waits for the background load and runs what it handed to the main thread. */
    private void awaitImage(ImageView view) throws InterruptedException {
        // Waits up to ten seconds, idling the main looper every 20 ms so callbacks posted by the
        // loader run; the final assertion fails if the image never arrives.
        long end = System.currentTimeMillis() + 10000;
        while (!showsServedImage(view) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(showsServedImage(view));
    }

    @Test
    public void bindsAPageOfNewsAndLoadsTheirThumbnails() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        News text = news("1", "市政府召开常务会议");
        text.homeImageUrl = base + "/home.jpg";
        News pictures = news("2", "图说贵阳");
        pictures.homePictures = Arrays.asList(base + "/p1.jpg", base + "/p2.jpg");
        NewsListAdapter adapter = new NewsListAdapter(context, Arrays.asList(text, pictures));
        ListView parent = new ListView(context);

        assertEquals(2, adapter.getCount());
        // Bound with no view to recycle, so the adapter creates the row that the later bindings
        // reuse.
        View row = adapter.getView(0, null, parent);
        assertEquals("市政府召开常务会议", ((TextView) row.findViewById(R.id.listitem_news_title1)).getText().toString());
        awaitImage((ImageView) row.findViewById(R.id.listitem_news_img));
        // requests.toString() is the failure message, so a failing run shows what was actually
        // asked for.
        assertTrue(requests.toString(), requests.contains("/home.jpg" + THUMB));

        // The recycled row is bound again, now as a picture item: two pictures fill slots 1 and 3.
        assertSame(row, adapter.getView(1, row, parent));
        assertEquals(View.GONE, row.findViewById(R.id.listitem_news_layout1).getVisibility());
        assertEquals("图说贵阳", ((TextView) row.findViewById(R.id.listitem_news_title2)).getText().toString());
        // The middle slot stays hidden because only two pictures were given.
        assertEquals(View.GONE, row.findViewById(R.id.listitem_news_img2).getVisibility());
        awaitImage((ImageView) row.findViewById(R.id.listitem_news_img1));
        awaitImage((ImageView) row.findViewById(R.id.listitem_news_img3));
        assertTrue(requests.toString(), requests.containsAll(Arrays.asList("/p1.jpg" + THUMB, "/p2.jpg" + THUMB)));

        // Bound again as a video item, the row shows the video's own home image.
        News video = news("3", "视频：数博会开幕");
        video.homeImageUrl = base + "/video.jpg";
        // A new adapter with the video second; row 0 is bound first so the row's image view
        // already holds a loaded image.
        adapter = new NewsListAdapter(context, Arrays.asList(text, video));
        adapter.getView(0, row, parent);
        awaitImage((ImageView) row.findViewById(R.id.listitem_news_img));
        adapter.getView(1, row, parent);
        assertEquals(View.VISIBLE, row.findViewById(R.id.listitem_news_img).getVisibility());
        // The image view already shows a 7-wide image from the previous binding, so
        // showsServedImage cannot tell the video image apart; the loop waits on the request log
        // instead.
        long end = System.currentTimeMillis() + 10000;
        while (!requests.contains("/video.jpg" + THUMB) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue(requests.toString(), requests.contains("/video.jpg" + THUMB));
    }
}
