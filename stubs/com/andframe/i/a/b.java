// Stands in for AndFrame's class com.andframe.i.a.b, written from the app's calls.
// The app only builds one with its screen and uses nothing from it, so it keeps nothing.
package com.andframe.i.a;

import android.content.Context;

public class b {

    public b(Context context) {
    }
}
