/*
 * Shows one special topic: the News passed as "EXTRA_DATA" is required, and setup throws if it is
 * missing. Setup builds a title bar with favorite, follow and share actions and a banner sized
 * from the screen width. It adds a pull-to-refresh list whose first row is a header view. A
 * content frame holds one of three views (loading, error or list), and showLoading, showError and
 * showList swap between them. Setup starts a favorite-state task and a SpecialLoadTask.
 * Pull-to-refresh and the error view's retry both start another SpecialLoadTask.
 */
package com.brimetro.cpnews.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.gog.R;

import com.andframe.feature.AfIntent;
import com.brimetro.cpnews.activity.base.AbActivity;
import com.brimetro.cpnews.adapter.FavoriteTitleBar;
import com.brimetro.cpnews.adapter.NoDataModule;
import com.brimetro.cpnews.adapter.ProgressModule;
import com.brimetro.cpnews.model.News;
import com.brimetro.cpnews.model.SpecialTopics;
import com.brimetro.cpnews.tasks.NewsFavoriteStateTask;
import com.brimetro.cpnews.tasks.NewsFavoriteTask;
import com.brimetro.cpnews.tasks.NewsFollowTask;
import com.brimetro.cpnews.view.ShareDialog;
import com.brimetro.cpnews.widget.NewsListAdapter;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;

/**
 * 专题详情
 */

public class SpecialActivity extends AbActivity implements View.OnClickListener, AdapterView.OnItemClickListener, com.andframe.view.a.h {

	/**
	 * One shared social service for all instances, keyed "com.umeng.share"; the result handler
	 * asks it for SSO handlers.
	 */
	private static UMSocialService socialService = UMServiceFactory.getUMSocialService("com.umeng.share");

	protected NoDataModule errorView;
	protected ProgressModule loadingView;
	protected com.andframe.j.a_2 contentFrame;
	protected View headerView;
	protected com.andframe.view.e listView;
	protected NewsListAdapter adapter;

	protected News news = null;
	protected SpecialTopics specialTopics = null;
	protected FavoriteTitleBar titleBar = null;

	ImageView bannerImage;
	TextView bannerDesc;

	@Override
	protected void a(Bundle savedInstanceState, AfIntent intent) throws Exception {
		super.a(savedInstanceState, intent);
		setContentView(R.layout.activity_special);
		news = intent.a("EXTRA_DATA", News.class);
		if (news == null) {
			// Throwing here stops setup with this message instead of building a page with no news.
			throw new Exception("数据加载失败！");
		}
		titleBar = new FavoriteTitleBar(this);
		titleBar.setFavoriteClickListener(this);
		titleBar.setFollowClickListener(this);
		titleBar.setShareClickListener(this);
		errorView = new NoDataModule(this);
		loadingView = new ProgressModule(this);
		contentFrame = new com.andframe.j.a_2(this, R.id.special_contentframe);
		bannerImage = c(R.id.special_banner_img);
		bannerDesc = c(R.id.special_banner_desc);
		listView = new com.andframe.view.e(a(R.id.special_list, ListView.class));
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
		headerView = new com.andframe.activity.a.e(c(R.id.special_header)).a();
		// Items in a list view take AbsListView.LayoutParams; this constructor copies the header's
		// existing width and height.
		headerView.setLayoutParams(new AbsListView.LayoutParams(headerView.getLayoutParams()));
		listView.a(headerView);
		// Gives the list an empty adapter so it can be shown before any data arrives.
		listView.setAdapter(new NewsListAdapter(q(), new ArrayList<News>()));
		com.andframe.feature.e screen = new com.andframe.feature.e(this);
		int width = screen.a();
		ViewGroup.LayoutParams ivParams = bannerImage.getLayoutParams();
		// Banner height is one fifth of the screen width, e.g. 1080 px wide gives a 216 px tall
		// banner.
		ivParams.height = width / 5 ;
		bannerImage.setLayoutParams(ivParams);
		showLoading();
		a(new NewsFavoriteStateTask(this, news, titleBar));
		a(new SpecialLoadTask(this));
	}

	@Override
	public void a(AdapterView<?> parent, View view, long id, int position) {
        // Position 0 is the header view added in setup, so clicks on it are ignored.
        if (position != 0) {
			int index = listView.a(position);
			News listnews = adapter.a(index);
			// Types "1" and "3" open the text detail screen and "2" opens the image screen; any
			// other type does nothing.
			if ("1".equals(listnews.type)) {
				AfIntent afIntent = new AfIntent(q(), NewsDetailsActivtiy.class);
				afIntent.a("EXTRA_DATA", listnews);
				startActivity(afIntent);
			} else if ("2".equals(listnews.type)) {
				AfIntent afIntent = new AfIntent(q(), NewsImagesActivity.class);
				afIntent.a("EXTRA_DATA", listnews);
				startActivity(afIntent);
			} else if ("3".equals(listnews.type)) {
				AfIntent afIntent = new AfIntent(q(), NewsDetailsActivtiy.class);
				afIntent.a("EXTRA_DATA", listnews);
				startActivity(afIntent);
			}
		}
	}

	@Override
	protected void a(AfIntent data, int requestCode, int resultCode) {
		super.a(data, requestCode, resultCode);
		// 交给友盟SSO处理授权回调
		UMSsoHandler ssoHandler = socialService.getConfig().getSsoHandler(requestCode);
		if(ssoHandler != null){
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	/**
	 * Swaps the content frame from loading or error back to the list.
	 */
	public void showList(NewsListAdapter adapter) {
		listView.setAdapter(adapter);
		contentFrame.a(listView);
	}

	public void showError(Throwable e) {
		// Uses the exception's message, or the default text when none is available, and sets this
		// activity as the retry listener.
		errorView.setMessage(com.andframe.g.a.a(e, "数据加载出现异常"));
		errorView.setRetryListener(this);
		contentFrame.a(errorView);
	}

	@Override
	public boolean g_() {
		return false;
	}

	public void showLoading() {
		loadingView.setLoadingText("正在加载...");
		contentFrame.a(loadingView);
	}

	@Override
	public boolean h_() {
		// Starts a fresh SpecialLoadTask and returns true; the retry click in onClick reuses this
		// path.
		a(new SpecialLoadTask(this));
		return true;
	}

	@Override
	public void onClick(View v) {
		// A null view is ignored, so the getId calls below never see null.
		if (v == null) {
			return;
		} else if (v.getId() == R.id.module_nodata_layout) {
			h_();
			showLoading();
		} else if (v.getId() == R.id.titlebar_content_favorite) {
			a(new NewsFavoriteTask(this, news, titleBar));
		} else if (v.getId() == R.id.titlebar_content_follow) {
			a(new NewsFollowTask(this, news, titleBar));
		} else if (v.getId() == R.id.titlebar_content_share) {
			new ShareDialog(this, news).show();
		}
	}
}
