// Stands in for AndFrame's class com.andframe.activity.a.e (finds views inside one layout view), written from the app's calls.
package com.andframe.activity.a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class e implements f {

    private final View view;

    public e(View view) {
        this.view = view;
    }

    /** 这个布局，先从它所在的父控件里取下（以便放到别处，如列表的头部） */
    public View a() {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    public <T extends View> T findViewById(int id) {
        return view.findViewById(id);
    }

    @Override
    public Context getContext() {
        return view.getContext();
    }
}
