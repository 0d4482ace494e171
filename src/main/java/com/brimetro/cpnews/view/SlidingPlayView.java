/*
 * A banner carousel: a ViewPager over a LoopPagerAdapter, with a bar along its bottom holding the
 * current page's title and a row of indicator dots. addBanner or addBannerWithTitle appends a page
 * view and its title view to two parallel lists, refreshes the adapter and rebuilds the dots;
 * updateDots later marks the current page's dot. Page events go to a PageChangeHandler built with
 * this view. startPlay and stopPlay schedule or cancel autoPlayTask on autoPlayHandler.
 * Package-private fields are visible to those same-package helpers.
 */
package com.brimetro.cpnews.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.gog.R;

import com.brimetro.cpnews.widget.LoopPagerAdapter;
import com.brimetro.cpnews.view.listener.OnItemClickListener;
import com.brimetro.cpnews.view.listener.PageChangeListener;
import com.brimetro.cpnews.view.listener.PageScrolledListener;
import com.brimetro.cpnews.view.listener.TouchListener;

import java.util.ArrayList;

@SuppressLint({ "HandlerLeak", "ClickableViewAccessibility" }) public class SlidingPlayView extends LinearLayout {

	private Context context;

	// Real index of the current page, as last computed by updateDots.
	int currentIndex;

	private LinearLayout dotLayout;

	private LinearLayout titleRow;

	TouchListener touchListener;

	OnItemClickListener itemClickListener;
	
	private PageChangeListener pageChangeListener;
	
	private PageScrolledListener pageScrolledListener;

	ScrollAwareViewPager viewPager;

	private com.andframe.feature.e dpUtil;

	// Number of dot views createDots built, equal to views.size() at that time; updateDots loops
	// over this many.
	private int dotCount;

	// Pixel height of the title bar, from getDimensionPixelSize. It is also the pager's bottom
	// padding and each title's height.
	int barHeight = 0;

	ArrayList<View> views = null;// adapter数据源

	private ArrayList<View> titles = null;// 标题视图

	LinearLayout titleBar;

	LoopPagerAdapter adapter = null;

	int lastPosition = 0;

	boolean loopEnabled = false;

	Handler autoPlayHandler = new AutoPlayHandler(this);

	Runnable autoPlayTask;

