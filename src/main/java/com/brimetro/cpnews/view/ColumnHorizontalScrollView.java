/*
 * A horizontal scroll view that shows or hides two arrow images to hint that more content lies to
 * the left or right. initViews has to run before the first scroll change, since both methods read
 * activity first. On each scroll change two passes set the arrows. updateArrowVisibility compares
 * the measured content width with screenWidth. onScrollChanged then repeats the test using
 * contentView, headerView and footerView. Where both passes run, the later one decides what is
 * shown.
 */
package com.brimetro.cpnews.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

public class ColumnHorizontalScrollView extends HorizontalScrollView {
    private Activity activity;

    /** 自定义HorizontalScrollView的宽度值 */
    private int screenWidth = 0 ;

    /** HorizontalScrollView下的内容布局,也就是整个body内容 */
    private View contentView;

    /** HorizontalScrollView左边箭头图标 */
    private ImageView leftArrow ;

    /** HorizontalScrollView右边箭头图标 */
    private ImageView rightArrow ;

    /**
     * headerView and footerView enter only the right-end test in onScrollChanged. If either is
     * null, that method skips its own pass.
     */
    private View headerView;

    private View footerView;

    public ColumnHorizontalScrollView(Context context) {
        super(context);
    }

    public ColumnHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColumnHorizontalScrollView(Context context, AttributeSet attrs,
                                      int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 设置左右两边箭头显示
     */
    public void updateArrowVisibility() {
        if(activity.isFinishing()||contentView ==null){
            return;
        }
        // measure(0, 0) passes UNSPECIFIED specs, so getMeasuredWidth afterwards gives the width
        // the content wants rather than the width on screen.
        measure(0, 0);
        /** 如果自定义HorizontalScrollView布局的内容宽度小于屏幕宽度,设置左右图标是否显示为隐藏 */
        if(screenWidth >= getMeasuredWidth()){
            leftArrow.setVisibility(View.GONE);
            rightArrow.setVisibility(View.GONE);
        }
        /** 如果自定义HorizontalScrollView的getScrollX()为0则说明滑到了最左边,这时设置左边箭头显示为隐藏,反之为显示 */
        if(getScrollX() == 0){
            leftArrow.setVisibility(View.GONE);
            rightArrow.setVisibility(View.VISIBLE);
        }
        /** 如果自定义HorizontalScrollView的getScrollX()与其内容宽度减屏幕宽度相等则说明滑到了最右边,这时设置右边箭头显示为隐藏,反之为显示 */
        else if(getScrollX() == getMeasuredWidth() - screenWidth){
            leftArrow.setVisibility(View.VISIBLE);
            rightArrow.setVisibility(View.GONE);
        }
        /** 否则显示左右箭头 */
        else{
            leftArrow.setVisibility(View.VISIBLE);
            rightArrow.setVisibility(View.VISIBLE);
        }
    }

    public void initViews(Activity activity,int screenWidth, View contentView, ImageView leftArrow,
                          ImageView rightArrow, View headerView, View footerView) {
        this.activity = activity;
        this.screenWidth = screenWidth;
        this.contentView = contentView;
        this.leftArrow = leftArrow;
        this.rightArrow = rightArrow;
        this.headerView = headerView;
        this.footerView = footerView;
    }

    /** 当该自定义HorizontalScrollView随着手指滑动时会执行此方法 */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateArrowVisibility();

        // This guard covers only the second pass; updateArrowVisibility above has already run.
        if(activity.isFinishing()||contentView==null||leftArrow==null||rightArrow==null || headerView == null || footerView == null){
            return;
        }

        if(contentView.getWidth() <= screenWidth)
        {
            leftArrow.setVisibility(View.GONE);
            rightArrow.setVisibility(View.GONE);
        }
        /** 如果自定义HorizontalScrollView的getLeft()为0则说明滑到了最左边,这时设置左边箭头显示为隐藏,反之为显示 */
        if(l == 0){
            leftArrow.setVisibility(View.GONE);
            rightArrow.setVisibility(View.VISIBLE);
        }
        /** 如果自定义HorizontalScrollView的getright()与其内容宽度相等则说明滑到了最右边,这时设置右边箭头显示为隐藏,反之为显示 */
        else if(contentView.getWidth() - l + headerView.getWidth() + footerView.getLeft()== screenWidth){
            leftArrow.setVisibility(View.VISIBLE);
            rightArrow.setVisibility(View.GONE);
        }
        /** 否则显示左右箭头 */
        else{
            leftArrow.setVisibility(View.VISIBLE);
            rightArrow.setVisibility(View.VISIBLE);
        }
    }

}
