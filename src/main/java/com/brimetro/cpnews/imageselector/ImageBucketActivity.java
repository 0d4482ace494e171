/*
 * One screen switches between two views, the album list and one album's image grid, and
 * bucketImages records which of them is showing. Albums load once, in a background task started
 * during setup. Both the grid adapter and the title count read the shared selected list, which
 * each tap on a grid cell toggles. The back key steps from the grid to the album list before
 * leaving. The done button returns whatever is selected at that moment, even when nothing is.
 */
package com.brimetro.cpnews.imageselector;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.gog.R;

import com.andframe.feature.AfIntent;
import com.brimetro.cpnews.activity.base.AbActivity;
import com.brimetro.cpnews.adapter.SettingTitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 相册选图：先列出设备上的相册，点开一个相册后多选其中的图片，最多 EXTRA_INDEX 张；
 * 点【完成】以 RESULT_OK 返回，选中的图片放在 EXTRA_RESULT，用 getSelectedImages 取出。
 */
public class ImageBucketActivity extends AbActivity implements AdapterView.OnItemClickListener {

	private SettingTitleBar titleBar;
	private ListView bucketList;
	private GridView imageGrid;
	/** 最多选择的张数 */
	int maxCount = 9;
	List<String> bucketNames = new ArrayList<String>();
	Map<String, List<ImageItem>> buckets;
	/**
	 * Picks in tap order across all albums, compared by path rather than by object identity.
	 */
	List<ImageItem> selected = new ArrayList<ImageItem>();
	/** 正在显示的相册的图片，null 表示正在显示相册列表 */
	List<ImageItem> bucketImages;

	/**
	 * 取出 ImageBucketActivity 选中的图片；取消或没有选择时为空列表
	 */
	public static List<ImageItem> getSelectedImages(int requestCode, int resultCode, AfIntent intent) {
		// requestCode plays no part here; a cancel and a missing intent both give a new empty list
		// rather than null.
		if (resultCode != Activity.RESULT_OK || intent == null) {
			return new ArrayList<ImageItem>();
		}
		return intent.a("EXTRA_RESULT", new ArrayList<ImageItem>(), ImageItem.class);
	}

