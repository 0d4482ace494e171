/*
 * Base for status panels with a clickable content view and a message label, both supplied by
 * subclass factories called from the constructor. When the content view is itself a TextView, it
 * also serves as the title and starts with a default prompt. setRetryListener shows the content
 * view only while a listener is set and hides it with GONE for null. Every setter is skipped when
 * c() returns false.
 */
package com.brimetro.cpnews.adapter;

import android.view.View;
import android.widget.TextView;

import com.andframe.activity.a.f;
import com.andframe.j.a.c;
import com.andframe.j.b;

public abstract class ModuleView extends b implements c {

    protected View contentView = null;
    protected TextView titleView = null;
    protected TextView messageView = null;
    public ModuleView(f host) {
        super(host);
        if (c()) {
            // These factories run inside the superclass constructor, before subclass fields are
            // initialised, so overrides can rely only on host.
            contentView = createContentView(host);
            // messageView gets the view from createMessageView; titleView is set only when the
            // content view itself is a TextView.
            messageView = createMessageView(host);

            if (contentView instanceof TextView) {
                this.titleView = TextView.class.cast(contentView);
                setTitleText("点击刷新");
            }
        }
    }

    public void setRetryListener(View.OnClickListener listener) {
        if (c()) {
            contentView.setOnClickListener(listener);
            if (listener != null) {
                contentView.setVisibility(View.VISIBLE);
            } else {
                contentView.setVisibility(View.GONE);
            }
        }
    }

    public void setMessage(String message) {
        if (c()) {
            messageView.setText(message);
        }
    }

    public void setTitleText(String text) {
        if (c() && titleView != null) {
            titleView.setText(text);
        }
    }

    protected abstract View createContentView(f host);

    protected abstract TextView createMessageView(f host);
}
