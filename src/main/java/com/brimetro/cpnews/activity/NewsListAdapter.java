/*
 * Adapter for the related-news list on the details screen. The item-holder factory ignores the
 * news item passed in and returns a new NewsDetailItemHolder bound to this adapter.
 */
package com.brimetro.cpnews.activity;

import android.content.Context;

import com.andframe.a.a;
import com.andframe.a.b;
import com.brimetro.cpnews.model.News;

import java.util.List;

// 新闻详情页 相关新闻列表：每条只显示标题（NewsDetailItemHolder）
class NewsListAdapter extends a<News> {

    NewsListAdapter(Context context, List<News> list) {
        super(context, list);
    }

    @Override
    protected b<News> a(News news) {
        return new NewsDetailItemHolder(this);
    }
}
