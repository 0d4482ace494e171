// Stands in for AndFrame's class com.andframe.activity.a.e (finds views inside one layout view), written from the app's calls.
package com.andframe.activity.a;

import android.content.Context;
import android.view.View;

public class e implements f {

    private final View view;

    public e(View view) {
        this.view = view;
    }

    /** 这个布局 */
    public View a() {
        return view;
    }

    @Override
    public <T extends View> T findViewById(int id) {
        return view.findViewById(id);
    }

    @Override
    public <T extends View> T c(int id) {
        return view.findViewById(id);
    }

    @Override
    public <T> T a(int id, Class<T> clazz) {
        View found = view.findViewById(id);
        return clazz.isInstance(found) ? clazz.cast(found) : null;
    }

    @Override
    public Context getContext() {
        return view.getContext();
    }
}
