/*
 * Lets the user move channels between a "user" grid and an "other" grid and saves the result.
 * Lists come from ColumnManager; when the user list converts to null, both grids use the static
 * default lists instead. A tap snapshots the tapped cell as an image and adds its item to the
 * opposite adapter. Fifty milliseconds later a runnable is posted with the snapshot, start point,
 * item and position. The busy flag makes taps return early. On back, if the user adapter reports a
 * change, both lists are saved and the user columns go back to the caller as "EXTRA_RESULT".
 */
package com.brimetro.cpnews.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.gog.R;

import com.andframe.feature.AfIntent;
import com.brimetro.cpnews.activity.base.AbActivity;
import com.brimetro.cpnews.application.ColumnManager;
import com.brimetro.cpnews.bean.ChannelItem;
import com.brimetro.cpnews.model.receive.Column;
import com.brimetro.cpnews.util.StatusBarUtil;
import com.brimetro.cpnews.view.SubscribeDragGrid;
import com.brimetro.cpnews.view.SubscribeOtherGrid;
import com.brimetro.cpnews.widget.ChannelAdapter;
import com.brimetro.cpnews.widget.GridItemAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 频道管理，用户可以对自己的频道进行编辑，编辑内容包括 1.点击增加频道 2.点击删除频道 3.上下拖动排序频道
 * 
 */
public class SubscribeActivity extends AbActivity implements AdapterView.OnItemClickListener {

	/**
	 * Start empty but are replaced in loadChannels by ColumnManager's lists or the defaults.
	 */
	private List<ChannelItem> userChannels = new ArrayList<ChannelItem>();
	private List<ChannelItem> otherChannels = new ArrayList<ChannelItem>();
	SubscribeDragGrid userGrid;
	SubscribeOtherGrid otherGrid;
	GridItemAdapter userAdapter;
	ChannelAdapter otherAdapter;
	/**
	 * Checked first in the item click handler; while true, every tap on either grid returns at
	 * once.
	 */
	boolean busy = false;
	private ImageView backButton;

	@Override
	protected void a(Bundle savedInstanceState, AfIntent intent) throws Exception {
		super.a(savedInstanceState, intent);
		setContentView(R.layout.activity_subscribe);
		initViews(intent);
		loadChannels(intent);
	}

	private void initViews(AfIntent intent) {
		userGrid = findViewById(R.id.userGridView);
		otherGrid = findViewById(R.id.otherGridView);
		backButton = c(R.id.subscribe_back);

		otherGrid.setOnItemClickListener(this);
		userGrid.setOnItemClickListener(this);

		backButton.setOnClickListener(
				new SubscribeBackListener(this)
		);
	}

	private void loadChannels(AfIntent intent) {
		List<Column> userColumns = ColumnManager.getUserColumns();
		List<Column> otherColumns = ColumnManager.getOtherColumns();
		userChannels = ColumnManager.toChannelItems(userColumns);
		otherChannels = ColumnManager.toChannelItems(otherColumns);
		// Only a null user list triggers the fallback, and it then replaces the other list too,
		// even if that one loaded.
		if (userChannels == null) {
			// These are the shared static lists themselves, so both grids work on the same objects
			// the defaults hold.
			userChannels = defaultUserChannels;
			otherChannels = defaultOtherChannels;
		}
		userAdapter = new GridItemAdapter(this, userChannels);
		// Marks the first user channel as fixed; the click handler returns before moving it.
		userAdapter.setFixedPosition(0);
		userGrid.setAdapter(userAdapter);
		otherAdapter = new ChannelAdapter(this, otherChannels);
		otherGrid.setAdapter(otherAdapter);

		View title = findViewById(R.id.subscribe_title);
		int paddingBottom = title.getPaddingBottom();
		int paddingLeft = title.getPaddingLeft();
		int paddingTop = title.getPaddingTop();
		int paddingRight = title.getPaddingRight();
		int statusHeight = StatusBarUtil.getStatusBarHeight(title.getContext());
		// Adds the status bar height to the title's top padding, e.g. 10 px padding with a 24 px
		// bar becomes 34 px.
		title.setPadding(paddingLeft,paddingTop+statusHeight,paddingRight,paddingBottom);

		ViewGroup.LayoutParams params = title.getLayoutParams();
		// Only a fixed positive height is enlarged, e.g. 48 becomes 72 with a 24 px bar;
		// MATCH_PARENT (-1) and WRAP_CONTENT (-2) are left as they are.
		if (params.height > 0) {
			params.height += statusHeight;
		}
		title.setLayoutParams(params);
	}

