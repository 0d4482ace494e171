/*
 * Horizontal tab strip of column names with a settings button. The constructor binds views from
 * the host. setColumns rebuilds one TextView tab per name and schedules a ColumnSelectTask that
 * later calls selectColumn with selectedIndex. A tab tap goes through onClick, which asks the
 * optional ColumnSelectListener whether the tab may be selected and records the index. A settings
 * tap goes to the ColumnClickListener or, when none is set, opens SubscribeActivity. selectColumn
 * centres the chosen tab in the scroll view and marks only that tab selected.
 */
package com.brimetro.cpnews.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.gog.R;

import com.andframe.activity.a.d;
import com.andframe.activity.a.f;
import com.brimetro.cpnews.activity.SubscribeActivity;
import com.brimetro.cpnews.application.Application;
import com.brimetro.cpnews.util.ScreenUtils;
import com.brimetro.cpnews.view.ColumnHorizontalScrollView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class ColumnSelector extends PaddedModule implements View.OnClickListener {

    private Activity activity;
    /**
     * Screen width from ScreenUtils, used by selectColumn to centre a tab.
     */
    private int screenWidth;
    public ImageView leftShade;// 阴影
    public ImageView rightShade;// 阴影
    private ImageView settingsButton;
    private ViewGroup columnLayout;
    private LinearLayout radioGroup;// 列名展示的layout
    private ColumnHorizontalScrollView scrollView;
    private TextView titleView;

    private ColumnClickListener clickListener;//点击监听
    private ColumnSelectListener selectListener;//选中监听

    // 当前列表
    private List<String> columns = new ArrayList<>();
    /**
     * Last selected tab index. onClick and selectColumn update it, and ColumnSelectTask reads it
     * when it runs, so it is package-visible.
     */
    int selectedIndex = 0;

    public ColumnSelector(d host) {
        super(host);
        // Views are bound only when c() returns true; otherwise all these fields stay null.
        if (c()) {
            activity = host.q();
            screenWidth = ScreenUtils.getScreenWidth(host.q());// 获取分辨率宽度
            leftShade = host.c(R.id.shade_left);
            rightShade = host.c(R.id.shade_right);
            columnLayout = host.a(R.id.titlerselector_rl_column, ViewGroup.class);
            settingsButton = host.c(R.id.titlerselector_set);
            radioGroup = host.c(R.id.mRadioGroup_content);
            scrollView = host.a(R.id.mColumnHorizontalScrollView, ColumnHorizontalScrollView.class);
            titleView = host.c(R.id.titlerselector_title);
            // Only the settings button is wired here; each tab gets this listener in setColumns
            // when it is created.
            settingsButton.setOnClickListener(this);
        }
    }

    /**
     * Registers callback as click listener, select listener, both or neither, depending on which
     * sub-interfaces it implements.
     */
    public ColumnSelector(d host, ColumnCallback callback) {
        this(host);
        if (callback instanceof ColumnClickListener) {
            setClickListener(ColumnClickListener.class.cast(callback));
        }
        if (callback instanceof ColumnSelectListener) {
            setSelectListener(ColumnSelectListener.class.cast(callback));
        }
    }

    /**
     * Scroll x is the tab's left plus half its width minus half the screen width; left 300, width
     * 100 and screen 720 give 300 + 50 - 360 = -10. An out-of-range position gives no child, so
     * there is no scroll and no tab is selected.
     */
    public void selectColumn(int position) {
        // Stored first so a later ColumnSelectTask re-applies this same position.
        selectedIndex = position;
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            View checkView = radioGroup.getChildAt(position);
            if (checkView != null) {
                // 为了计算中心位置
                int width = checkView.getMeasuredWidth();
                int left = checkView.getLeft();
                int newScrollX = left + width / 2 - screenWidth / 2;
                scrollView.smoothScrollTo(newScrollX, 0);
            }
        }
        //判断是否选中
        for (int j = 0; j < radioGroup.getChildCount(); j++) {
            View checkView = radioGroup.getChildAt(j);
            if (checkView != null) {
                checkView.setSelected(j == position);
            }
        }
    }

    public void setClickListener(ColumnClickListener listener) {
        this.clickListener = listener;
    }

    public void setSelectListener(ColumnSelectListener listener) {
        this.selectListener = listener;
    }

    /**
     * This view is what PaddedModule pads for the status bar.
     */
    @Override
    protected View createContentView(f host) {
        return host.findViewById(R.id.module_titlerselector);
    }

    @SuppressLint("InflateParams")
    public void setColumns(List<String> columns) {
        // Copied so names looked up by index in onClick do not shift if the caller later changes
        // its list.
        this.columns = new ArrayList<>(columns);
        int count = this.columns.size();
        // scrollView is handed the shades, the settings button and the column layout again each
        // time the columns are replaced.
        scrollView.initViews(activity, screenWidth, radioGroup, leftShade, rightShade, settingsButton, columnLayout);
        // Old tabs are removed first, so calling setColumns again does not duplicate tabs.
        radioGroup.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(radioGroup.getContext());
        for (int i = 0; i < count; i++) {
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 设置每个Column的左右间距
            com.andframe.feature.e dpUtil = new com.andframe.feature.e(radioGroup.getContext());
            int margin = dpUtil.a(2.0F);
            // The first tab gets dpUtil.a(8.0F) on its left and every other tab dpUtil.a(2.0F).
            // Every tab gets the 2.0F value on its right, so two such margins separate
            // neighbouring tabs.
            if (i == 0) {
                //最前面
                llp.leftMargin = dpUtil.a(8.0F);
            } else {
                llp.leftMargin = margin;
            }
            llp.rightMargin = margin;
            TextView columnTextView = (TextView) inflater.inflate(R.layout.module_titleselector_item, null);
            // The tab's id equals its index in both columns and radioGroup.
            columnTextView.setId(i);
            columnTextView.setText(this.columns.get(i));
            columnTextView.setOnClickListener(this);
            // Inserted at index i, so child order matches columns order; onClick relies on this
            // when it maps a child index back to a name.
            radioGroup.addView(columnTextView, i, llp);
        }
        // selectColumn reads measured width and left, which are set only after layout, so the
        // re-selection runs two seconds later on a new Timer.
        new Timer().schedule(new ColumnSelectTask(this), 2000);
    }

    public int getColumnCount() {
        return this.columns.size();
    }

    @Override
    public void onClick(View v) {
        // Without a ColumnClickListener, SubscribeActivity is opened through the activity returned
        // by Application.getInstance().l(); nothing happens if that is null.
        if (v == settingsButton) {
            if (clickListener != null) {
                clickListener.onColumnClick(this, settingsButton);
            } else {
                com.andframe.activity.a.a activity = Application.getInstance().l();
                if (activity != null) {
                    activity.a(SubscribeActivity.class);
                }
            }
        } else {
            // Every other tab is deselected. The tapped tab is selected if the select listener
            // returns true, or always when no listener is set.
            for (int i = 0; i < radioGroup.getChildCount(); i++) {
                View checkView = radioGroup.getChildAt(i);
                if (checkView != v) {
                    checkView.setSelected(false);
                } else if (selectListener != null) {
                    checkView.setSelected(selectListener.onColumnSelect(this, columns.get(i), i));
                } else {
                    checkView.setSelected(true);
                }
                // If the listener refuses, selectedIndex keeps its previous value.
                if (checkView == v && checkView.isSelected()) {
                    // Kept for the delayed ColumnSelectTask, so it keeps the tapped tab.
                    selectedIndex = i;
                }
            }
        }
    }
}
