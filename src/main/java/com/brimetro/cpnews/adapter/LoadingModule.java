/*
 * Base loading panel. When c() returns true, the constructor gets its TextView from the subclass
 * and shows a default loading message; setLoadingText replaces that text under the same check.
 */
package com.brimetro.cpnews.adapter;

import android.widget.TextView;

import com.andframe.activity.a.f;
import com.andframe.j.b;

public abstract class LoadingModule extends b {

    public TextView textView = null;

    public LoadingModule(f host) {
        super(host);
        if (c()) {
            textView = createTextView(host);
            textView.setText("正在加载...");
        }
    }

    public void setLoadingText(String text) {
        if (c()) {
            textView.setText(text);
        }
    }

    protected abstract TextView createTextView(f host);
}
