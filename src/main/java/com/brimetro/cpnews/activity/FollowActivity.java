/*
 * Lists followed news page by page. When a News arrives as EXTRA_DATA, it lists the news related
 * to that item instead. Guests are sent to the login screen. Tapping an item opens a
 * FollowListActivity when no parent is set, or opens the news itself when a parent is set.
 */
package com.brimetro.cpnews.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.com.gog.R;

import com.andframe.a.b;
import com.andframe.bean.Page;
import com.andframe.feature.AfIntent;
import com.brimetro.cpnews.activity.base.AbListViewActivity;
import com.brimetro.cpnews.adapter.SettingTitleBar;
import com.brimetro.cpnews.application.Application;
import com.brimetro.cpnews.application.FollowedNewsApi;
import com.brimetro.cpnews.model.News;
import com.brimetro.cpnews.widget.NewsItemHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的追随
 */
public class FollowActivity extends AbListViewActivity<News> {

	private News parentNews;
	private SettingTitleBar titleBar;

	@Override
	public b<News> createItemHolder(News news) {
		return new NewsItemHolder();
	}

	@Override
	protected List<News> fetchPage(Page page, int type) {
		List<News> news = new ArrayList<News>();
		int pageSize = page.MaxResult;
		// Page numbers start at 1: with MaxResult 20, FirstResult 40 gives 40/20 + 1 = 3.
		int pageIdx = page.FirstResult/page.MaxResult +1;
		// With a parent item this lists the news related to it. Otherwise it lists top-level
		// news.
		if(parentNews!=null){
			news = FollowedNewsApi.getRelatedNews(parentNews.newsID, pageIdx, pageSize);
		}else{
			news = FollowedNewsApi.getFollowedNews(pageIdx, pageSize);
		}
		return news;
	}

	@Override
	protected void a(Bundle bundle, AfIntent intent) throws Exception {
		intent.a("EXTRA_LAYOUT", R.layout.activity_follow);
		super.a(bundle, intent);
		if (Application.getInstance().getCurrentUser() == null) {
			a(UserLoginActivity.class);
			finish();
		}else{
			// parentNews may be null; null selects the top-level query in fetchPage and the
			// FollowListActivity path on item clicks.
			parentNews = intent.a("EXTRA_DATA", News.class);
			titleBar = new SettingTitleBar(this);
			titleBar.setTitle("我的追随");	
		}
	}

	@Override
	public void a(AdapterView<?> parent, View view, long id, int index) {
		super.onItemClick(parent, view, index, id);
		News news = adapter.a(listView.a(index));
		// With a parent, items are related news and open directly; otherwise the tapped item
		// becomes the parent passed to FollowListActivity.
		if(parentNews!=null){
			Application.getInstance().openNews(q(), news);
		}else{
			AfIntent intent = new AfIntent(q(), FollowListActivity.class);
			intent.a("EXTRA_DATA", news);
			startActivity(intent);
		}
	}
}
