/*
 * Composes a text post, shown against a 140-character counter, with optional pictures, and sends
 * it for the logged-in user. Pictures arrive through request 10 from ImageBucketActivity or
 * request 20 from the PhotoTemp file, each passed to ImageCompressTask; request 30 returns paths
 * to remove. Sending with pictures runs an UploadTask first. The Qiniu callbacks then update
 * per-picture progress in the grid and hand each finished key to an UploadCompleteTask. The upload
 * fields are shared by these steps and cleared together by reset().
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
import com.andframe.m.b.g;
import com.andframe.m.b.l;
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

public class ITalkPublishActivity extends AbActivity implements UpCompletionHandler, UpProgressHandler {

	private SettingTitleBar titleBar;
	TextView countText;
	EditText inputText;
	private GridView imageGrid;

	int maxLength = 140;
	User user;
	/**
	 * Starts with the two placeholder entries Add and Text; send() subtracts two from the adapter
	 * count to decide whether pictures exist.
	 */
	List<String> images = new ArrayList<String>();
	File photoTempFile;
	File cacheDir;
	com.andframe.a.a<String> imageAdapter;
	List<ReportPublishGridItem> gridItems = new ArrayList<ReportPublishGridItem>();
	/**
	 * Holds the upload bookkeeping for one send attempt, together with the fields below; reset()
	 * clears all of it and hides the grid percentages.
	 */
	Map<String, String> filesByKey = new HashMap<String, String>();
	QiniuToken qiniuToken;
	List<String> uploadKeys;
	List<String> failedKeys;
	List<String> uploadedKeys;
	SeeScenNewsSend sendRequest;

	public ITalkPublishActivity() {
		super();
		p();
	}

	final void reset() {
		r();
		qiniuToken = null;
		uploadKeys = null;
		failedKeys = null;
		uploadedKeys = null;
		sendRequest = null;
		filesByKey = new HashMap<String, String>();
		for (ReportPublishGridItem item : gridItems) {
			item.hidePercent();
		}

	}

	private TextWatcher textWatcher = new TextLimitWatcher(this);

	@Override
	protected void a(Bundle savedInstanceState, AfIntent intent) throws Exception {
		super.a(savedInstanceState, intent);
		setContentView(R.layout.activity_italkpublish);

		user = Application.getInstance().getCurrentUser();
		// Without a user, the screen finishes and UserLoginActivity opens. The early return leaves
		// every view field below unset.
		if (user == null) {
			d("请先登录");
			q().finish();
			a(UserLoginActivity.class);
			return;
		}

		titleBar = new SettingTitleBar(this);
		titleBar.setSetupMode(1);
		titleBar.setTitle("分享新鲜事");
		titleBar.showSetupText("发表");
		titleBar.setSetupClickListener(new PublishClickListener(this));

		countText = c(R.id.italkpublish_text_num);
		inputText = c(R.id.italkpublish_text);
		imageGrid = c(R.id.italkpublish_gridview);

		countText.setText("0/" + maxLength);
		inputText.addTextChangedListener(textWatcher);

		images.add("Add");
		images.add("Text");
		imageAdapter = new ImageAdapter(this, this, images);
		imageGrid.setAdapter(imageAdapter);
		imageGrid.setOnItemClickListener(new ItemClickListener(this));
		cacheDir = com.andframe.d.b.a().d();
		// Request 20 results compress this one fixed file in the cache directory.
		photoTempFile = new File(cacheDir, "PhotoTemp");
	}

	@Override
	protected void a(AfIntent args, int requestCode, int resultCode) {
		if (requestCode == 10) {
			List<ImageItem> selected = ImageBucketActivity.getSelectedImages(requestCode, resultCode, args);
			if (selected.size() > 0) {
				a(new ImageCompressTask(this, selected));
			}
		} else if (requestCode == 20) {
			if (com.andframe.m.a.b.a(this, resultCode, args) != null) {
				a(new ImageCompressTask(this, photoTempFile.getAbsolutePath()));
			}
		} else if (requestCode == 30) {
			if (resultCode == Activity.RESULT_OK) {
				List<String> delete = args.a("EXTRA_RESULT", new ArrayList<String>(), String.class);
				// Each returned path removes at most one entry, the first match. The break right
				// after remove also stops the index loop from skipping the entry that shifts into
				// slot i.
				for (String path : delete) {
					for (int i = 0; i < images.size(); i++) {
						String image = images.get(i);
						if (l.a(image, path)) {
							images.remove(i);
							g.a(new File(image));
							imageAdapter.notifyDataSetChanged();
							break;
						}
					}
				}
			}
		} else {
			super.a(args, requestCode, resultCode);
		}
	}

	@Override
	public void complete(String key, ResponseInfo info, JSONObject res) {
		// Completion is not handled inline: the key and response go into an UploadCompleteTask
		// passed to Application.a.
		Application.a(new UploadCompleteTask(this, key, info));
	}

	@Override
	public void progress(String key, double percent) {
		// The upload key is compared with each grid item's tag, and only the first match receives
		// the percentage.
		for (ReportPublishGridItem item : gridItems) {
			if (key.equals(item.tag)) {
				item.setProgress(percent);
				break;
			}
		}
	}

	protected void chooseImageSource() {
		a(inputText, false);
		new PhotoPopupWindow(this, q(), y);
	}

	protected void send() {
		a(inputText, false);
		String content = inputText.getText().toString().trim();
		if (l.a(content)) {
			d("请先填写内容！");
		} else {
			sendRequest = new SeeScenNewsSend();
			sendRequest.content = content;
			// With three pictures a count of 5 gives 5 - 2 = 3, so hasPic is true; a count of 2
			// gives 0, so it is false.
			sendRequest.hasPic = imageAdapter.getCount() - 2 > 0;
			sendRequest.token = user.token;
			sendRequest.uid = user.uid;
			// The request is kept in sendRequest, which reset() clears. With pictures the
			// UploadTask runs first, otherwise PublishHandler runs.
			if (sendRequest.hasPic) {
				a(new UploadTask(this));
			} else {
				a(new PublishHandler(this));
			}
		}
	}
}
