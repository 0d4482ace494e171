/*
 * Base for a paged pull-to-refresh list screen. Subclasses supply the views, item holders and
 * fetchPage, and DataListLoader tasks run the fetches; results come back through refreshFinished,
 * refreshFellBackToCache or nextPageFinished. The loader field allows one load at a time: it is
 * set when a task starts and cleared first in each of those callbacks. The more flag, taken from
 * each page's fullness, decides whether g_ may load a next page, and the adapter is created on the
 * first non-empty list.
 */
package com.brimetro.cpnews.activity.base;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.andframe.activity.a.d;
import com.andframe.bean.Page;
import com.andframe.feature.AfIntent;
import com.andframe.j.a_2;
import com.brimetro.cpnews.adapter.LoadingModule;
import com.brimetro.cpnews.adapter.ModuleView;
import com.brimetro.cpnews.main.list.BaseModule;

import java.util.Date;
import java.util.List;

/**
 * A screen showing one paged list. The layout comes from the intent's EXTRA_LAYOUT; the first page
 * loads when the screen opens (from the cache under the predicate when the item class is given), a
 * pull refreshes, reaching the end loads the next page. The content frame shows the list, the
 * loading view or the empty/error view (tap to retry).
 */
public abstract class ModuleListActivity<T> extends com.andframe.activity.a_2 implements com.andframe.view.a.h {

    /**
     * clazz and predicate choose the DataListLoader constructor in refresh. The no-argument
     * constructor leaves both null, which selects the form without a cache class.
     */
    protected final Class<T> clazz;
    protected final String predicate;
    /** the pull-to-refresh list */
    protected com.andframe.view.e listView;
    /** the list's adapter, null until the first list arrived */
    protected com.andframe.a.a<T> adapter;

    protected a_2 contentFrame;
    protected LoadingModule loadingView;
    protected ModuleView emptyView;
    private DataListLoader loader;
    /** the last page came back full, so a next page may follow */
    private boolean more;

    public ModuleListActivity() {
        this(null, null);
    }

    public ModuleListActivity(Class<T> clazz) {
        // The predicate defaults to the item class's fully qualified name, so two screens with the
        // same item class share that key.
        this(clazz, clazz.getName());
    }

    public ModuleListActivity(Class<T> clazz, String predicate) {
        this.clazz = clazz;
        this.predicate = predicate;
    }

    protected abstract ListView createListView(d finder);

    protected abstract a_2 createContentFrame(d finder);

    protected abstract LoadingModule createLoadingView(d finder);

    protected abstract ModuleView createEmptyView(d finder);

    /** the item view of one item */
    protected abstract com.andframe.a.b<T> createItemHolder(T item);

    /** one page of the list (on a background thread); type 100 refresh, 101 more */
    protected abstract List<T> fetchPage(Page page, int type);

    @Override
    protected void a(Bundle bundle, AfIntent intent) throws Exception {
        // The layout id is unboxed for setContentView, so if a returns null for a missing
        // EXTRA_LAYOUT, this line throws.
        setContentView(intent.a("EXTRA_LAYOUT", Integer.class));
        // The subclass's ListView is wrapped, and from here on the wrapper, not the raw ListView,
        // gets the listeners, the adapter and the frame switches.
        listView = new com.andframe.view.e(createListView(this));
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(new ListItemClickListener(this));
        contentFrame = createContentFrame(this);
        loadingView = createLoadingView(this);
        emptyView = createEmptyView(this);
        emptyView.setRetryListener(new RetryClickListener(this));
        // loadingView goes into the frame before the first refresh starts, so it shows while the
        // first page loads.
        prepareRefresh();
        refresh();
    }

    /** The list's taps go to a(parent, view, id, position) through ListItemClickListener. */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /** puts the adapter on the list and shows the list */
    public void setListAdapter(com.andframe.a.a<T> adapter) {
        // Kept so that g_, getLoadedList and the callbacks can see whether a list is already
        // shown.
        this.adapter = adapter;
        listView.setAdapter(adapter);
        contentFrame.a(listView);
    }

