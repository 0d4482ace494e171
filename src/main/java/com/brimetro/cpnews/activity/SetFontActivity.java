/*
 * Lets the user pick one of three font sizes with radio buttons and stores the choice in
 * AppSettings. The order of fontButtonIds must match the FontSize ordinals: ordinal i checks
 * button i at start, and a tap on button i saves FontSize.fromOrdinal(i). The overridden o() draws
 * the hook icon on whichever buttons are checked and clears it from the rest.
 */
package com.brimetro.cpnews.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import cn.com.gog.R;

import com.andframe.feature.AfIntent;
import com.brimetro.cpnews.activity.base.AbActivity;
import com.brimetro.cpnews.adapter.SettingTitleBar;
import com.brimetro.cpnews.application.AppSettings;
import com.brimetro.cpnews.application.Application;
import com.brimetro.cpnews.application.FontSize;

/**
 * 字体大小设置
 */
public class SetFontActivity extends AbActivity implements View.OnClickListener {
    private SettingTitleBar titleBar;
    private RadioButton[] fontButtons;
    /**
     * Index order is the FontSize ordinal order, so reordering these IDs changes which size each
     * button shows and saves.
     */
    private int[] fontButtonIds = new int[]
            {R.id.setfont_big, R.id.setfont_in, R.id.setfont_small};
    private Drawable checkIcon;
    private AppSettings settings;

    @Override
    protected void a(Bundle outState, AfIntent intent) throws Exception {
        super.a(outState, intent);
        setContentView(R.layout.activity_setfont);
        // The result of q() is cast to AppSettings, which throws ClassCastException if it is any
        // other type.
        settings = AppSettings.class.cast(Application.getInstance().q());
        titleBar = new SettingTitleBar(this);
        titleBar.setTitle("字体大小");

        // 获取默认的字体大小，并设置默认的样式
        FontSize fontSize = settings.getFontSize();
        fontButtons = new RadioButton[fontButtonIds.length];
        for (int i = 0; i < fontButtonIds.length; i++) {
            fontButtons[i] = this.c(fontButtonIds[i]);
            fontButtons[i].setOnClickListener(this);
            if (fontSize.ordinal() == i) {
                fontButtons[i].setChecked(true);
            } else {
                fontButtons[i].setChecked(false);
            }
        }

        // 创建选中Icon
        checkIcon = getResources().getDrawable(R.drawable.icon_hook);
        com.andframe.feature.e converter = new com.andframe.feature.e(this);
        // setCompoundDrawables draws with the drawable's own bounds, so the icon needs bounds
        // before use; both sides come from converter.a(35.0F).
        checkIcon.setBounds(0, 0, converter.a(35.0F), converter.a(35.0F));

    }

    /**
     * Puts the hook icon on checked buttons and removes the compound drawables from unchecked
     * ones.
     */
    @Override
    public void o() {
        super.o();
        for (RadioButton button : fontButtons) {
            if (button.isChecked()) {
                button.setCompoundDrawables(null, null, checkIcon, null);
            } else {
                button.setCompoundDrawables(null, null, null, null);
            }
        }
    }

    /**
     * A RadioButton is already checked when its click listener runs, so o() moves the icon onto
     * the tapped button before its size is saved.
     */
    @Override
    public void onClick(View v) {
        o();
        for (int i = 0; i < fontButtonIds.length; i++) {
            if (fontButtonIds[i] == v.getId()) {
                // 改变当前字体大小
                settings.setFontSize(FontSize.fromOrdinal(i));
                break;
            }
        }
    }
}
