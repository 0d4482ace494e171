/*
 * List fragment for one news-column tab; setup picks the column from the user's columns using the
 * EXTRA_INDEX argument. fetchPage loads one page from the news API, choosing by column type
 * (recommend, location or column ID) and keeping its own page counter. On a refresh of the
 * LOCATION column, mergeResult splits the first items off into the NewsBanner header. After a
 * successful LOCATION load, onLoadFinished may ask whether to switch to the detected city, and the
 * Location*Listener classes handle the answer.
 */
package com.brimetro.cpnews.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.gog.R;

import com.andframe.bean.Page;
import com.brimetro.cpnews.adapter.NewsBanner;
import com.brimetro.cpnews.api.ApiFactory;
import com.brimetro.cpnews.api.NewsApi;
import com.brimetro.cpnews.application.Application;
import com.brimetro.cpnews.application.ColumnManager;
import com.brimetro.cpnews.application.LocationManager;
import com.brimetro.cpnews.main.list.ModuleList;
import com.brimetro.cpnews.main.list.PageLoader;
import com.brimetro.cpnews.model.GZLocation;
import com.brimetro.cpnews.model.News;
import com.brimetro.cpnews.model.NewsListAdvert;
import com.brimetro.cpnews.model.receive.Column;
import com.brimetro.cpnews.view.LocationPickerDialog;
import com.brimetro.cpnews.view.OnLocationSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A Module for list fragment of news in each tab page
 */
public class NewsListFragment extends ModuleList<News> implements OnLocationSelectedListener {
    protected NewsBanner banner;
    protected Column column;
    protected Integer columnIndex;
    protected View headerView;
    protected ImageView locationView;

    LocationPickerDialog locationDialog;
    /**
     * Shared with the location listeners; only the IS_SHOW flag is used, and onLoadFinished reads
     * it to decide whether to prompt.
     */
    com.andframe.d.e preferences = com.andframe.d.e.a("LOCATION_NEWS_INFO");
    // store the head news which fetched for banner
    List<News> headItems = null;
    // store the page index which fetched
    private int page = 1;

    public NewsListFragment() {
        super(News.class);
    }

    /**
     * split the source list: the head items go to the banner,
     * the rest is returned for the list view
     */
    private List<News> splitHeadItems(List<News> list) {
        List<News> newList;
        // A null list is how setup asks for the banner to be redrawn from headItems kept from an
        // earlier load.
        if(list == null) {
            if(headItems != null) banner.showBanners(headItems);
            return list;
        }
        // 仅在第一页处理折页节点
        if (page != 1 || list.size() <= 0) {
            return list;
        }

        // get both two list
        int headSize = Math.min(3, list.size());
        if (headSize == list.size() && list.size() > 1) {
            headSize = list.size() - 1;
        }
        // Both lists are copied into new ArrayLists rather than kept as subList views, so the
        // banner's list does not share storage with the returned list.
        headItems = new ArrayList<>(list.subList(0, headSize));
        newList = new ArrayList<>(list.subList(headSize, list.size()));


        // initial Iamge banner
        // 设置图片轮播
        banner.showBanners(headItems);
        // 返回剩下的元素
        return newList;
    }

    @Override
    public void loadList() {
        // In the LOCATION column, when the check on headItems passes, an empty adapter is
        // installed and the base load is skipped.
        if(Column.LOCATION.equals(column) && com.andframe.m.b.b.b(headItems)) {
            listAdapter = createAdapter(getActivity(), new ArrayList<News>());
            super.setListAdapter(listAdapter);
            return;
        }
        super.loadList();
    }