	@Override
	protected void a(Bundle savedInstanceState, AfIntent intent) throws Exception {
		super.a(savedInstanceState, intent);
		setContentView(R.layout.activity_imagebucket);
		Integer max = intent.a("EXTRA_INDEX", Integer.class);
		// A missing, zero or negative EXTRA_INDEX keeps the default limit of 9.
		if (max != null && max > 0) {
			maxCount = max;
		}
		titleBar = new SettingTitleBar(this);
		titleBar.setBackClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		titleBar.setSetupClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AfIntent result = new AfIntent();
				// Done always reports RESULT_OK, even with no pick, so the caller gets an empty
				// list instead of a cancel.
				result.a("EXTRA_RESULT", selected);
				setResult(RESULT_OK, result);
				finish();
			}
		});
		bucketList = c(R.id.imagebucket_list);
		imageGrid = c(R.id.imagebucket_grid);
		bucketList.setOnItemClickListener(this);
		imageGrid.setOnItemClickListener(this);
		// The album list is shown before any albums exist; it gets its adapter only when the load
		// task finishes.
		showBuckets();
		a(new BucketLoadTask());
	}

	/** 读出设备上的相册 */
	class BucketLoadTask extends com.andframe.l.i {
		private Map<String, List<ImageItem>> loaded;

		@Override
		protected void a(Message msg) {
			// Runs off the main thread and only stores the map; all view work waits for the second
			// callback.
			loaded = ImageSelectorLoader.loadBuckets(getContentResolver());
		}

		@Override
		protected boolean b(Message msg) {
			// When l() returns true, the loaded map is dropped and no view is touched.
			if (l()) {
				return false;
			}
			if (e()) {
				buckets = loaded;
				// The names keep the loader's map order, so the album holding the newest image
				// comes first.
				bucketNames = new ArrayList<String>(loaded.keySet());
				bucketList.setAdapter(new BucketAdapter());
				if (bucketNames.isEmpty()) {
					d("没有找到图片");
				}
			} else {
				c("读取相册失败");
			}
			return false;
		}
	}

	void showBuckets() {
		// A null bucketImages is what the back handler checks to know that the album list is
		// showing.
		bucketImages = null;
		titleBar.setTitle("相册");
		bucketList.setVisibility(View.VISIBLE);
		imageGrid.setVisibility(View.GONE);
		updateCount();
	}

	void showImages(String bucket) {
		// Album rows exist only after buckets is filled, so a row tap always finds a loaded map
		// here.
		bucketImages = buckets.get(bucket);
		titleBar.setTitle(bucket);
		imageGrid.setAdapter(new ImageGridAdapter(bucketImages));
		bucketList.setVisibility(View.GONE);
		imageGrid.setVisibility(View.VISIBLE);
	}

	void updateCount() {
		// For example, 3 picks with a limit of 9 read (3/9) on the done button.
		titleBar.showSetupText("完成(" + selected.size() + "/" + maxCount + ")");
	}

	int indexOfSelected(ImageItem item) {
		for (int i = 0; i < selected.size(); i++) {
			// Matching by imagePath lets a different ImageItem object with the same path count as
			// the same picture.
			if (selected.get(i).imagePath.equals(item.imagePath)) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (parent == bucketList) {
			showImages(bucketNames.get(position));
		} else {
			ImageItem item = bucketImages.get(position);
			// A tap toggles the image: an image already picked is removed even at the limit, and a
			// new one is added only below maxCount; otherwise a message shows and nothing changes.
			int index = indexOfSelected(item);
			if (index >= 0) {
				selected.remove(index);
			} else if (selected.size() < maxCount) {
				selected.add(item);
			} else {
				d("最多选择" + maxCount + "张图片");
			}
			((ImageGridAdapter) imageGrid.getAdapter()).notifyDataSetChanged();
			updateCount();
		}
	}

	/** 返回键：在相册里时回到相册列表 */
	@Override
	protected boolean g() {
		if (bucketImages != null) {
			showBuckets();
			return true;
		}
		return super.g();
	}

	class BucketAdapter extends com.andframe.a.a<String> {
		BucketAdapter() {
			super(ImageBucketActivity.this, bucketNames);
		}

		@Override
		protected com.andframe.a.b<String> a(String item) {
			return new com.andframe.a.b<String>() {
				ImageView imageView;
				TextView nameView;

				@Override
				public int a() {
					return R.layout.activity_imagebucket_listitem;
				}

				@Override
				public void a(com.andframe.activity.a.e view) {
					imageView = view.c(R.id.imagebucket_listitem_img);
					nameView = view.c(R.id.imagebucket_listitem_name);
				}

				@Override
				public void a(String bucket, int position) {
					// Each row shows the album's image count and its first, newest image as the
					// cover; the loader never creates an empty album, so get(0) always has an
					// element.
					List<ImageItem> images = buckets.get(bucket);
					nameView.setText(bucket + "（" + images.size() + "）");
					ImageSelectorLoader.loadImage(imageView, images.get(0).imagePath);
				}
			};
		}
	}

	class ImageGridAdapter extends com.andframe.a.a<ImageItem> {
		ImageGridAdapter(List<ImageItem> images) {
			super(ImageBucketActivity.this, images);
		}

		@Override
		protected com.andframe.a.b<ImageItem> a(ImageItem item) {
			return new com.andframe.a.b<ImageItem>() {
				ImageView imageView;
				ImageView selectedView;

				@Override
				public int a() {
					return R.layout.activity_imagebucket_griditem;
				}

				@Override
				public void a(com.andframe.activity.a.e view) {
					imageView = view.c(R.id.imagebucket_griditem_img);
					selectedView = view.c(R.id.imagebucket_griditem_selected);
				}

				@Override
				public void a(ImageItem image, int position) {
					ImageSelectorLoader.loadImage(imageView, image.imagePath);
					// The check mark is worked out again from selected on every bind, because grid
					// cells are reused for other images.
					selectedView.setVisibility(indexOfSelected(image) >= 0 ? View.VISIBLE : View.GONE);
				}
			};
		}
	}
}
