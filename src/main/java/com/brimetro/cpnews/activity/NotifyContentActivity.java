/*
 * Shows a single notice passed as EXTRA_DATA: its title, a line with the publish date and source,
 * and the body text. All three sizes are shifted by the saved font-size setting.
 */
package com.brimetro.cpnews.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.widget.TextView;

import cn.com.gog.R;

import com.andframe.feature.AfIntent;
import com.brimetro.cpnews.activity.base.AbActivity;
import com.brimetro.cpnews.adapter.FavoriteTitleBar;
import com.brimetro.cpnews.application.AppSettings;
import com.brimetro.cpnews.model.NotificationInfo;

public class NotifyContentActivity extends AbActivity {
    private FavoriteTitleBar titleBar;
    private TextView titleView;
    private TextView infoView;
    private TextView contentView;
    private NotificationInfo notification;

    /**
     * The notice is checked before super.a, so a missing extra throws com.andframe.g.b before any
     * base setup or layout.
     */
    @Override
    protected void a(Bundle savedInstanceState, AfIntent intent) throws Exception {
        this.notification = intent.a("EXTRA_DATA", NotificationInfo.class);
        if(this.notification == null){
            throw new com.andframe.g.b("参数错误");
        }
        super.a(savedInstanceState, intent);
        setContentView(R.layout.activity_notifycontent);
        //初始化Header数据
        titleBar = new FavoriteTitleBar(this);
        titleView = this.c(R.id.notifycontent_title);
        infoView = this.c(R.id.notifycontent_info);
        contentView = this.c(R.id.notifycontent_content);

        // 设置字体文字大小
        AppSettings settings = AppSettings.getInstance();
        // Sizes are changed in pixels from the layout's current size, truncated to int first. For
        // example, 42.6px with a font_size_bigger of 4 becomes 46px. 小 subtracts
        // font_size_smaller, and any other setting, 中 included, keeps the layout sizes.
        int basic_bigger = getResources().getInteger(R.integer.font_size_bigger);
        int basic_smaller = getResources().getInteger(R.integer.font_size_smaller);
        switch (settings.getFontSize()) {
            case 大:
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) titleView.getTextSize() + basic_bigger);
                infoView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) infoView.getTextSize() + basic_bigger);
                contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) contentView.getTextSize() + basic_bigger);
                break;
            case 小:
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) titleView.getTextSize() - basic_smaller);
                infoView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) infoView.getTextSize() - basic_smaller);
                contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) contentView.getTextSize() - basic_smaller);
                break;
        }

        titleView.setText(this.notification.notifyTitle);
        // The info line is the formatted publish date, two spaces, then the origin name.
        infoView.setText(com.andframe.m.b.e.f.format(this.notification.getPublicDate()) + "  " + this.notification.notifyOriginName);
        contentView.setText(this.notification.notifyContent);
    }
}
