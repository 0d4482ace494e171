/*
 * Drives the two publish screens end to end against the test server, logging in as a new user
 * before each test. Pictures enter the image grid through choose, which clicks a grid cell, picks
 * a source in the popup and returns the activity-for-result intent. The test then plays the picked
 * album or camera screen itself and hands the result back with receiveResult. Sending uploads the
 * pictures, marks finished ones with percent labels that percents counts, and finishes the
 * activity on success. The post is then read back through the scene API and matched by its
 * nanoTime-stamped content. MediaProvider answers the album's media queries from rows the test
 * inserts.
 */
package com.brimetro.cpnews.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.gog.R;

import com.brimetro.cpnews.TestServer;
import com.brimetro.cpnews.api.ApiFactory;
import com.brimetro.cpnews.imageselector.ImageBucketActivity;
import com.brimetro.cpnews.imageselector.PhotoActivity;
import com.brimetro.cpnews.model.receive.SceneNews;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PublishTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Before
    public void logIn() throws Exception {
        // A new user name from System.nanoTime for every test, so no two tests log in as the same
        // user.
        TestServer.loggedIn("p" + System.nanoTime());
    }

    @Test
    public void aSceneWithAlbumAndCameraPicturesIsUploadedPostedAndListed() throws Exception {
        ITalkPublishActivity activity = Robolectric.buildActivity(ITalkPublishActivity.class).setup().get();
        EditText input = activity.findViewById(R.id.italkpublish_text);
        // 没有内容时不发
        activity.findViewById(R.id.titlebar_setting_setup).performClick();
        assertEquals("请先填写内容！", ShadowToast.getTextOfLatestToast());
        // 超过 140 字时截到 140 字
        input.setText(new String(new char[150]).replace('\0', '字'));
        assertEquals(140, input.length());
        assertEquals("140/140", ((TextView) activity.findViewById(R.id.italkpublish_text_num)).getText().toString());

        // 相册：设备媒体库里的一张照片
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        ContentValues row = new ContentValues();
        // The DATA column points at a real JPEG in the app's files directory, so the chosen
        // picture can be decoded and uploaded.
        row.put(MediaStore.Images.Media.DATA, jpeg(new File(activity.getFilesDir(), "DCIM/p1.jpg")).getPath());
        row.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "Camera");
        activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        ShadowActivity.IntentForResult album = choose(activity, R.id.italkpublish_popupwindows_photo);
        assertEquals(10, album.requestCode);
        ImageBucketActivity bucket = Robolectric.buildActivity(ImageBucketActivity.class, album.intent).setup().get();
        TestServer.settle();
        click(bucket.findViewById(R.id.imagebucket_list), 0);
        click(bucket.findViewById(R.id.imagebucket_grid), 0);
        bucket.findViewById(R.id.titlebar_setting_setup).performClick();
        // The two activities are built separately, so the bucket screen's result code and intent
        // are passed to the publish screen by hand, keyed by the album intent.
        shadowOf(activity).receiveResult(album.intent, shadowOf(bucket).getResultCode(), shadowOf(bucket).getResultIntent());
        TestServer.settle();
        // 相机
        takePhoto(activity);
        // Two pictures are now in the grid, one from the album and one from the camera, and the
        // adapter reports 4 items.
        assertEquals(4, activity.imageAdapter.getCount());
        // 预览第二张并删掉它
        AdapterView<?> grid = activity.findViewById(R.id.italkpublish_gridview);
        // Child 1 is the second picture, the camera one; tapping its layout opens the preview
        // activity for a result.
        grid.getChildAt(1).findViewById(R.id.reportpublish_griditem_layout1).performClick();
        ShadowActivity.IntentForResult preview = shadowOf(activity).getNextStartedActivityForResult();
        PhotoActivity photos = Robolectric.buildActivity(PhotoActivity.class, preview.intent).setup().get();
        // The preview opens on the tapped picture, 2 of 2. Its setup button removes that picture,
        // leaving 1/1 with one pager page.
        assertEquals("2/2", ((TextView) photos.findViewById(R.id.titlebar_setting_title)).getText().toString());
        photos.findViewById(R.id.titlebar_setting_setup).performClick();
        ViewGroup pager = photos.findViewById(R.id.photo_pager);
        assertEquals("1/1", ((TextView) photos.findViewById(R.id.titlebar_setting_title)).getText().toString());
        assertEquals(1, pager.getChildCount());
        shadowOf(activity).receiveResult(preview.intent, shadowOf(photos).getResultCode(), shadowOf(photos).getResultIntent());
        // Feeding the preview's result back drops the removed picture, so the adapter count falls
        // from 4 to 3.
        assertEquals(3, activity.imageAdapter.getCount());

        // The nanoTime suffix keeps the content unique, so the newest scene read back below
        // matches only if this post arrived.
        String content = "随手拍 " + System.nanoTime();
        input.setText(content);
        activity.findViewById(R.id.titlebar_setting_setup).performClick();
        TestServer.waitFor(activity::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // Exactly one percent label reads 100%, for the single picture left to upload.
        assertEquals(1, percents(activity, "100%"));
        SceneNews newest = ApiFactory.sceneNewsApi().getSeeSceneList(1, 1).get(0);
        assertEquals(content, newest.content);
        assertEquals(1, newest.scenePictures.size());
    }

    @Test
    public void aFailedUploadCanBeCancelledAndSentAgainThenRetried() throws Exception {
        ITalkPublishActivity activity = Robolectric.buildActivity(ITalkPublishActivity.class).setup().get();
        takePhoto(activity);
        takePhoto(activity);
        // The second photo's file is deleted and its bytes kept, so its upload fails while the
        // first one succeeds.
        File lost = new File(activity.imageAdapter.a().get(1));
        byte[] bytes = Files.readAllBytes(lost.toPath());
        lost.delete();
        ((EditText) activity.findViewById(R.id.italkpublish_text)).setText("重试 " + System.nanoTime());

        // 一张失败：可以取消，进度标记清除
        activity.findViewById(R.id.titlebar_setting_setup).performClick();
        AlertDialog failed = waitForDialog();
        assertTrue(shadowOf(failed).getMessage().toString().startsWith("有1张图片上传失败"));
        assertEquals(1, percents(activity, "100%"));
        // The negative button cancels the send; after settling, no percent marker is visible at
        // all.
        failed.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TestServer.settle();
        assertEquals(0, percents(activity, null));

        // 再发仍失败；文件回来后重试只传失败的那张，然后发布
        activity.findViewById(R.id.titlebar_setting_setup).performClick();
        failed = waitForDialog();
        // The file is restored before the positive button is clicked, so the retry can read it.
        // The published scene must then carry both pictures.
        Files.write(lost.toPath(), bytes);
        failed.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestServer.waitFor(activity::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, ApiFactory.sceneNewsApi().getSeeSceneList(1, 1).get(0).scenePictures.size());
    }

    @Test
    public void aReportFromTheUserPageIsUploadedAndPosted() throws Exception {
        IndexMainActivity main = TestServer.mainScreen(R.id.home_tab_item_user);
        main.findViewById(R.id.user_listitem_report).performClick();
        ReportPublishActivity activity = Robolectric.buildActivity(ReportPublishActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        EditText input = activity.findViewById(R.id.reportpublish_text);
        // 141 characters, one over the limit, still show 140/140 on the report counter.
        input.setText(new String(new char[141]).replace('\0', '报'));
        assertEquals("140/140", ((TextView) activity.findViewById(R.id.reportpublish_text_num)).getText().toString());

        ShadowActivity.IntentForResult camera = choose(activity, R.id.reportpublish_popupwindows_camera);
        // The JPEG is written to the activity's photoTempFile before RESULT_OK arrives with no
        // data, so the screen can only read the picture from that file.
        jpeg(activity.photoTempFile);
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        TestServer.settle();
        String content = "爆料 " + System.nanoTime();
        input.setText(content);
        activity.findViewById(R.id.titlebar_setting_setup).performClick();
        TestServer.waitFor(activity::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        SceneNews newest = ApiFactory.sceneNewsApi().getSeeSceneList(1, 1).get(0);
        assertEquals(content, newest.content);
        assertEquals(1, newest.scenePictures.size());
    }

    /** 点图片格子的“加号”，在弹出的来源中选一项，返回打开的界面 */
    private static ShadowActivity.IntentForResult choose(Activity activity, int source) {
        // The grid id depends on which publish screen is passed in; only ITalkPublishActivity uses
        // the italkpublish grid.
        AdapterView<?> grid = activity.findViewById(activity instanceof ITalkPublishActivity
                ? R.id.italkpublish_gridview : R.id.reportpublish_gridview);
        // The clicked cell is the one at count minus two, so with the adapter at 4 it is position
        // 2.
        click(grid, grid.getCount() - 2);
        // The popup is taken as the latest popup window the application shadow recorded, so the
        // click itself must show it before any settling.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(source).performClick();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /** 相机拍一张照片，写到相机界面要求的文件里 */
    private static void takePhoto(ITalkPublishActivity activity) throws Exception {
        ShadowActivity.IntentForResult camera = choose(activity, R.id.italkpublish_popupwindows_camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera intent carries the output URI; writing a JPEG at its path leaves the file the
        // screen expects when RESULT_OK is delivered.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        jpeg(new File(output.getPath()));
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        TestServer.settle();
    }

    private static void click(AdapterView<?> list, int position) {
        // Passes no view and uses the position as the item id as well.
        list.performItemClick(null, position, position);
    }

    /** 图片格子上显示着 text 的进度标记数（text 为 null 时数所有显示着的） */
    private static int percents(ITalkPublishActivity activity, String text) {
        int count = 0;
        AdapterView<?> grid = activity.findViewById(R.id.italkpublish_gridview);
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView label = grid.getChildAt(i).findViewById(R.id.reportpublish_griditem_percent);
            // A label counts when it is visible and, if text is given, shows exactly that text;
            // with text null every visible label counts.
            if (label.getVisibility() == View.VISIBLE && (text == null || text.equals(label.getText().toString()))) {
                count++;
            }
        }
        return count;
    }

    private static File jpeg(File file) throws Exception {
        file.getParentFile().mkdirs();
        // Makes a 64 by 48 solid blue bitmap and compresses it as JPEG at quality 90. Parent
        // folders are created first, so nested paths such as DCIM/p1.jpg work.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Returns the same file so calls can be chained, as when the media row is built.
        return file;
    }

    private static AlertDialog waitForDialog() throws Exception {
        // Clearing the last recorded dialog first makes the wait end only on a dialog shown after
        // this point, not on one left from an earlier send.
        ShadowAlertDialog.reset();
        TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** 设备的媒体库：记下插入的行，按要的列查出 */
    public static class MediaProvider extends ContentProvider {
        private final List<ContentValues> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // A copy is stored, so later changes to the caller's values do not alter the row. The
            // returned id is the row count, so the first row gets id 1.
            rows.add(new ContentValues(values));
            return ContentUris.withAppendedId(uri, rows.size());
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every stored row comes back, whatever the selection, arguments or order, with only
            // the projected columns; a column a row lacks comes back null.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (ContentValues row : rows) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    values[i] = row.get(projection[i]);
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
