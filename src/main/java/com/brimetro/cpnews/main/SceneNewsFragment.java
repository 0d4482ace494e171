/*
 * Paged list of scene news on ModuleList. Rows use SceneNewsViewHolder, and pages come from
 * ApiFactory.sceneNewsApi().getSeeSceneList. Inside IndexMainActivity, a tap opens the item there
 * and records it with its index.
 */
package com.brimetro.cpnews.main;

import android.support.v4.app.FragmentActivity;

import com.andframe.a.b;
import com.andframe.bean.Page;
import com.brimetro.cpnews.activity.IndexMainActivity;
import com.brimetro.cpnews.api.ApiFactory;
import com.brimetro.cpnews.main.list.ModuleList;
import com.brimetro.cpnews.model.receive.SceneNews;

import java.util.List;

import org.json.JSONException;

public class SceneNewsFragment extends ModuleList<SceneNews> {
    private SceneNews currentNews;
    private int currentPosition;
    @Override
    public b<SceneNews> createItemHolder(SceneNews item) {
        return new SceneNewsViewHolder();
    }

    @Override
    public List<SceneNews> fetchPage(Page page,int type) throws JSONException {
        // The page number is 1-based: FirstResult 0 with MaxResult 10 asks for page 1, and
        // FirstResult 10 asks for page 2.
        return ApiFactory.sceneNewsApi().getSeeSceneList(page.FirstResult / page.MaxResult + 1,page.MaxResult);
    }

    @Override
    protected void onItemTapped(SceneNews item, int index) {

        FragmentActivity activity = getActivity();
        if (activity instanceof IndexMainActivity) {
            IndexMainActivity indexActivity = IndexMainActivity.class.cast(activity);
            // currentNews and currentPosition are written only when the activity is an
            // IndexMainActivity.
            currentNews = item;
            indexActivity.openContent(item);
            currentPosition = index;
        }
    }

    public SceneNewsFragment() {
        super(null);
    }
}
