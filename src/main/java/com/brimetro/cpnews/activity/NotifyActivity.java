/*
 * Lists notices page by page through the base list activity and opens the tapped one in
 * NotifyContentActivity. fetchPage turns the base class's offset-based Page into a 1-based page
 * index for the notification API, and the screen layout is supplied as an extra before the base
 * setup runs.
 */
package com.brimetro.cpnews.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.com.gog.R;

import com.andframe.bean.Page;
import com.andframe.feature.AfIntent;
import com.brimetro.cpnews.activity.base.AbListViewActivity;
import com.brimetro.cpnews.adapter.SettingTitleBar;
import com.brimetro.cpnews.api.ApiFactory;
import com.brimetro.cpnews.model.NotificationInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 重要通知
 */
public class NotifyActivity extends AbListViewActivity<NotificationInfo> {

    private SettingTitleBar titleBar;

    public NotifyActivity() {
        super(NotificationInfo.class);
    }

    @Override
    protected com.andframe.a.b<NotificationInfo> createItemHolder(NotificationInfo model) {
        return new NotifyListItemHolder();
    }

    /**
     * Offsets convert to 1-based pages by integer division, e.g. FirstResult 20 with MaxResult 10
     * gives page 3. MaxResult must not be 0.
     */
    @Override
    public List<NotificationInfo> fetchPage(Page page, int type) {
        List<NotificationInfo> notifys = new ArrayList<NotificationInfo>();
        int pageSize = page.MaxResult;
        //计算页数
        int pageIndex = page.FirstResult / page.MaxResult + 1;
        //请求后台api获取数据
        notifys = ApiFactory.notificationApi().getNotificationList(pageIndex, pageSize);
        return notifys;
    }

    /**
     * EXTRA_LAYOUT is put on the intent before super.a, so it is present when the base class
     * receives the intent.
     */
    @Override
    protected void a(Bundle savedInstanceState, AfIntent intent) throws Exception {
        // 设置布局
        intent.a("EXTRA_LAYOUT", Integer.valueOf(R.layout.activity_notify));
        super.a(savedInstanceState, intent);
        titleBar = new SettingTitleBar(this);
        titleBar.setTitle("重要通知");
    }

    /**
     * The tapped NotificationInfo is passed whole as EXTRA_DATA, which NotifyContentActivity needs
     * or it throws.
     */
    @Override
    public void a(AdapterView<?> parent, View view, long id, int position) {
        NotificationInfo model = adapter.a(position);
        AfIntent intent = new AfIntent(q(), NotifyContentActivity.class);
        intent.a("EXTRA_DATA", model);
        startActivity(intent);
    }
}
