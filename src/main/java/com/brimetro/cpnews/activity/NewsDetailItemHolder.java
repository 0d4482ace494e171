/*
 * Fills a related-news row. a() returns its layout id, a(e) looks up the title TextView through
 * view.c, and a(News, int) writes data.title into it, so a(e) must run before a(News, int).
 */
package com.brimetro.cpnews.activity;

import android.widget.TextView;

import cn.com.gog.R;

import com.andframe.a.b;
import com.andframe.activity.a.e;
import com.brimetro.cpnews.model.News;

// 新闻详情页 相关新闻ListItem viewholder
class NewsDetailItemHolder implements b<News> {
    NewsDetailItemHolder(NewsListAdapter owner) {
        this.owner = owner;
        this.titleView = null;
    }
    final NewsListAdapter owner;
    private TextView titleView;

    @Override
    public int a() {
        return R.layout.activity_news_details_listitem;
    }

    @Override
    public void a(e view) {
        this.titleView = view.c(R.id.news_details_listitem_text);
    }

    @Override
    public void a(News data, int position) {
        titleView.setText(data.title);
    }
}
