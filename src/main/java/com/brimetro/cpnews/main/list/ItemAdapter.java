/*
 * List adapter that hands context and list to its superclass and passes view creation for each
 * item to owner.createItemView.
 */
package com.brimetro.cpnews.main.list;

import android.content.Context;

import java.util.List;

public class ItemAdapter extends com.andframe.a.a {
    final BaseModule owner;

    public ItemAdapter(BaseModule owner, Context context, List list) {
        super(context, list);
        this.owner = owner;
    }

    @Override
    protected com.andframe.a.b a(Object item) {
        return owner.createItemView(item);
    }
}
