/*
 * Paged list of favorite news built on BaseModule. It supplies the list layout, the list view, the
 * content frame and the progress and no-data views. Pages are fetched through FavoriteNewsApi, and
 * a tapped entry is opened as News through Application. Rows are bound by a FavoriteNewsAdapter
 * that wraps a NewsItemHolder.
 */
package com.brimetro.cpnews.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.com.gog.R;

import com.andframe.a.b;
import com.andframe.activity.a.d;
import com.andframe.bean.Page;
import com.andframe.j.a_2;
import com.brimetro.cpnews.adapter.LoadingModule;
import com.brimetro.cpnews.adapter.ModuleView;
import com.brimetro.cpnews.adapter.NoDataModule;
import com.brimetro.cpnews.adapter.ProgressModule;
import com.brimetro.cpnews.application.Application;
import com.brimetro.cpnews.application.FavoriteNewsApi;
import com.brimetro.cpnews.main.list.BaseModule;
import com.brimetro.cpnews.model.receive.FavoriteNews;
import com.brimetro.cpnews.widget.NewsItemHolder;

import java.util.List;

import org.json.JSONException;

public class FavoriteNewsFragment extends BaseModule<FavoriteNews>{

    public FavoriteNewsFragment() {
        super(FavoriteNews.class);
    }

    @Override
    protected View a(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.module_listview, null);
    }

    @Override
    protected ListView findListView(d findable) {
        return findable.c(R.id.modulelistview_listview);
    }

    @Override
    public b<FavoriteNews> createItemHolder(FavoriteNews item) {
        // The item argument is not used; every call returns a new wrapper around a new
        // NewsItemHolder.
        return new FavoriteNewsAdapter(this, new NewsItemHolder());
    }

    @Override
    public List<FavoriteNews> fetchPage(Page page, int type) throws JSONException {
        // Turns the offset into a 1-based page number: FirstResult 20 with MaxResult 10 gives page
        // 3, and FirstResult 0 gives page 1. MaxResult must be non-zero.
        return FavoriteNewsApi.getFavoriteNews(page.FirstResult/page.MaxResult+1, page.MaxResult);
    }
    @Override
    protected void onItemTapped(FavoriteNews item, int index) {
        // Uses the same toNews() conversion as the row adapter, so the opened item matches the row
        // that was tapped.
        Application.getInstance().openNews(this.getActivity(), item.toNews());
    }

    @Override
    protected a_2 createContentFrame(d findable){
        return new a_2(this, R.id.modulelistview_contentframe);
    }

    @Override
    protected LoadingModule createStatusView(d findable) {
        return new ProgressModule(findable);
    }

    @Override
    protected ModuleView createEmptyView(d findable) {
        return new NoDataModule(findable);
    }
}
