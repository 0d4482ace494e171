/*
 * List module that fills BaseModule's hooks with one shared layout. It inflates module_listview,
 * finds its ListView and builds the content frame on modulelistview_contentframe. It uses
 * ProgressModule for loading and NoDataModule for the empty state. Subclasses still supply the
 * item type and whatever BaseModule leaves abstract.
 */
package com.brimetro.cpnews.main.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.com.gog.R;

import com.andframe.activity.a.d;
import com.andframe.j.a_2;
import com.brimetro.cpnews.adapter.LoadingModule;
import com.brimetro.cpnews.adapter.ModuleView;
import com.brimetro.cpnews.adapter.NoDataModule;
import com.brimetro.cpnews.adapter.ProgressModule;

public abstract class ModuleList<T> extends BaseModule<T> {

    public ModuleList(Class<T> itemClass) {
        super(itemClass);
    }

    @Override
    protected View a(LayoutInflater inflater, ViewGroup viewRoot) {
        // Inflated with a null parent, so the root's layout attributes from XML are not turned
        // into layout params here.
        return inflater.inflate(R.layout.module_listview, null);
    }

    @Override
    protected ListView findListView(d host) {
        return host.c(R.id.modulelistview_listview);
    }

    @Override
    protected a_2 createContentFrame(d host) {
        return new a_2(this, R.id.modulelistview_contentframe);
    }

    @Override
    protected LoadingModule createStatusView(d host) {
        return new ProgressModule(host);
    }

    @Override
    protected ModuleView createEmptyView(d host) {
        return new NoDataModule(host);
    }

}
