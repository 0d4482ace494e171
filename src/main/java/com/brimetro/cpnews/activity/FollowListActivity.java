/*
 * Shows one followed news item at the top and the news related to it below, paged from
 * FollowedNewsApi. The parent News must arrive as EXTRA_DATA; without it, setup throws before the
 * base class runs. The parent row is first bound into a fixed header. When the list adapter is
 * set, that header is swapped for a fresh row inside the list, together with followView. Clicking
 * the parent row opens the parent news, and clicking a list item opens that item.
 */
package com.brimetro.cpnews.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import cn.com.gog.R;

import com.andframe.a.a;
import com.andframe.a.b;
import com.andframe.activity.a.e;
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
 * 追随新闻列表
 */
public class FollowListActivity extends AbListViewActivity<News> {

	private News parentNews;
	private SettingTitleBar titleBar;
	private View followView;

	@Override
	protected b<News> createItemHolder(News news) {
		return new NewsItemHolder();
	}

	@Override
	protected List<News> fetchPage(Page page, int type) {
		List<News> news = new ArrayList<News>();
		int pageSize = page.MaxResult;
		// The same 1-based paging as the follow list: FirstResult 0 with MaxResult 10 gives page
		// 1.
		int pageIdx = page.FirstResult/page.MaxResult +1;
		news = FollowedNewsApi.getRelatedNews(parentNews.newsID, pageIdx, pageSize);
		return news;
	}

	@Override
	protected void a(Bundle bundle, AfIntent intent) throws Exception {
		// The parent is read and checked before super.a, so a missing parent fails early and the
		// base setup already sees a non-null parentNews.
		parentNews = intent.a("EXTRA_DATA", News.class);
		
		if(parentNews == null){
			throw new com.andframe.g.b("参数错误");
		}
		
		intent.a("EXTRA_LAYOUT", R.layout.activity_follow_list);
		super.a(bundle, intent);
		
		titleBar = new SettingTitleBar(this);
		titleBar.setTitle("我的追随");	
		
		// The fixed header has the same ID that setListAdapter gives the in-list copy, so onClick
		// treats both rows the same way.
		findViewById(R.id.follow_list_mainnews_layout).setOnClickListener(this);
		
		followView = new com.andframe.activity.a.e(findViewById(R.id.follow_list_follow)).a();
		// followView is about to be placed inside the list, so its params are rebuilt as
		// AbsListView.LayoutParams, the type that list rows take.
		followView.setLayoutParams(new AbsListView.LayoutParams(followView.getLayoutParams()));
		NewsItemHolder holder = new NewsItemHolder();
		holder.a(new e(findViewById(R.id.follow_list_mainnews_layout)));
		holder.a(parentNews, 0);
	}

	@Override
	public void a(AdapterView<?> parent, View view, long id, int index) {
		super.onItemClick(parent, view, index, id);
		News news = adapter.a(listView.a(index));
		Application.getInstance().openNews(q(), news);
	}

	@Override
	public void setListAdapter(a<News> adapter) {
		// Runs only once, because followView is cleared at the end. The fixed header is hidden,
		// and a new copy of the parent row plus followView are passed to listView.a.
		if(followView != null){
			findViewById(R.id.follow_list_mainnews_layout).setVisibility(View.GONE);
			NewsItemHolder holder = new NewsItemHolder();
			View item = LayoutInflater.from(this).inflate(holder.a(), null);
			item.setId(R.id.follow_list_mainnews_layout);
			item.setOnClickListener(this);
			listView.a(item);
			listView.a(followView);
			holder.a(new e(item));
			holder.a(parentNews, 0);
			followView = null;
		}
		super.setListAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		// The base handler runs first; then a click on either parent row, fixed or in the list,
		// opens the parent news.
		super.onClick(v);
		if(v != null){
			switch (v.getId()) {
			case R.id.follow_list_mainnews_layout:
				Application.getInstance().openNews(q(), parentNews);
				break;
			}
		}
	}
	
	
}
