/*
 * Paged list of favorite scenes on BaseModule, built like the favorite news list: the same layout
 * ids, progress and no-data views, and pages fetched through FavoriteSceneApi. Rows are bound by a
 * FavoriteSceneAdapter around a SceneNewsViewHolder. A tap goes to IndexMainActivity.openContent
 * rather than to Application.
 */
package com.brimetro.cpnews.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.com.gog.R;

import com.andframe.a.b;
import com.andframe.activity.a.a;
import com.andframe.activity.a.d;
import com.andframe.bean.Page;
import com.andframe.j.a_2;
import com.brimetro.cpnews.activity.IndexMainActivity;
import com.brimetro.cpnews.adapter.LoadingModule;
import com.brimetro.cpnews.adapter.ModuleView;
import com.brimetro.cpnews.adapter.NoDataModule;
import com.brimetro.cpnews.adapter.ProgressModule;
import com.brimetro.cpnews.application.Application;
import com.brimetro.cpnews.application.FavoriteSceneApi;
import com.brimetro.cpnews.main.list.BaseModule;
import com.brimetro.cpnews.model.receive.FavoriteScene;

import java.util.List;

import org.json.JSONException;

public class FavoriteSceneFragment extends BaseModule<FavoriteScene>{

    public FavoriteSceneFragment() {
        super(FavoriteScene.class);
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
    public b<FavoriteScene> createItemHolder(FavoriteScene item) {
        // The item argument is not used; each call builds a new adapter and a new holder.
        return new FavoriteSceneAdapter(this, new SceneNewsViewHolder());
    }

    @Override
    public List<FavoriteScene> fetchPage(Page page, int type) throws JSONException {
        // 1-based page number from the offset: FirstResult 40 with MaxResult 20 gives page 3.
        // MaxResult must be non-zero.
        return FavoriteSceneApi.getFavoriteScenes(page.FirstResult/page.MaxResult+1, page.MaxResult);
    }

    @Override
    protected void onItemTapped(FavoriteScene item, int index) {
        // The tap is ignored unless the value from Application.getInstance().m() is an
        // IndexMainActivity; in that case the item is opened there as SceneNews via toSceneNews().
        a activity = Application.getInstance().m();
        if (activity instanceof IndexMainActivity) {
            IndexMainActivity.class.cast(activity).openContent(item.toSceneNews());
        }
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
