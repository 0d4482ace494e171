/*
 * Binds one cell of the report-publishing image grid, where the cell's string picks one of three
 * layouts: "Add" gives the add-image cell, "Text" gives a label cell, and any other string is
 * loaded as an image. a(holder) looks up the views, and a(String,int) stores the item and position
 * and fills them in. A click on the image layout opens PhotoActivity over the shared imageItems
 * list.
 */
package com.brimetro.cpnews.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.gog.R;

import com.andframe.feature.AfIntent;
import com.brimetro.cpnews.activity.base.AbActivity;
import com.brimetro.cpnews.imageselector.ImageSelectorLoader;
import com.brimetro.cpnews.imageselector.PhotoActivity;

import java.util.List;

/** 爆料发布页的图片格子 */
class ReportPublishGridItem implements View.OnClickListener, com.andframe.a.b<String> {
    
    /**
     * Reference to the owning publish screen and its image list; used to open the photo preview
     * from the image cell.
     */
    final AbActivity activity;
    /**
     * The constructor keeps the list it was given rather than a copy, so onClick sees the list's
     * size at click time.
     */
    final List<String> imageItems;
    
    ReportPublishGridItem(AbActivity controller, List<String> items){
        activity = controller;
        imageItems = items;
        position = 0;
    }
    @Override
    public int a() {
        return R.layout.activity_reportpublish_griditem;
    }
    @Override
    public void a(com.andframe.activity.a.e holder) {
    	textLabel = holder.c(R.id.reportpublish_griditem_text);
    	percentText = holder.c(R.id.reportpublish_griditem_percent);
    	imageView = holder.c(R.id.reportpublish_griditem_img);
    	addImageView = holder.c(R.id.reportpublish_griditem_imgadd);
    	frameHelper = new com.andframe.j.a_2(holder,R.id.reportpublish_griditem_frame);
    	// Only layout1, which a(String,int) uses for image items, gets the click listener.
    	holder.findViewById(R.id.reportpublish_griditem_layout1).setOnClickListener(this);
    }
    
    public void hidePercent() {
    	percentText.setVisibility(View.GONE);
    }
    //******************百分比设置******************
    public void setProgress(double percent){
    	// Takes a fraction, so 0.456 gives (int)45.6 = 45, shown as "45%". A value of 0 or below
    	// shows the error text and leaves the label's visibility unchanged.
    	if (percent > 0) {
    		percentText.setVisibility(View.VISIBLE);
    		percentText.setText((int) (percent * 100) + "%");
    	}else {
    		percentText.setText("出错");
    	}
    	
    }
    //******************数字标签******************
    private TextView textLabel;
    private TextView percentText;
    //******************帧布局******************
    private com.andframe.j.a_2 frameHelper;
    //******************图片显示******************
    private ImageView imageView;
    //******************图片添加按钮******************
    private ImageView addImageView;
    //******************位置******************
    private int position;
 
    public String tag;
    /*******************************数据处理******************************/
    public String item;
    @Override
    public void a(String item, int position) {
        this.item = item;
        this.position = position;
        if ("Add".equals(item)) {
        	//设置布局
        	frameHelper.a(R.id.reportpublish_griditem_layout2);
        	//判断是否达到了最多显示9张图片的要求
        	if (position < 9) {
				addImageView.setVisibility(View.VISIBLE);
			}else {
				addImageView.setVisibility(View.GONE);
			}
        }else if ("Text".equals(item)) {
        	frameHelper.a(R.id.reportpublish_griditem_layout3);
        	// Positions 0, 1 and 2 show the label, and it is hidden from position 3 on.
        	if (position > 2) {
				textLabel.setVisibility(View.GONE);
			}else {
				textLabel.setVisibility(View.VISIBLE);
			}
		}else {
        	//设置布局
        	frameHelper.a(R.id.reportpublish_griditem_layout1);
        	ImageSelectorLoader.loadImage(imageView, item);
        }
    }
 
    /** 打开图片预览 */
	@Override
	public void onClick(View view) {
		// The last two entries of imageItems are left out: with five entries, the preview gets
		// indices 0 to 2. subList returns a view of the shared list.
		List subList = imageItems.subList(0, imageItems.size() - 2);
		AfIntent it = new AfIntent(activity.q(), PhotoActivity.class);
		it.a("EXTRA_INDEX", position);
		it.a("EXTRA_DATA",subList);
		// Request code 30 marks this preview's result when it comes back to the activity.
		activity.startActivityForResult(it, 30);
	}

}
