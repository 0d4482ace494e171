// Stands in for AndFrame's interface com.andframe.activity.a.f (finds views in a screen, fragment or layout), written from the app's calls.
package com.andframe.activity.a;

import android.content.Context;
import android.view.View;

public interface f {

    <T extends View> T findViewById(int id);

    /** 按 id 找控件 */
    default <T extends View> T c(int id) {
        return findViewById(id);
    }

    /** 按 id 找控件，不是 clazz 的实例时为 null */
    default <T> T a(int id, Class<T> clazz) {
        View view = findViewById(id);
        return clazz.isInstance(view) ? clazz.cast(view) : null;
    }

    Context getContext();
}
