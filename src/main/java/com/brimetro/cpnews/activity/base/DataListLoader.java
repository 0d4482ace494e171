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
    protected boolean a(boolean refresh, List list) {
        return owner.checkCache(this, refresh, list);
    }

    @Override
    protected boolean a(boolean refresh, List list, Date time) {
        return owner.checkCacheExpiry(this, refresh, list, time);
    }

    @Override
    protected boolean a(boolean refresh, List data, boolean cached) {
        return owner.checkResult(this, refresh, data);
    }

    @Override
    protected List d() {
        List cached = owner.getCachedList();
        return com.andframe.m.b.b.a(cached) ? super.d() : cached;
    }
}
