/*
 * Base module whose frame is the subclass's content view, padded for the status bar. On KITKAT and
 * later, b adds the status bar height to the view's top padding and keeps the other three
 * paddings.
 */
package com.brimetro.cpnews.adapter;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.andframe.activity.a.f;
import com.andframe.j.b;
import com.brimetro.cpnews.util.StatusBarUtil;

public abstract class PaddedModule extends b {

    public PaddedModule(f host) {
        super(host);
    }

    /**
     * Final, so subclasses supply only the view through createContentView and always get this
     * padding.
     */
    @Override
    protected final View b(f host) {
        View contentView = createContentView(host);
        //设置支持4.4
        if (contentView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int padding_bottom = contentView.getPaddingBottom();
            int padding_left = contentView.getPaddingLeft();
            int padding_top = contentView.getPaddingTop();
            int padding_right = contentView.getPaddingRight();
            int statusBarHeight = StatusBarUtil.getStatusBarHeight(host.getContext());
            contentView.setPadding(padding_left, padding_top + statusBarHeight, padding_right, padding_bottom);
            ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
            // Only a fixed height grows: 48 plus a status bar of 24 gives 72. MATCH_PARENT (-1)
            // and WRAP_CONTENT (-2) are left unchanged.
            if (layoutParams.height > 0) {
                layoutParams.height += statusBarHeight;
            }
            contentView.setLayoutParams(layoutParams);
        }
        return contentView;
    }

    protected abstract View createContentView(f host);
}
