/*
 * Adapts the framework list loader to ModuleListActivity. Each overridden callback hands its
 * arguments to the matching owner method, so page loading, refresh results, cache fallback and
 * next-page results are all decided by the activity. The owner is fixed at construction, either
 * around an existing adapter or from an item class and predicate.
 */
package com.brimetro.cpnews.activity.base;

import com.andframe.bean.Page;
import com.andframe.l.l;

import java.util.Date;
import java.util.List;

public class DataListLoader extends l {
    final ModuleListActivity owner;

    public DataListLoader(ModuleListActivity owner, com.andframe.a.a adapter) {
        super(adapter);
        this.owner = owner;
    }

    public DataListLoader(ModuleListActivity owner, Class tclass, String predicate) {
        super(tclass, predicate);
        this.owner = owner;
    }

    @Override
    protected List a(Page page, int flag) {
        return owner.loadListByPage(page, flag);
    }

    @Override
    protected boolean a(boolean succeed, List list) {
        return owner.refreshFinished(this, succeed, list);
    }

    @Override
    protected boolean a(boolean succeed, List list, Date time) {
        return owner.refreshFellBackToCache(this, succeed, list, time);
    }

    @Override
    protected boolean a(boolean succeed, List data, boolean more) {
        return owner.nextPageFinished(this, succeed, data);
    }

    @Override
    protected List d() {
        // The owner's current list becomes the starting data; when com.andframe.m.b.b.a accepts
        // that list, the loader's own d() is used instead.
        List loaded = owner.getLoadedList();
        return com.andframe.m.b.b.a(loaded) ? super.d() : loaded;
    }
}