    void prepareRefresh() {
        contentFrame.a(loadingView);
    }

    boolean refresh() {
        // With a load already running, refresh returns false instead of starting a second one, so
        // repeated pulls or retry taps during a load are ignored.
        if (loader != null) {
            return false;
        }
        loader = clazz != null ? new DataListLoader(this, clazz, predicate) : new DataListLoader(this, null);
        a(loader);
        return true;
    }

    @Override
    public boolean g_() {
        // A next page loads only when nothing is loading, a list exists and the last page was
        // full. Before the first successful non-empty refresh, adapter is null and this returns
        // false.
        if (loader != null || adapter == null || !more) {
            return false;
        }
        loader = new DataListLoader(this, adapter);
        a(loader);
        return true;
    }

    @Override
    public boolean h_() {
        return refresh();
    }

    List<T> loadListByPage(Page page, int type) {
        return fetchPage(page, type);
    }

    com.andframe.a.b<T> createItemViewer(T item) {
        return createItemHolder(item);
    }

    List<T> getLoadedList() {
        return adapter == null ? null : adapter.a();
    }

    /** a refresh finished */
    boolean refreshFinished(DataListLoader loader, boolean succeed, List<T> list) {
        // Cleared before the l() check, so even an early return lets a later refresh or next page
        // start.
        this.loader = null;
        if (l()) {
            return false;
        }
        if (succeed) {
            listView.e();
            // A short first page sets more to false, so g_ asks for nothing further until a later
            // refresh returns a full page.
            more = BaseModule.isFullPage(list);
            showList(list);
        } else {
            listView.f();
            // If items are already shown, a failed refresh keeps them and only passes the message
            // to d. With nothing shown, the message goes into the empty view, whose retry listener
            // can start again.
            if (adapter != null && adapter.getCount() > 0) {
                d(com.andframe.g.a.a(loader.m_2, "刷新失败"));
            } else {
                emptyView.setMessage(com.andframe.g.a.a(loader.m_2, "加载失败"));
                contentFrame.a(emptyView);
            }
        }
        return true;
    }

    /** a refresh failed; list is what the cache held at time */
    boolean refreshFellBackToCache(DataListLoader loader, boolean succeed, List<T> list, Date time) {
        this.loader = null;
        if (l()) {
            return false;
        }
        // The cached list replaces the shown one and recomputes more, as a successful refresh
        // does. The pull is still ended with f(), the same call as the failure branch, and the
        // refresh-failed message is still passed to d.
        listView.f();
        more = BaseModule.isFullPage(list);
        showList(list);
        d(com.andframe.g.a.a(loader.m_2, "刷新失败"));
        return true;
    }

    /** a next page finished */
    boolean nextPageFinished(DataListLoader loader, boolean succeed, List<T> list) {
        this.loader = null;
        if (l()) {
            return false;
        }
        if (succeed) {
            listView.e();
            more = BaseModule.isFullPage(list);
            // New items are appended to the adapter's own list. An empty or null page adds nothing
            // but still updates more.
            if (list != null && !list.isEmpty()) {
                // adapter is non-null here, because g_ starts a next-page load only after one
                // exists.
                adapter.a().addAll(list);
                adapter.notifyDataSetChanged();
            }
        } else {
            // A failure leaves more unchanged, so reaching the end again can start another
            // next-page load.
            listView.f();
            d(com.andframe.g.a.a(loader.m_2, "加载失败"));
        }
        return true;
    }

    private void showList(List<T> list) {
        // An empty result clears an existing adapter's data before the empty view is shown, so old
        // items do not reappear when the list is shown again.
        if (list == null || list.isEmpty()) {
            if (adapter != null) {
                adapter.a(list);
            }
            emptyView.setMessage("暂无数据");
            contentFrame.a(emptyView);
        } else if (adapter == null) {
            // The first non-empty list creates the ItemAdapter and shows it through
            // setListAdapter; later lists only swap the adapter's data and bring the list back
            // into the frame.
            setListAdapter(new ItemAdapter(this, this, list));
        } else {
            adapter.a(list);
            contentFrame.a(listView);
        }
    }
}
