// Stands in for AndFrame's interface com.andframe.a.b (the views of one list item), written from the app's calls.
package com.andframe.a;

import com.andframe.activity.a.e;

/**
 * 列表项：它要加载的布局、在加载出的布局里找控件、把一项数据显示到这些控件上。
 */
public interface b<T> {

    /** 列表项的布局资源 */
    int a();

    /** 布局加载后调用一次，找出要用的控件 */
    void a(e view);

    /** 把第 position 项数据显示出来（控件被复用时会再次调用） */
    void a(T item, int position);
}
