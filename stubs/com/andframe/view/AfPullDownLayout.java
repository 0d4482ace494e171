// Stands in for AndFrame's class com.andframe.view.AfPullDownLayout (a layout that can be pulled down), written from the app's calls.
package com.andframe.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * 纵向排列子控件的布局。内容在顶部时向下拖动，把拉下的距离报给监听器（如放大顶部背景），松开后回弹到 0。
 */
public class AfPullDownLayout extends LinearLayout {

    private i listener;
    private final int touchSlop;
    private float downY;
    private boolean pulling;
    private int pulled;

    public AfPullDownLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "orientation") == null) {
            setOrientation(VERTICAL);
        }
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnPullDownListener(i listener) {
        this.listener = listener;
    }

    /** 没有子控件还能向上滚动时，才算在顶部 */
    private boolean atTop() {
        for (int index = 0; index < getChildCount(); index++) {
            if (getChildAt(index).canScrollVertically(-1)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (listener != null && event.getY() - downY > touchSlop && atTop()) {
                    pulling = true;
                }
                break;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return listener != null;
            case MotionEvent.ACTION_MOVE:
                int distance = (int) Math.max(0, event.getY() - downY);
                if (listener != null && (pulling || distance > touchSlop)) {
                    pulling = true;
                    pulled = distance / 2;
                    listener.a(event.getY(), pulled, distance);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    final float y = event.getY();
                    if (!listener.b(y, pulled, (int) (y - downY))) {
                        springBack(y);
                    }
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    /** 把拉下的距离逐步回到 0，每一步都报给监听器 */
    private void springBack(final float y) {
        ValueAnimator animator = ValueAnimator.ofInt(pulled, 0);
        animator.setDuration(200);
        animator.addUpdateListener(animation -> {
            pulled = (Integer) animation.getAnimatedValue();
            if (listener != null) {
                listener.a(y, pulled, pulled * 2);
            }
        });
        animator.start();
    }
}
