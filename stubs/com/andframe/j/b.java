// Stands in for AndFrame's class com.andframe.j.b (a screen part built on a view of its host), written from the app's calls.
package com.andframe.j;

import android.view.View;

import com.andframe.activity.a.f;

/**
 * 界面上的一个模块：构造时由子类在宿主里找出模块的控件；找不到时 c() 为 false，模块什么也不做。
 */
public abstract class b {

    /** 模块的控件，没有时为 null（包内可见，子类里不会遮住同名的类型） */
    View view;

    public b(f host) {
        view = b(host);
    }

    /** 在宿主里找出模块的控件 */
    protected abstract View b(f host);

    /** 模块是否有控件 */
    public boolean c() {
        return view != null;
    }

    /** 同 c()：模块是否有控件 */
    public boolean hasContentView() {
        return c();
    }
}
