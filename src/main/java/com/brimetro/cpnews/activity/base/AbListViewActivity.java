/*
 * List activity base that fits ModuleListActivity to this app's layout and push service. The
 * create methods supply the parts the superclass asks for: the ListView and the content frame come
 * from the modulelistview layout ids, a ProgressModule serves as the loading view and a
 * NoDataModule as the empty view. Pause and resume are forwarded to JPushInterface as in
 * AbActivity, with exceptions logged rather than thrown.
 */
package com.brimetro.cpnews.activity.base;

import android.widget.ListView;

import cn.com.gog.R;
import cn.jpush.android.api.JPushInterface;

import com.andframe.c.g;
import com.andframe.j.a_2;
import com.brimetro.cpnews.adapter.LoadingModule;
import com.brimetro.cpnews.adapter.ModuleView;
import com.brimetro.cpnews.adapter.NoDataModule;
import com.brimetro.cpnews.adapter.ProgressModule;

public abstract class AbListViewActivity<T> extends ModuleListActivity<T> {

    public AbListViewActivity() {
        super();
    }

    public AbListViewActivity(Class<T> clazz) {
        super(clazz);
    }

    public AbListViewActivity(Class<T> clazz, String predicate) {
        super(clazz, predicate);
    }

    @Override
    protected ListView createListView(com.andframe.activity.a.d finder) {
        // A subclass's layout must contain modulelistview_listview and modulelistview_contentframe
        // for these two lookups to find their views.
        return finder.c(R.id.modulelistview_listview);
    }

    @Override
    protected a_2 createContentFrame(com.andframe.activity.a.d finder) {
        return new a_2(this, R.id.modulelistview_contentframe);
    }

    @Override
    protected LoadingModule createLoadingView(com.andframe.activity.a.d finder) {
        return new ProgressModule(finder);
    }

    @Override
    protected ModuleView createEmptyView(com.andframe.activity.a.d finder) {
        return new NoDataModule(finder);
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            JPushInterface.onPause(this);
        } catch (Exception e) {
            g.a(e, "AbListViewActivity.JPushInterface.onPause");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            JPushInterface.onResume(this);
        } catch (Exception e) {
            g.a(e, "AbListViewActivity.JPushInterface.onResume");
        }
    }
}
