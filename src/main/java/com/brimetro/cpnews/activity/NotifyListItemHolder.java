/*
 * Fills a notification row. a() returns the layout id and a(e) looks up the title, date and source
 * TextViews. a(NotificationInfo, int) writes notifyTitle, getPublicDate() passed through
 * com.andframe.m.b.e.f.format, and notifyOriginName. a(e) has to run first, or the fields are
 * still null.
 */
package com.brimetro.cpnews.activity;

import android.widget.TextView;

import cn.com.gog.R;

import com.andframe.a.b;
import com.andframe.activity.a.e;
import com.brimetro.cpnews.model.NotificationInfo;

public class NotifyListItemHolder implements b<NotificationInfo> {

    private TextView titleView;
    private TextView dateView;
    private TextView sourceView;

    @Override
    public int a() {
        return R.layout.activity_notify_listitem;
    }

    @Override
    public void a(e view) {
        this.titleView = view.c(R.id.notify_listitem_title);
        this.dateView = view.c(R.id.notify_listitem_date);
        this.sourceView = view.c(R.id.notify_listitem_source);
    }

    @Override
    public void a(NotificationInfo data, int position) {
        titleView.setText(data.notifyTitle);
        dateView.setText(com.andframe.m.b.e.f.format(data.getPublicDate()));
        sourceView.setText(data.notifyOriginName);
    }
}