	private void saveChannels() {
		List<ChannelItem> userChannelItems = userAdapter.getItems();
		List<ChannelItem> otherChannelItems = otherAdapter.getItems();

		List<Column> userColumns = ColumnManager.toColumns(userChannelItems);
		List<Column> otherColumns = ColumnManager.toColumns(otherChannelItems);
		ColumnManager.saveUserColumns(userColumns);
		ColumnManager.saveOtherColumns(otherColumns);
	}

	/**
	 * Adds the view to the group and then places it with left and top margins equal to the given
	 * coordinates. This works because the group is the full-window LinearLayout from
	 * createOverlayLayer.
	 */
	private View attachAtPosition(ViewGroup group, View view, int[] position) {
		int x = position[0];
		int y = position[1];
		group.addView(view);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.leftMargin = x;
		params.topMargin = y;
		view.setLayoutParams(params);
		return view;
	}

	private ImageView captureViewImage(View view) {
		// Dropping the old cache first makes the snapshot show the cell as it is now.
		view.destroyDrawingCache();
		view.setDrawingCacheEnabled(true);
		// Copies the cached bitmap, since the drawing cache is released once caching is switched
		// off on the next line.
		Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
		view.setDrawingCacheEnabled(false);
		ImageView imageView = new ImageView(this);
		imageView.setImageBitmap(bitmap);
		return imageView;
	}

	/**
	 * Puts the view into a new overlay at its current window location and slides it from start to
	 * end over 300 ms. With fillAfter false it does not stay at the end position; the listener
	 * receives the overlay, the moved view and the target grid.
	 */
	final void animateMove(View view, int[] start, int[] end, ChannelItem item, GridView grid) {
		int[] location = new int[2];
		view.getLocationInWindow(location);

		ViewGroup layer = createOverlayLayer();
		View newView = attachAtPosition(layer, view, location);

		TranslateAnimation animation = new TranslateAnimation(start[0], end[0], start[1], end[1]);
		animation.setDuration(300L);
		AnimationSet animationset = new AnimationSet(true);
		animationset.setFillAfter(false);
		animationset.addAnimation(animation);
		newView.startAnimation(animationset);
		animationset.setAnimationListener(new SubscribeAnimationListener(this,layer,newView, grid));
	}