	public SlidingPlayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		autoPlayTask = new SlidingPlayTask(this);
		init(context);
	}

	public SlidingPlayView(Context context) {
		super(context);
		autoPlayTask = new SlidingPlayTask(this);
		init(context);
	}

	// Forwards the position only when a PageScrolledListener is set; otherwise the event is
	// dropped.
	final void dispatchPageScrolled(int pagePosition) {
		if (pageScrolledListener != null) {
			pageScrolledListener.onPageScrolled(pagePosition);
		}
	}

	final void dispatchPageChanged(int pagePosition){
		if (pageChangeListener != null) {
			pageChangeListener.onPageChanged(pagePosition);
		}
	}
	//创建圆点的方法
	@SuppressLint("RtlHardcoded")
	public void createDots() {

		// 移除
		dotLayout.removeAllViews();

		titleRow.setHorizontalGravity(Gravity.RIGHT);
		dotLayout.setGravity(Gravity.CENTER);
		dotLayout.setVisibility(View.VISIBLE);

		// There is one dot per banner, and all dots share a single LayoutParams. The first dot is
		// focused whatever page is current, until updateDots runs.
		dotCount = views.size();
		int dotSize = dpUtil.a(6.0F);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotSize, dotSize);
		int padding = dpUtil.a(2.0F);
		params.setMargins(padding, 0, padding, 0);
		for (int i = 0; i < dotCount; i++) {
			ImageView imageView = new ImageView(context);
			imageView.setLayoutParams(params);

			if (i == 0) {
				imageView.setImageResource(R.drawable.banner_dot_focused);
			} else {
				imageView.setImageResource(R.drawable.banner_dot_normal);
			}

			dotLayout.addView(imageView, i);
		}
	}

	//显示标题
	protected void showTitle(int position) {
		// titleBar holds titleRow plus, at index 0, the current title. With two children the old
		// title is removed, so the new one goes back to index 0 and titleRow stays last.
		if (titleBar.getChildCount() == 2) {
			titleBar.removeViewAt(0);
		}
		//布局参数
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, barHeight, 1);
		// position must be a valid index into titles. Zero width with weight 1 lets the title take
		// whatever width titleRow leaves free.
		titleBar.addView(titles.get(position), 0, params);
	}

	public void init(Context context) {
		this.context = context;
		this.setOrientation(VERTICAL);
		this.setBackgroundColor(this.getResources().getColor(R.color.theme_bg));

		RelativeLayout layout = new RelativeLayout(context);

		viewPager = new ScrollAwareViewPager(context);
		dpUtil = new com.andframe.feature.e(context);
		barHeight = this.getResources().getDimensionPixelSize(R.dimen.home_banner_title_h);
		viewPager.setId(1985);
		// Bottom padding of barHeight keeps page content clear of titleBar, which the
		// RelativeLayout pins over the pager's bottom edge.
		viewPager.setPadding(0, 0, 0, barHeight);

		// 标题容器
		titleBar = new LinearLayout(context);
		titleBar.setOrientation(LinearLayout.HORIZONTAL);
		titleBar.setGravity(Gravity.CENTER_VERTICAL);
		titleBar.setBackgroundColor(this.getResources().getColor(R.color.theme_bg));
		titleRow = new LinearLayout(context);

		dotLayout = new LinearLayout(context);
		dotLayout.setPadding(dpUtil.a(10.0F), 0, dpUtil.a(10.0F), 0);
		dotLayout.setVisibility(View.INVISIBLE);

		//布局参数
		RelativeLayout.LayoutParams pagerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		pagerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		pagerParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		pagerParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		layout.addView(viewPager, pagerParams);
		RelativeLayout.LayoutParams titleBarParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight);
		titleBarParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		layout.addView(titleBar, titleBarParams);
		LinearLayout.LayoutParams titleRowParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// The nesting is titleBar, then titleRow, then dotLayout. titleRow is titleBar's only
		// child until showTitle inserts a title ahead of it.
		titleBar.addView(titleRow, titleRowParams);
		LinearLayout.LayoutParams dotLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		titleRow.addView(dotLayout,dotLayoutParams);

		this.addView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		views = new ArrayList<>();
		titles = new ArrayList<>();
		// views is handed to the adapter; code below changes views and then calls notifyDataSetChanged,
		// directly or through setIsLoop.
		adapter = new LoopPagerAdapter(context, views);
		viewPager.setAdapter(adapter);
		viewPager.setFadingEdgeLength(0);

		viewPager.setOnPageChangeListener(new PageChangeHandler(this));
	}

	//向广告栏中添加view
	public void addBanner(View view, View titleView) {

		views.add(view);
		titles.add(titleView);

		// AbsListView is an AdapterView, whose setOnClickListener throws, so list-type pages get
		// neither handler.
		if (!(view instanceof AbsListView)) {
			view.setOnClickListener(new ItemClickHandler(this));

			view.setOnTouchListener(new TouchHandler(this));
		}

		// Passes the current loop mode back in. This keeps the mode but restores the current page
		// and notifies the adapter of the new view.
		setIsLoop(adapter.isLoop());
		// Always shows the first title after an add, whatever page is current.
		showTitle(0);
		// 创建小圆点
		createDots();
	}

	public void addBannerWithTitle(View view, String title) {
		TextView textView = new TextView(context);
		textView.setTextColor(this.getResources().getColor(R.color.home_banner_title_text));
		textView.setSingleLine(true);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		textView.setGravity(Gravity.CENTER_VERTICAL);
		textView.setText(title);
		textView.setPadding(dpUtil.a(10.0F), 0, 0, 0);

		addBanner(view, textView);
	}

	//更新playview上的小圆点
	public void updateDots() {
		// getCurrentItem is an adapter position. toRealPosition maps it to an index into views so
		// it can be compared with dot indices. Each dot child is an ImageView, as createDots
		// builds them.
		currentIndex = viewPager.getCurrentItem();
		// 设置下面小圆点的变化
		currentIndex = adapter.toRealPosition(currentIndex);
		for (int i = 0; i < dotCount; i++) {
			if (currentIndex == i) {
				((ImageView) dotLayout.getChildAt(currentIndex))
						.setImageResource(R.drawable.banner_dot_focused);

			} else {
				((ImageView) dotLayout.getChildAt(i))
						.setImageResource(R.drawable.banner_dot_normal);
			}
		}
	}

	public int getBarHeight() {
		return barHeight;
	}

	public int getCount() {
		return views.size();
	}

	public ViewPager getViewPager() {
		return viewPager;
	}

	// Overrides ViewGroup.removeAllViews to clear banner data rather than child views, so the
	// layout built in init stays attached. views is cleared in place because the adapter holds
	// that same list, while titles is replaced.
	@Override
	public void removeAllViews() {
		views.clear();
		adapter.notifyDataSetChanged();
		titles = new ArrayList<>();
		if (titleBar.getChildCount() == 2) {
			titleBar.removeViewAt(0);
		}
		// With views empty, createDots leaves dotCount at 0 and dotLayout empty.
		createDots();
	}

	public void setIsLoop(boolean isLoop) {
		// The real index is read before setLoop. It is restored without animation after the mode
		// change, and the adapter is notified last.
		int index = adapter.toRealPosition(viewPager.getCurrentItem());

		adapter.setLoop(isLoop);
		viewPager.setCurrentItem(index, false);
		adapter.notifyDataSetChanged();
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		itemClickListener = listener;
	}

	public void setOnPageChangeListener(PageChangeListener listener) {
		pageChangeListener = listener;
	}

	public void setOnPageScrolledListener(PageScrolledListener listener) {
		pageScrolledListener = listener;
	}
	// Only stores the custom TouchListener. View.setOnTouchListener(View.OnTouchListener) is a
	// separate overload and is unaffected.
	public void setOnTouchListener(TouchListener listener) {
		touchListener = listener;
	}

	//修改playview上的圆点背景
	public void setPageLineLayoutBackground(int resid) {
		dotLayout.setBackgroundResource(resid);
	}

	public void setParentListView(ListView listView) {
		viewPager.setParentListView(listView);
	}

	public void setParentScrollView(ScrollView scrollView) {
		viewPager.setParentScrollView(scrollView);
	}

	// 自动轮播：每隔一段时间翻到下一张
	public void startPlay() {
		// Cancelling first means repeated calls leave a single pending run of autoPlayTask.
		stopPlay();
		autoPlayHandler.postDelayed(autoPlayTask, AutoPlayHandler.INTERVAL);
	}

	public void stopPlay() {
		autoPlayHandler.removeCallbacks(autoPlayTask);
		// Also drops any pending message with what 0 on the handler.
		autoPlayHandler.removeMessages(0);
	}

	// Unlike setIsLoop, this only switches the adapter's mode, without restoring the page or
	// calling notifyDataSetChanged.
	public void setloop(boolean isLoop) {
		adapter.setLoop(isLoop);
	}
}
