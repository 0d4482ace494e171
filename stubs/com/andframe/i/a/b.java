// Stands in for AndFrame's class com.andframe.i.a.b, written from the app's calls.
// The app only builds one with its screen and uses nothing from it, so it only keeps the screen's context.
package com.andframe.i.a;

import android.content.Context;

public class b {

    private final Context context;

    public b(Context context) {
        this.context = context;
    }
}
