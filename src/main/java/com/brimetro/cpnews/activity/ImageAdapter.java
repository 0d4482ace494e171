package com.brimetro.cpnews.activity;

import android.content.Context;

import com.andframe.a.a;

import java.util.List;

class ImageAdapter extends a<String> {
    final ITalkPublishActivity activity;

    ImageAdapter(ITalkPublishActivity activity, Context context, List<String> data) {
        super(context, data);
        this.activity = activity;
    }

    /**
     * Every item created is also appended to activity.gridItems, which the upload tasks search by
     * item and tag.
     */
    @Override
    protected com.andframe.a.b<String> a(String item) {
        ReportPublishGridItem gItem = new ReportPublishGridItem(activity, activity.images);
        activity.gridItems.add(gItem);
        return gItem;
    }

}
