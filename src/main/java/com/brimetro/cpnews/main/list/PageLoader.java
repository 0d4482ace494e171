/*
 * Page loader bound to a BaseModule. a() records this loader as owner.currentLoader before
 * starting. Each completion callback clears currentLoader and then forwards the result to the
 * owner's matching handler. a(Page, int) leaves the actual fetching to owner.loadList.
 */
package com.brimetro.cpnews.main.list;

import com.andframe.bean.Page;
import com.andframe.l.l;

import java.util.Date;
import java.util.List;

import org.json.JSONException;

public class PageLoader extends l {

    final BaseModule owner;

    public PageLoader(BaseModule owner, com.andframe.a.a adapter) {
        super(adapter);
        this.owner = owner;
    }

    public PageLoader(BaseModule owner, Class clazz, String key) {
        super(clazz, key);
        this.owner = owner;
    }

    @Override
    protected List a(Page page, int type) throws JSONException {
        return owner.loadList(page, type);
    }

    @Override
    public boolean a() {
        owner.currentLoader = this;
        return super.a();
    }

    @Override
    protected boolean a(boolean succeed, List list) {
        owner.currentLoader = null;
        return owner.onPageLoaded(this, succeed, list);
    }

    @Override
    protected boolean a(boolean succeed, List result, Date date) {
        owner.currentLoader = null;
        return owner.onPageLoadedWithDate(this, succeed, result, date);
    }

    /**
     * The more flag is dropped; onPageUpdated receives only succeed and data.
     */
    @Override
    protected boolean a(boolean succeed, List data, boolean more) {
        owner.currentLoader = null;
        return owner.onPageUpdated(this, succeed, data);
    }

    @Override
    protected List d() {
        List list = owner.getData();
        // Returns owner.getData() unless com.andframe.m.b.b.a rejects it, in which case the
        // superclass list is used.
        return com.andframe.m.b.b.a(list) ? super.d() : list;
    }
}
