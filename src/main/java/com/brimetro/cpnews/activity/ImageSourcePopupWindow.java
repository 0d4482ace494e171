/*
 * Full-screen popup for choosing where a report image comes from. The constructor inflates it,
 * animates it and shows it at the bottom of parent at once. It then wires the three buttons:
 * camera to OpenCameraListener, album to OpenAlbumListener and cancel to DismissPopupListener.
 * Each listener gets this popup and owner, and reaches the activity through the owner field.
 */
package com.brimetro.cpnews.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.com.gog.R;

// 爆料发布页 图片来源选择PopupWindow
public class ImageSourcePopupWindow extends PopupWindow {

	public ImageSourcePopupWindow(ReportPublishActivity owner,Context context,View parent) {
		super();
		this.owner = owner;

		View view = View.inflate(context, R.layout.activity_reportpublish_popupwindows, null);
		view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_ins));
		LinearLayout popupLayout = view.findViewById(R.id.ll_popup);  
		popupLayout.startAnimation( AnimationUtils.loadAnimation(context, R.anim.in_from_bottom));
		setWidth(LayoutParams.FILL_PARENT);  
		setHeight(LayoutParams.FILL_PARENT);  
		// A background drawable is set so that, with focus and outside touch enabled, touching
		// outside or pressing back can dismiss the popup.
		setBackgroundDrawable(new BitmapDrawable());  
		setFocusable(true);  
		setOutsideTouchable(true);  
		setContentView(view);  
		showAtLocation(parent, Gravity.BOTTOM, 0, 0);  
		update();  

		Button cameraButton = view
                .findViewById(R.id.reportpublish_popupwindows_camera);
		Button albumButton = view
				.findViewById(R.id.reportpublish_popupwindows_photo);
		Button cancelButton = view
				.findViewById(R.id.reportpublish_popupwindows_cancel);
		cameraButton.setOnClickListener(new OpenCameraListener(this,owner));
		albumButton.setOnClickListener(new OpenAlbumListener(this,owner));
		cancelButton.setOnClickListener(new DismissPopupListener(this,owner));

	}
    final ReportPublishActivity owner;
}
