// Stands in for AndFrame's class com.andframe.j.a_2 (frame showing one of its children: content, progress, error or no data), written from the app's calls.
package com.andframe.j;

import android.view.View;
import android.view.ViewGroup;

import com.andframe.activity.a.f;

/**
 * 建在宿主里 id 所指的容器（通常是 FrameLayout）上：每次只让一个子控件可见，如内容、加载中、出错或无数据。
 */
public class a_2 {

    private final ViewGroup frame;

    public a_2(f host, int frameId) {
        frame = host.findViewById(frameId);
    }

    /** 显示 view 所在的那个子控件，隐藏其余的 */
    public void a(View view) {
        View child = view;
        while (child != null && child.getParent() != frame) {
            child = child.getParent() instanceof View ? (View) child.getParent() : null;
        }
        if (child == null) {
            return;
        }
        view.setVisibility(View.VISIBLE);
        for (int index = 0; index < frame.getChildCount(); index++) {
            View other = frame.getChildAt(index);
            other.setVisibility(other == child ? View.VISIBLE : View.GONE);
        }
    }

    /** 显示模块的控件 */
    public void a(b module) {
        if (module.c()) {
            a(module.view);
        }
    }

    /** 显示 id 所指的子控件 */
    public void a(int id) {
        View view = frame.findViewById(id);
        if (view != null) {
            a(view);
        }
    }
}
