/*
 * A GridView that measures itself with an AT_MOST height of Integer.MAX_VALUE >> 2, so it takes
 * the full height of all its rows when placed inside a scrolling parent.
 */
package com.brimetro.cpnews.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

    public class SubscribeOtherGrid extends GridView {

        public SubscribeOtherGrid(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // 最大值右移两位
            super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
        }
    }