	/**
	 * A full-size layer added to the window's decor view, so a view moved into it can travel
	 * across both grids.
	 */
	private ViewGroup createOverlayLayer() {
		ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
		LinearLayout layer = new LinearLayout(this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		layer.setLayoutParams(params);
		decorView.addView(layer);
		return layer;
	}



	@Override
	public void a(AdapterView<?> parent, View view, long id, int position) {
		// Ignores taps while the busy flag is set, so a second move cannot start over an
		// unfinished one.
		if (busy) {
			return;
		}
		switch (parent.getId()) {
			case R.id.userGridView:
				// The fixed first user channel can never be moved to the other grid.
				if (userAdapter.isFixed(position))
					return;
				ImageView userItemImage = captureViewImage(view);
				if (userItemImage != null) {
					TextView itemText = view.findViewById(R.id.text_item);
					int[] startLocation = new int[2];
					itemText.getLocationInWindow(startLocation);
					GridItemAdapter adapter = (GridItemAdapter) parent.getAdapter();
					ChannelItem channelItem = adapter.getChannelItem(position);
					// The item goes into the other grid at once with editing turned off. The
					// runnable posted 50 ms later on this thread's looper then moves the snapshot.
					otherAdapter.setEditable(false);
					otherAdapter.addItem(channelItem);
					Handler handler = new Handler();
					// Gets the snapshot, the window location of the cell's text, the item and its
					// position in the user grid.
					Runnable runnable = new SubscribeFlyToOtherGridRunnable(this, userItemImage, startLocation, channelItem, position);
					handler.postDelayed(runnable, 50L);
				}
				break;
			case R.id.otherGridView: {
				ImageView otherItemImage = captureViewImage(view);
				if (otherItemImage != null) {
					TextView itemText = view.findViewById(R.id.text_item);
					int[] startLocation = new int[2];
					itemText.getLocationInWindow(startLocation);
					ChannelAdapter adapter = (ChannelAdapter) parent.getAdapter();
					ChannelItem channelItem = adapter.getChannelItem(position);
					// Same sequence as the user-grid case, in the opposite direction.
					userAdapter.setEditable(false);
					userAdapter.addItem(channelItem);
					Handler handler = new Handler();
					Runnable runnable = new SubscribeFlyToUserGridRunnable(this, otherItemImage, startLocation, channelItem, position);
					handler.postDelayed(runnable, 50L);
				}
				break;
			}
			default:
				break;
		}

	}

	/**
	 * 点击返回键时的操作
	 */
	@Override
	protected boolean g() {
		// With no change, nothing is saved and no result is set, so the caller receives the
		// default cancelled result.
		if (userAdapter.isChanged()) {
			saveChannels();
			AfIntent result = new AfIntent();
			List<Column> columns = ColumnManager.toColumns(userAdapter.getItems());
			// Only the user columns are returned; the other columns are just saved.
			result.a("EXTRA_RESULT", columns);
			setResult(RESULT_OK, result);
		}
		finish();
		// Finish comes first, then the exit animation slides the screen out.
		overridePendingTransition(R.anim.slide_none, R.anim.out_from_top);
		return true;
	}

	/**
	 * 设置默认的用户选择频道列表
	 */
	public static List<ChannelItem> defaultUserChannels = new ArrayList<ChannelItem>();
	/**
	 * Channel ids run 1 to 19 across both lists. The last argument is 1 for every user default and
	 * 0 for every other default.
	 */
	public static List<ChannelItem> defaultOtherChannels = new ArrayList<ChannelItem>();

	static {
		// The order numbers restart at 1 for each list: user channels 1 to 7, other channels 1 to
		// 12.
		int orderId = 1;
		defaultUserChannels.add(new ChannelItem(null, 1, "推荐", orderId++, 1));
		defaultUserChannels.add(new ChannelItem(null, 2, "热点", orderId++, 1));
		defaultUserChannels.add(new ChannelItem(null, 3, "杭州", orderId++, 1));
		defaultUserChannels.add(new ChannelItem(null, 4, "时尚", orderId++, 1));
		defaultUserChannels.add(new ChannelItem(null, 5, "科技", orderId++, 1));
		defaultUserChannels.add(new ChannelItem(null, 6, "体育", orderId++, 1));
		defaultUserChannels.add(new ChannelItem(null, 7, "军事", orderId++, 1));

		orderId = 1;
		defaultOtherChannels.add(new ChannelItem(null, 8, "财经", orderId++, 0));
		defaultOtherChannels.add(new ChannelItem(null, 9, "汽车", orderId++, 0));
		defaultOtherChannels.add(new ChannelItem(null, 10, "房产", orderId++, 0));
		defaultOtherChannels.add(new ChannelItem(null, 11, "社会", orderId++, 0));
		defaultOtherChannels.add(new ChannelItem(null, 12, "情感", orderId++, 0));
		defaultOtherChannels.add(new ChannelItem(null, 13, "女人", orderId++, 0));
		defaultOtherChannels.add(new ChannelItem(null, 14, "旅游", orderId++, 0));
		defaultOtherChannels.add(new ChannelItem(null, 15, "健康", orderId++, 0));
		defaultOtherChannels.add(new ChannelItem(null, 16, "美女", orderId++, 0));
		defaultOtherChannels.add(new ChannelItem(null, 17, "游戏", orderId++, 0));
		defaultOtherChannels.add(new ChannelItem(null, 18, "数码", orderId++, 0));

		defaultOtherChannels.add(new ChannelItem(null, 19, "娱乐", orderId++, 0));
	}
}
