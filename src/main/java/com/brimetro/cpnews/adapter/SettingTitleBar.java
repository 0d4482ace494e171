/*
 * Drives a settings-style title bar with a back button, a title and a setup button found in the
 * host layout. Both constructors bind the same three views. Only the one taking d also keeps the
 * activity weakly, so only that form lets the back button finish the activity by itself.
 * setSetupMode, setTitle and showSetupText adjust the bar afterwards, and the listener setters
 * replace the bar's own click handling.
 */
package com.brimetro.cpnews.adapter;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import cn.com.gog.R;

import com.andframe.activity.a.d;
import com.andframe.activity.a.f;

import java.lang.ref.WeakReference;

public class SettingTitleBar extends PaddedModule implements OnClickListener {
    private TextView titleText = null;
    private TextView backButton = null;
    private TextView setupButton = null;
    private WeakReference<Activity> activityRef = null;


    /**
     * Built this way, activityRef stays null, so onClick ignores the back button until
     * setBackClickListener installs a handler.
     */
    public SettingTitleBar(f parent) {
        super(parent);
        if (hasContentView()) {
            backButton = parent.c(R.id.titlebar_setting_goback);
            titleText = parent.c(R.id.titlebar_setting_title);
            setupButton = parent.c(R.id.titlebar_setting_setup);
            // Both buttons start with this as their listener, but onClick acts only on the back
            // id, so setup clicks do nothing until setSetupClickListener replaces the listener.
            setupButton.setOnClickListener(this);
            backButton.setOnClickListener(this);
        }
    }

    public SettingTitleBar(d activity) {
        super(activity);
        if (hasContentView()) {
            backButton = activity.c(R.id.titlebar_setting_goback);
            titleText = activity.c(R.id.titlebar_setting_title);
            setupButton = activity.c(R.id.titlebar_setting_setup);
            activityRef = new WeakReference<Activity>(activity.q());
            setupButton.setOnClickListener(this);
            backButton.setOnClickListener(this);
        }
    }

    @Override
    protected View createContentView(f parent) {
        return parent.findViewById(R.id.titlebar_setting_layout);
    }

    @Override
    public void onClick(View v) {
        // A null activityRef, from the f constructor or a missing content view, makes every click
        // a no-op here.
        if (activityRef != null) {
            int viewId = v.getId();
            if (viewId == R.id.titlebar_setting_goback) {
                Activity activity = activityRef.get();
                if (activity != null) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * 1 turns the back button into a plain cancel button, 2 shows the setup button; any other value hides it.
     */
    public void setSetupMode(int mode) {
        // Mode 1 leaves the setup button's visibility as it was, and no mode restores the back
        // button's earlier text or drawables.
        switch (mode) {
            case 1:
                backButton.setText("取消");
                // Clearing all four compound drawables removes any icon drawn beside the text, so
                // only "取消" (cancel) shows.
                backButton.setCompoundDrawables(null, null, null, null);
                break;
            case 2:
                setupButton.setVisibility(View.VISIBLE);
                break;
            default:
                setupButton.setVisibility(View.GONE);
                break;
        }
    }

    public void setBackClickListener(OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }

    public void setTitle(String text) {
        titleText.setText(text);
    }

    public void setSetupClickListener(OnClickListener listener) {
        setupButton.setOnClickListener(listener);
    }

    /**
     * Shows the button whatever the mode, so it also undoes a hide from setSetupMode's default
     * branch.
     */
    public void showSetupText(String text) {
        setupButton.setText(text);
        setupButton.setVisibility(View.VISIBLE);
    }

}