    @Override
    protected View a(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.fragment_news_list, parent,false);
    }

    @Override
    public AdvertViewHolder createItemHolder(News source) {
        // Every row gets an AdvertViewHolder; the holder itself decides whether its advert slot
        // shows.
        return new AdvertViewHolder(this);
    }

    @Override
    public List<News> fetchPage(Page pageInfo, final int loaderType) {
        List<News> topList = new ArrayList<>();
        List<News> newsList = null;

        int pagesize = pageInfo.MaxResult;
        // loaderType 100 restarts at page 1 and 101 moves ahead one page; any other value reuses
        // the current page.
        if (loaderType == 100) {// 刷新
            page = 1;
        } else if (loaderType == 101) {// 加载更多
            page++;
        }

        try {
            NewsApi newsApi = ApiFactory.newsApi();
            if (Column.RECOMMEND.equals(column)) {
                newsList = newsApi.getRecommendNewsList(page, pagesize);
                // 刷新时获取最新广告
                if (loaderType ==  100) {
                    // The advert is loaded only on refresh; AdvertViewHolder later reads it
                    // through getNewsListAdvert.
                    NewsListAdvert advert = ApiFactory.advertApi().loadNewsListAdvert();
                    if(advert != null) {
                        // 加载到内存中
                        com.andframe.k.b.a(advert.getPicture(), (com.andframe.k.f) null);// 不接收回调
                    }
                }
            } else {
                if (Column.LOCATION.equals(column)) {
                    newsList = newsApi.getLocationNewsList(LocationManager.getSelectedLocation().locationID, page, pagesize);
                } else {
                    newsList = newsApi.getNewsListByColumnID(column.columnID, page, pagesize);
                }
            }
        } catch (Exception e) {
            // Undo the increment so that a failed load-more retries the same page. For example, a
            // failed request for page 3 sets the counter back to 2, so the next try asks for 3
            // again.
            if (loaderType == 101) {
                page--;
            }
            throw e;
        }

        return newsList;
    }

    @Override
    protected void onLoadFinished(int code) {
        super.onLoadFinished(code);
        // Only a successful load (code 0) of the LOCATION column can lead to the prompt.
        if (!Column.LOCATION.equals(column) || code !=  0) {
            return;
        }

        GZLocation location = LocationManager.findLocationByCity();
        GZLocation selected = LocationManager.getSelectedLocation();
        if (location == null || selected ==  null) {
            return;
        }

        boolean isShowLocationTip = preferences.b("IS_SHOW", Boolean.valueOf(false), Boolean.class).booleanValue();
        // The prompt appears only when the detected city differs from the selected one and IS_SHOW
        // reads false. For example, detected X, selected Y and IS_SHOW false lead to the dialog.
        if (isShowLocationTip || location.locationID.equals(selected.locationID)) {
            return;
        }

        // Set an AlertDialog
        a("定位提示",
                "您当前的定位城市为“" + com.andframe.m.b.a.a(location.locationName) + "”，"
                        + "是否替换原有选定城市“" + com.andframe.m.b.a.a(selected.locationName) + "”？", "替换",
                new LocationConfirmListener(this, location), "取消",
                new LocationCancelListener(this));
    }

    @Override
    protected void setup(com.andframe.feature.a_2 bundle, com.andframe.activity.a.e view) {
        // 获取并验证数据
        columnIndex = bundle.a("EXTRA_INDEX", 0);
        // An index past the end of the list keeps the previous column. A changed column rebuilds
        // cacheKey from name plus ID and drops the adapter, so the old column's rows are not
        // reused.
        List<Column> list = ColumnManager.getUserColumns();
        if (list.size() > columnIndex) {
            Column userColumn = list.get(columnIndex);
            if (!userColumn.equals(column)) {
                column = userColumn;
                cacheKey = column.columnName + column.columnID;
                listAdapter = null;
            }
        }

        // The base setup runs only after column, cacheKey and listAdapter have been updated.
        super.setup(bundle, view);

        // 设置折页
        banner = new NewsBanner(this, column);

        // The banner height is 9/16 of this width using integer division; for example, 1080 gives
        // 607.
        int width = new com.andframe.feature.e(getActivity()).a(); // 屏幕宽度
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, width * 9 / 16);
        // 设置transitionview 宽长比例
        banner.adjustBannerHeight(layoutParams);
        headerView = new com.andframe.activity.a.e(banner.getBannerView()).a();
        // The header is rewrapped in AbsListView.LayoutParams, which ListView requires of header
        // views, keeping the current width and height.
        headerView.setLayoutParams(
                new AbsListView.LayoutParams(headerView.getLayoutParams()));
        pullList.a(headerView);

        locationView = c(R.id.new_list_location);
        locationView.setVisibility(View.GONE);

        // add banner for location
        if (listAdapter != null && listAdapter.getCount() > 0 && Column.LOCATION.equals(column)) {
            // An adapter that already has rows will not go through a refresh split, so the banner
            // is refilled from the earlier headItems.
            splitHeadItems(null);
        }

        // Only the LOCATION column gets a visible and clickable location icon; for every other
        // column it stays hidden from the line above.
        if (Column.LOCATION.equals(column)) {
            locationView.setVisibility(View.VISIBLE);
            locationView.setOnClickListener(new LocationDialogClickListener(this));
        }
    }

    @Override
    public boolean mergeResult(PageLoader loader, boolean isRefresh, List newList) {
        // Only refreshes of the LOCATION column feed the banner; load-more pages pass through
        // unchanged.
        if(isRefresh && Column.LOCATION.equals(column)) {
            newList = splitHeadItems(newList);// 分割头部
        }
        return super.mergeResult(loader, isRefresh, newList);
    }

    @Override
    public void onLocationSelected(String locationID) {
        LocationManager.saveSelectedLocation(locationID);
        banner.stopAutoScroll();
        a(new PageLoader(this, null));
        // A manual pick passes false for IS_SHOW, so after the reload onLoadFinished may prompt
        // again if the detected city differs from the pick.
        preferences.a("IS_SHOW", Boolean.valueOf(false));
    }

    @Override
    public boolean onHide() {
        // Auto-scroll is stopped whenever the tab hides, just as it is before each location
        // reload.
        banner.stopAutoScroll();
        return super.onHide();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Application.getInstance().openNews(getActivity(), listAdapter.a(pullList.a(position)));
    }

    @Override
    public String toString() {
        // This is the same text that setup assigns to cacheKey for the column.
        if (column != null) {
            return (column.columnName + column.columnID);
        }
        return super.toString();
    }
}
