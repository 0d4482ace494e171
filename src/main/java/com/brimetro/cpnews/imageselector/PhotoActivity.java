/*
 * Builds one ImageView per path up front, each decoded at up to PREVIEW_SIZE, and pages through
 * them. paths and views stay aligned by index, so a page's position names its path. Each delete
 * removes the current pair, records the path in deleted and sets the result at once, so leaving by
 * back after a delete still returns everything removed so far. The title shows the page number out
 * of the total.
 */
package com.brimetro.cpnews.imageselector;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import cn.com.gog.R;

import com.andframe.feature.AfIntent;
import com.brimetro.cpnews.activity.base.AbActivity;
import com.brimetro.cpnews.adapter.SettingTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 预览已选的图片（EXTRA_DATA 为路径列表，从第 EXTRA_INDEX 张开始），可以删除其中的图片；
 * 删除过图片时以 RESULT_OK 返回，被删除的路径放在 EXTRA_RESULT。
 */
public class PhotoActivity extends AbActivity {

	/** 预览图的最大边长 */
	static final int PREVIEW_SIZE = 1024;

	private SettingTitleBar titleBar;
	private ViewPager pager;
	private ImagePagerAdapter adapter;
	List<String> paths;
	ArrayList<View> views = new ArrayList<View>();
	ArrayList<String> deleted = new ArrayList<String>();

	@Override
	protected void a(Bundle savedInstanceState, AfIntent intent) throws Exception {
		super.a(savedInstanceState, intent);
		setContentView(R.layout.activity_photo);
		// A missing EXTRA_DATA gives an empty list, which means no pages and an empty title.
		paths = intent.a("EXTRA_DATA", new ArrayList<String>(), String.class);
		Integer index = intent.a("EXTRA_INDEX", Integer.class);
		for (String path : paths) {
			ImageView view = new ImageView(this);
			view.setScaleType(ImageView.ScaleType.FIT_CENTER);
			ImageSelectorLoader.loadImage(view, path, PREVIEW_SIZE);
			views.add(view);
		}
		titleBar = new SettingTitleBar(this);
		titleBar.showSetupText("删除");
		titleBar.setSetupClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				deleteCurrent();
			}
		});
		pager = c(R.id.photo_pager);
		adapter = new ImagePagerAdapter(this, views);
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				updateTitle();
			}
		});
		// A missing or out-of-range index leaves the pager on the first page.
		if (index != null && index >= 0 && index < views.size()) {
			pager.setCurrentItem(index);
		}
		updateTitle();
	}

	void updateTitle() {
		// The position counts from zero, hence the +1; for example, the third of five pages reads
		// 3/5.
		titleBar.setTitle(views.isEmpty() ? "" : (pager.getCurrentItem() + 1) + "/" + views.size());
	}

	/** 删除正在显示的图片；删完时返回 */
	void deleteCurrent() {
		if (views.isEmpty()) {
			return;
		}
		int position = pager.getCurrentItem();
		// The path and the view are removed at the same position so the two lists stay aligned.
		deleted.add(paths.remove(position));
		views.remove(position);
		AfIntent result = new AfIntent();
		result.a("EXTRA_RESULT", deleted);
		setResult(RESULT_OK, result);
		// Deleting the last picture finishes the screen with the result already set.
		if (views.isEmpty()) {
			finish();
			return;
		}
		// The adapter gets the shortened list and is told to redraw, so the removed page leaves
		// the pager.
		adapter.setViews(views);
		adapter.notifyDataSetChanged();
		updateTitle();
	}
}
