/*
 * Empty-state panel. Its frame is the parent of the nodata button, its content view is the nodata
 * layout, and its message label is the description text. textView is looked up only after the
 * superclass constructor has already run the factories.
 */
package com.brimetro.cpnews.adapter;

import android.view.View;
import android.widget.TextView;

import cn.com.gog.R;

import com.andframe.activity.a.d;
import com.andframe.activity.a.f;

public class NoDataModule extends ModuleView {

    private TextView textView;

    public NoDataModule(d host) {
        super(host);
        textView = host.c(R.id.module_nodata_text);
    }

    @Override
    protected View b(f host) {
        View view = host.findViewById(R.id.module_nodata_button);
        // Null when the button is not found; otherwise the frame is the button's container.
        return view != null ? (View) view.getParent() : view;
    }

    @Override
    protected View createContentView(f host) {
        return host.findViewById(R.id.module_nodata_layout);
    }

    @Override
    protected TextView createMessageView(f host) {
        return host.c(R.id.module_nodata_description);
    }
}
