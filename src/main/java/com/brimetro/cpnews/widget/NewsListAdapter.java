/*
 * Passes the context and news list to its superclass, and a(News) returns a new NewsItemHolder for
 * every item it is asked about.
 */
package com.brimetro.cpnews.widget;

import android.content.Context;

import com.andframe.a.a;
import com.andframe.a.b;
import com.brimetro.cpnews.model.News;

import java.util.List;

public class NewsListAdapter extends a<News>{

    public NewsListAdapter(Context context, List<News> list) {
        super(context, list);
    }

    @Override
    protected b<News> a(News info) {
        return new NewsItemHolder();
    }
}
