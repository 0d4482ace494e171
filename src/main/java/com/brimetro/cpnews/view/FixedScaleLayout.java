/*
 * A RelativeLayout that fixes one side to the other by a ratio, read in onMeasure from a String
 * tag. With no String tag it keeps the last parsed values, which start at 1x1 in WIDTH mode and so
 * yield a square.
 */
package com.brimetro.cpnews.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 固定宽高比布局,比例与模式由tag给出,格式如 "宽x高|模式"
 */
public class FixedScaleLayout extends RelativeLayout {
    private int widthRatio = 1;
    private int heightRatio = 1;

    private LayoutMode scaleMode = LayoutMode.WIDTH;//按宽度适应

    public FixedScaleLayout(Context context) {

        super(context);
    }

    public FixedScaleLayout(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    public FixedScaleLayout(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize(0, spec) takes the spec's size for EXACTLY and AT_MOST, and 0 for
        // UNSPECIFIED.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));

        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();

        int childWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.EXACTLY);

        Object tag = this.getTag();
        if (tag instanceof String) {
            String s = (String) tag;
            if (s != null) {
                // The tag must hold both '|' and 'x' with integer ratios. Otherwise indexing the
                // split parts or Integer.valueOf throws.
                String[] parts = s.split("\\|");
                String sMode = parts[1];
                String[] scale = parts[0].split("x");
                String sWidth = scale[0];
                String sHeight = scale[1];
                widthRatio = Integer.valueOf(sWidth);
                heightRatio = Integer.valueOf(sHeight);
                scaleMode = LayoutMode.fromCode(sMode);
            }
        }
        switch (scaleMode){
            case WIDTH:
                // This uses integer math: tag 16x9 and width 1000 give a height of 9000 / 16 =
                // 562, truncated. widthRatio must not be 0.
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(heightRatio * measuredWidth / widthRatio, View.MeasureSpec.EXACTLY);
                break;
            case HEIGHT:
                // The height stays as the parent gave it; for example, 16x9 with height 405 gives
                // width 720. heightRatio must not be 0.
                childWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(widthRatio * measuredHeight / heightRatio, View.MeasureSpec.EXACTLY);
                break;
            default:
                break;
        }

        super.onMeasure(childWidthMeasureSpec, heightMeasureSpec);
    }
}
