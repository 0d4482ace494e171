package com.brimetro.cpnews.activity;

import android.content.Context;

import com.andframe.a.a;
import com.andframe.a.b;

import java.util.List;

// 爆料发布页 GridViewltem适配器
class ReportPublishImageAdapter extends a<String> {
    final ReportPublishActivity owner;

    ReportPublishImageAdapter(ReportPublishActivity owner, Context context, List<String> list) {
        super(context, list);
        this.owner = owner;
    }

    @Override
    protected b<String> a(String data) {
        // Each new holder is registered in owner.gridItems so upload code can later find it by
        // item and tag.
        ReportPublishGridItem item = new ReportPublishGridItem(owner, owner.imageItems);
        owner.gridItems.add(item);
        return item;
    }
}
