/*
 * Loading panel whose frame is the parent of the progress text view, which is also its loading
 * label.
 */
package com.brimetro.cpnews.adapter;

import android.view.View;
import android.widget.TextView;

import cn.com.gog.R;

import com.andframe.activity.a.f;

public class ProgressModule extends LoadingModule {
    public ProgressModule(f host) {
        super(host);
    }

    @Override
    protected View b(f host) {
        textView = host.c(R.id.module_progress_loadinfo);
        // Null when the label is not found; otherwise its parent container.
        return textView != null ? (View) textView.getParent(): textView;
    }

    @Override
    protected TextView createTextView(f host) {
        return host.c(R.id.module_progress_loadinfo);
    }
}
