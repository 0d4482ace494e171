/*
 * Hosts the news screen: a ColumnSelector of column names and a ViewPager with one
 * NewsListFragment per column, all placed through a content frame that also gets the loading and
 * error views. a(e, bundle) builds these pieces and passes on a ColumnLoadTask, which fills
 * columns and calls setupPages. NewsPagerAdapter takes the page count from columnTabs and the
 * pages from getFragment. Tab taps and swipes update each other.
 */
package com.brimetro.cpnews.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.gog.R;

import com.andframe.activity.a.e;
import com.andframe.h.a;
import com.andframe.j.a_2;
import com.brimetro.cpnews.activity.IndexMainActivity;
import com.brimetro.cpnews.adapter.ColumnClickListener;
import com.brimetro.cpnews.adapter.ColumnSelectListener;
import com.brimetro.cpnews.adapter.ColumnSelector;
import com.brimetro.cpnews.adapter.NoDataModule;
import com.brimetro.cpnews.adapter.ProgressModule;
import com.brimetro.cpnews.model.receive.Column;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻页面，顶部为栏目选择，每个栏目对应 ViewPager 中的一页新闻列表
 */
public class NewsFragment extends a implements View.OnClickListener, ColumnClickListener, ColumnSelectListener {
    /* 栏目 */
    List<Column> columns;
    NoDataModule errorView;
    ProgressModule loadingView;
    a_2 contentFrame;

    ColumnSelector columnTabs;
    ViewPager pager;
    private NewsPagerAdapter pagerAdapter;
    private FragmentManager fragmentManager;
    /**
     * Page fragments indexed by column position; the list only grows, and each entry is reused for
     * its position.
     */
    private List<NewsListFragment> fragments = new ArrayList<>();

    @SuppressLint("InflateParams")
    @Override
    protected View a(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.fragment_news, null);
    }

    @Override
    protected void a(e findable, com.andframe.feature.a_2 bundle) {
        errorView = new NoDataModule(this);
        loadingView = new ProgressModule(this);
        contentFrame = new a_2(this, R.id.newslist_frame);
        columnTabs = new ColumnSelector(this, this);
        pager = c(R.id.newslist_viewpager);
        fragmentManager = getFragmentManager();
        pagerAdapter = new NewsPagerAdapter(this, fragmentManager);
        pager.setAdapter(pagerAdapter);
        // Created last, because the task reaches contentFrame, loadingView and errorView, and
        // through setupPages also columnTabs and pagerAdapter.
        a(new ColumnLoadTask(this));
    }

    /**
     * Returns the cached fragment for index, first appending new ones up to it. Each new
     * fragment's arguments are built with EXTRA_INDEX and its own position. With two cached and
     * index 4, fragments 2, 3 and 4 are added.
     */
    NewsListFragment getFragment(int index) {
        int count = fragments.size();
        if (count <= index) {
            while (count <= index) {
                NewsListFragment fragment = new NewsListFragment();
                com.andframe.feature.a_2 builder = new com.andframe.feature.a_2(new Bundle());
                builder.a("EXTRA_INDEX", Integer.valueOf(count));
                fragment.setArguments(builder.a());
                ++count;
                fragments.add(fragment);
            }
        }
        return fragments.get(index);
    }

    public void setColumns(List<Column> columns) {
        // A null or empty list is ignored, and the current columns and pages stay as they are.
        if (columns != null && columns.size() > 0) {
            this.columns = columns;
            setupPages();
        }
    }

    /**
     * columns must be non-null. setColumns runs before notifyDataSetChanged because
     * NewsPagerAdapter.getCount reads the count from columnTabs; three columns give three pages.
     */
    protected void setupPages() {
        List<String> list = new ArrayList<>();
        for (Column column : columns) {
            list.add(column.columnName);
        }
        contentFrame.a(pager);
        columnTabs.setColumns(list);
        pagerAdapter.notifyDataSetChanged();
        pager.setOnPageChangeListener(new ColumnPageChangeListener(this));
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onColumnClick(ColumnSelector selector, View view) {
        FragmentActivity activity = getActivity();
        if (activity instanceof IndexMainActivity) {
            IndexMainActivity.class.cast(activity).openSubscribe();
        }
        return true;
    }

    @Override
    public boolean onColumnSelect(ColumnSelector parent, String column, int index) {
        pager.setCurrentItem(index);
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            // ColumnLoadTask makes this fragment errorView's retry listener. Only a click from the
            // view with the no-data layout id passes on a new load.
            if (v.getId() == R.id.module_nodata_layout) {
                a(new ColumnLoadTask(this));
            }
        }
    }

}
