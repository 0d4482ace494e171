/*
 * List adapter whose item viewers come from the owning ModuleListActivity: a(bean) passes each
 * bean to owner.createItemViewer, so the activity alone decides how rows look.
 */
package com.brimetro.cpnews.activity.base;

import android.content.Context;

import java.util.List;

public class ItemAdapter extends com.andframe.a.a {
    final ModuleListActivity owner;

    public ItemAdapter(ModuleListActivity owner, Context context, List list) {
        super(context, list);
        this.owner = owner;
    }

    @Override
    protected com.andframe.a.b a(Object bean) {
        return owner.createItemViewer(bean);
    }
}
