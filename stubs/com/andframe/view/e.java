// Stands in for AndFrame's class com.andframe.view.e (pull-to-refresh list), written from the app's calls.
package com.andframe.view;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.andframe.view.a.h;

/**
 * 包住布局里的一个 ListView，放在它原来的位置上：列表在顶部时下拉、松开即刷新，滚到底部时请求加载更多。
 * 刷新提示条用代码建出，不需要资源。
 */
public class e extends LinearLayout implements AbsListView.OnScrollListener {

    private final ListView listView;
    private final TextView headerText;
    private final int touchSlop;
    private final int refreshHeight;
    private h listener;
    private float downY;
    private boolean pulling;
    private boolean refreshing;
    private boolean loading;

    public e(ListView listView) {
        super(listView.getContext());
        this.listView = listView;
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        refreshHeight = (int) (50 * getResources().getDisplayMetrics().density);

        ViewGroup parent = (ViewGroup) listView.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(listView);
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            setVisibility(listView.getVisibility());
            listView.setVisibility(VISIBLE);
            parent.removeViewAt(index);
            parent.addView(this, index, params);
        }
        headerText = new TextView(getContext());
        headerText.setGravity(Gravity.CENTER);
        addView(headerText, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        listView.setOnScrollListener(this);
    }

    public void setOnRefreshListener(h listener) {
        this.listener = listener;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    /** 在列表头部加一个控件（它不算列表项：点它不会当作点了某一项） */
    public void a(View header) {
        listView.addHeaderView(header, null, false);
    }

    /** 列表位置换成数据下标（减去头部控件数） */
    public int a(int position) {
        return position - listView.getHeaderViewsCount();
    }

    /** 刷新（或加载）成功完成 */
    public void e() {
        finish();
    }

    /** 刷新（或加载）失败结束 */
    public void f() {
        finish();
    }

    private void finish() {
        refreshing = false;
        loading = false;
        setHeaderHeight(0);
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = headerText.getLayoutParams();
        params.height = height;
        headerText.setLayoutParams(params);
    }

    private boolean atTop() {
        return !listView.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (listener != null && !refreshing && event.getY() - downY > touchSlop && atTop()) {
                    pulling = true;
                }
                break;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!pulling) {
            return super.onTouchEvent(event);
        }
        int pulled = (int) Math.max(0, event.getY() - downY) / 2;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                headerText.setText(pulled >= refreshHeight ? "松开刷新" : "下拉刷新");
                setHeaderHeight(pulled);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                if (pulled >= refreshHeight && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    refreshing = true;
                    headerText.setText("正在刷新…");
                    setHeaderHeight(refreshHeight);
                    if (!listener.h_()) {
                        finish();
                    }
                } else {
                    setHeaderHeight(0);
                }
                return true;
        }
        return true;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 最后一项露出来时请求加载更多
        if (listener != null && !loading && !refreshing && totalItemCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount && view.canScrollVertically(-1)) {
            loading = true;
            if (!listener.g_()) {
                loading = false;
            }
        }
    }
}
