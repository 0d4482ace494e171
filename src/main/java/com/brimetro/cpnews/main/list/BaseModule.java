/*
 * Subclasses supply the views, item holders and page fetch, while this base owns the loading flow.
 * Setup reuses a surviving adapter, or shows the loading view and starts LoadTask. A pull and the
 * end of the list both go through loadPage, which starts at most one PageLoader at a time. The
 * loader reports back through onPageLoaded, onPageLoadedWithDate or onPageUpdated. Those callbacks
 * set more and loadedCount, and mergeResult then decides whether the frame shows the list or the
 * empty view.
 */
package com.brimetro.cpnews.main.list;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.andframe.activity.a.d;
import com.andframe.activity.a.e;
import com.andframe.bean.Page;
import com.andframe.j.a_2;
import com.brimetro.cpnews.adapter.LoadingModule;
import com.brimetro.cpnews.adapter.ModuleView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;

/**
 * A fragment showing one paged list: the first page loads when the view is set up (from the cache
 * under cacheKey when the list class is known), a pull refreshes, reaching the end loads the next page.
 * The content frame shows the list, the loading view or the empty/error view (tap to retry).
 */
public abstract class BaseModule<T> extends com.andframe.h.a
        implements AdapterView.OnItemClickListener, com.andframe.view.a.h {

    /** Loader types of com.andframe.l.l: refresh and load more */
    static final int REFRESH = 100;
    static final int MORE = 101;

    /**
     * When clazz is null, a refresh loads without the cache even if cacheKey is set.
     */
    protected final Class<T> clazz;
    /** the pull-to-refresh list */
    protected com.andframe.view.e pullList;
    /** the list's adapter, kept across view re-creation; null until a list arrived */
    protected com.andframe.a.a<T> listAdapter;
    /** cache key of the first page; null for no cache */
    protected String cacheKey;

    protected a_2 contentFrame;
    protected LoadingModule statusView;
    protected ModuleView emptyView;

    /** the loader running now, null when idle */
    PageLoader currentLoader;
    /** the loader type LoadTask starts */
    int pendingPage = REFRESH;
    /** the last page came back full, so a next page may follow */
    boolean more;
    /** items the last refresh loaded, before the subclass took any for its header */
    int loadedCount;

    public BaseModule(Class<T> clazz) {
        this.clazz = clazz;
    }

    /** the list view in the layout */
    protected abstract ListView findListView(d host);

    protected abstract a_2 createContentFrame(d host);

    protected abstract LoadingModule createStatusView(d host);

    protected abstract ModuleView createEmptyView(d host);

    /** the item view of one item */
    public abstract com.andframe.a.b<T> createItemHolder(T item);

    /** one page of the list (on a background thread); type 100 refresh, 101 more */
    public abstract List<T> fetchPage(Page page, int type) throws JSONException;

    /** an item was tapped */
    protected void onItemTapped(T item, int index) {
    }

    @Override
    protected final void a(e view, com.andframe.feature.a_2 bundle) throws Exception {
        // The framework's view callback is final and forwards here, so subclasses extend setup
        // instead.
        setup(bundle, view);
    }

    protected void setup(com.andframe.feature.a_2 bundle, e view) {
        pullList = new com.andframe.view.e(findListView(this));
        pullList.setOnRefreshListener(this);
        pullList.setOnItemClickListener(this);
        contentFrame = createContentFrame(this);
        statusView = createStatusView(this);
        emptyView = createEmptyView(this);
        emptyView.setRetryListener(new RetryClickListener(this));
        // listAdapter outlives the view, so a recreated view gets the old items back without a new
        // load.
        if (listAdapter != null) {
            setListAdapter(listAdapter);
        } else {
            showLoading();
            loadList();
        }
    }

    /** a new adapter for the list */
    public com.andframe.a.a<T> createAdapter(Context context, List<T> list) {
        // Subclasses override this to use another adapter; mergeResult calls it only when a
        // refresh brings items and no adapter exists yet.
        return new ItemAdapter(this, context, list);
    }

    /** puts the adapter on the list and shows the list */
    public void setListAdapter(com.andframe.a.a<T> adapter) {
        listAdapter = adapter;
        pullList.setAdapter(adapter);
        contentFrame.a(pullList);
    }

    /** loads the first page once the view is set up */
    public void loadList() {
        com.andframe.c.b.a(new LoadTask(this));
    }

    public void showLoading() {
        contentFrame.a(statusView);
    }

    public void reload() {
        loadPage(REFRESH);
    }

    boolean loadPage(int type) {
        // While currentLoader is non-null, or when l() returns true, no loader starts and false is
        // returned.
        if (currentLoader != null || l()) {
            return false;
        }
        if (type == MORE) {
            // Loading more needs a list and a full last page; after a short page it is refused
            // until a refresh sets more again.
            if (listAdapter == null || !more) {
                return false;
            }
            a(new PageLoader(this, listAdapter));
        } else if (clazz != null && cacheKey != null) {
            a(new PageLoader(this, clazz, cacheKey));
        } else {
            a(new PageLoader(this, null));
        }
        return true;
    }

    com.andframe.a.b<T> createItemView(T item) {
        return createItemHolder(item);
    }

    List<T> loadList(Page page, int type) throws JSONException {
        return fetchPage(page, type);
    }

    List<T> getData() {
        return listAdapter == null ? null : listAdapter.a();
    }

    /** a refresh finished */
    boolean onPageLoaded(PageLoader loader, boolean succeed, List<T> list) {
        if (l()) {
            return false;
        }
        if (succeed) {
            pullList.e();
            refreshed(list);
            mergeResult(loader, true, list);
        } else {
            pullList.f();
            showError(loader);
        }
        // onLoadFinished receives 0 on success and -1 on failure.
        onLoadFinished(succeed ? 0 : -1);
        return true;
    }

    /** a refresh failed; list is what the cache held at date */
    boolean onPageLoadedWithDate(PageLoader loader, boolean succeed, List<T> list, Date date) {
        if (l()) {
            return false;
        }
        pullList.f();
        // Cached items take the same path as a fresh refresh, so more and loadedCount describe the
        // cached list, while the message still reports the failure.
        refreshed(list);
        mergeResult(loader, true, list);
        d(com.andframe.g.a.a(loader.m_2, "刷新失败"));
        onLoadFinished(-1);
        return true;
    }

    /** a next page finished */
    boolean onPageUpdated(PageLoader loader, boolean succeed, List<T> list) {
        if (l()) {
            return false;
        }
        if (succeed) {
            pullList.e();
            // more is worked out again from each appended page, so a short page ends paging.
            more = isFullPage(list);
            mergeResult(loader, false, list);
        } else {
            pullList.f();
            d(com.andframe.g.a.a(loader.m_2, "加载失败"));
        }
        return true;
    }

    /** a page shorter than the page size is the last one */
    public static boolean isFullPage(List<?> list) {
        // A null list counts as short, while a page of exactly a_3 items counts as full, so one
        // more page, possibly empty, may still be requested.
        return list != null && list.size() >= com.andframe.l.l.a_3;
    }

    private void refreshed(List<T> list) {
        more = isFullPage(list);
        // The count is taken before mergeResult runs, so a subclass that moves every item into a
        // header and passes on an empty list still gets the list shown.
        loadedCount = list == null ? 0 : list.size();
    }

    /**
     * A refresh replaces the list, more appends to it. A refresh that loaded nothing shows the
     * empty view; one whose items all went to a header (the news banner) shows the list.
     */
    public boolean mergeResult(PageLoader loader, boolean isRefresh, List newList) {
        if (isRefresh) {
            if (newList == null) {
                newList = new ArrayList<T>();
            }
            // For example, a refresh loads 5 items and the subclass moves all 5 into its header:
            // newList is empty, but loadedCount is 5, so the list stays shown instead of the empty
            // view.
            if (newList.isEmpty() && loadedCount == 0) {
                emptyView.setMessage("暂无数据");
                contentFrame.a(emptyView);
                if (listAdapter != null) {
                    // The existing adapter is emptied as well, so stale items do not come back
                    // when the list is shown again.
                    listAdapter.a((List<T>) newList);
                }
            } else if (listAdapter == null) {
                setListAdapter(createAdapter(getActivity(), (List<T>) newList));
            } else {
                listAdapter.a((List<T>) newList);
                contentFrame.a(pullList);
            }
        } else if (newList != null && !newList.isEmpty() && listAdapter != null) {
            // The page is appended to the adapter's own list; a null or empty page, or a missing
            // adapter, leaves everything unchanged.
            listAdapter.a().addAll(newList);
            listAdapter.notifyDataSetChanged();
        }
        return true;
    }

    private void showError(PageLoader loader) {
        // With items already showing, a failed refresh keeps them and only shows a message; with
        // none, the error text goes into the empty view, where a tap retries.
        if (listAdapter != null && listAdapter.getCount() > 0) {
            d(com.andframe.g.a.a(loader.m_2, "刷新失败"));
        } else {
            emptyView.setMessage(com.andframe.g.a.a(loader.m_2, "加载失败"));
            contentFrame.a(emptyView);
        }
    }

    /** a refresh ended: code 0 on success */
    protected void onLoadFinished(int code) {
    }

    /** the page left the screen */
    public boolean onHide() {
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // onHide runs only once the view has been set up, that is, once pullList exists.
        if (!isVisibleToUser && pullList != null) {
            onHide();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The converted index is range-checked, so a tap on a row outside the items is ignored.
        int index = pullList.a(position);
        if (listAdapter != null && index >= 0 && index < listAdapter.getCount()) {
            onItemTapped(listAdapter.a(index), index);
        }
    }

    @Override
    public boolean g_() {
        // Returns loadPage's answer: true only when a loader for the next page was started.
        return loadPage(MORE);
    }

    @Override
    public boolean h_() {
        return loadPage(REFRESH);
    }
}
