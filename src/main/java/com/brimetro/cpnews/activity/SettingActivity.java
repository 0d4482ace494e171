/*
 * Builds the personal settings screen: rows for feedback, update check, font size, push
 * notifications, cache clearing and logout all report to one click handler. Push state is read
 * from AppSettings on setup and written back on each toggle. The cache row shows the formatted
 * cache size, and cacheSize also decides whether a clear task may start. The logout row is shown
 * only while Application has a current user.
 */
package com.brimetro.cpnews.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.com.gog.R;

import com.andframe.feature.AfIntent;
import com.brimetro.cpnews.activity.base.AbActivity;
import com.brimetro.cpnews.adapter.SettingTitleBar;
import com.brimetro.cpnews.application.AppSettings;
import com.brimetro.cpnews.application.Application;

/**
 * 我的设置页面
 */

public class SettingActivity extends AbActivity implements View.OnClickListener {

    private View pushItem;
    private CheckBox pushCheckBox;

    private View fontItem;

    private View updateItem;
    private View suggestItem;

    private View cacheItem;
    private TextView cacheText;
    /**
     * Last size read by refreshCacheSize; the cache row starts a clear task only when it is above
     * zero.
     */
    private int cacheSize;

    private View logoutItem;

    private SettingTitleBar titleBar;

    @Override
    protected void a(Bundle savedInstanceState, AfIntent intent) throws Exception {
        super.a(savedInstanceState, intent);
        setContentView(R.layout.activity_setting);
        suggestItem = findViewById(R.id.setting_item_suggest);
        updateItem = findViewById(R.id.setting_item_update);
        cacheItem = findViewById(R.id.setting_item_cache);
        fontItem = findViewById(R.id.setting_item_font);
        pushItem = findViewById(R.id.setting_item_push);
        pushCheckBox = c(R.id.setting_item_push_cb);
        logoutItem = findViewById(R.id.setting_logout);
        cacheText = c(R.id.setting_cache_text);
        titleBar = new SettingTitleBar(this);
        titleBar.setTitle("个人设置");
        cacheItem.setOnClickListener(this);
        suggestItem.setOnClickListener(this);
        updateItem.setOnClickListener(this);
        fontItem.setOnClickListener(this);
        pushItem.setOnClickListener(this);
        pushCheckBox.setOnClickListener(this);
        logoutItem.setOnClickListener(this);
        // The checkbox starts from the stored push flag, so the screen matches the saved setting
        // before any click.
        pushCheckBox.setChecked(com.brimetro.cpnews.application.AppSettings.getInstance().isJPushEnabled());
        refreshCacheSize();
        // The logout row is shown only when a user is logged in, so a visitor never sees it.
        if (Application.getInstance().getCurrentUser() == null) {
            logoutItem.setVisibility(View.GONE);
        } else {
            logoutItem.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // 退出
        if (v == logoutItem) {
            // Clearing the user comes first, then the row is hidden so it cannot be pressed a
            // second time.
            Application.getInstance().setUser(null);
            logoutItem.setVisibility(View.GONE);
            d("退出成功");
        }
        // 意见反馈
        else if (v == suggestItem) {
            a(SetSuggestActivity.class);
        }
        // 检查更新
        else if (v == updateItem) {

        }
        // 推送
        else if (v == pushItem) {
            // A tap on the row does not toggle the checkbox by itself, so it is flipped here and
            // the new state is saved.
            pushCheckBox.setChecked(!pushCheckBox.isChecked());
            AppSettings.getInstance().setJPushEnabled(pushCheckBox.isChecked());
        }
        // 推送
        else if (v == pushCheckBox) {
            // A CheckBox toggles itself before its click listener runs, so only the
            // already-updated state needs saving here.
            AppSettings.getInstance().setJPushEnabled(pushCheckBox.isChecked());
        }
        // 字号
        else if (v == fontItem) {
            a(SetFontActivity.class);
        }
        // 清除缓存
        else if (v == cacheItem) {
            // With a size of 0 the tap does nothing, so no clear task starts on an empty cache.
            if (cacheSize > 0) {
                a(new SettingClearCacheTask(this, 0));
            }
        }
    }

    /**
     * Reads the cache size from the cache object, stores it in cacheSize for the clear check, and
     * shows it as text through the size formatter.
     */
    final void refreshCacheSize() {
        cacheSize = com.andframe.d.b.a().c();
        String size = com.andframe.m.b.g.a(cacheSize);
        cacheText.setText(size);
    }
}
