/*
 * A RelativeLayout whose height matches its width.
 */
package com.brimetro.cpnews.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class SquareLayout extends RelativeLayout {

    public SquareLayout(Context context) {
        super(context);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));


        int measuredWidth = getMeasuredWidth();
        getMeasuredHeight();

        // Both specs become EXACTLY the width taken from the parent. A parent offering 300 wide
        // therefore gives a 300 by 300 layout, whatever height was offered. super.onMeasure
        // replaces the earlier setMeasuredDimension.
        int childWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.EXACTLY);

        // 高度与宽度使用相同的测量规格,保持正方形
        heightMeasureSpec = childWidthMeasureSpec;
        widthMeasureSpec = childWidthMeasureSpec;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
