/*
 * Builds and shows a full-screen bottom sheet with camera, album and cancel buttons. The
 * constructor inflates the layout, starts a fade on the whole view and a slide-in on ll_popup,
 * shows the window, and wires each button to a listener that gets this window and the activity.
 * Those listeners reach the activity through this window's field and call dismiss on it.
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

public class PhotoPopupWindow extends PopupWindow {
    final ITalkPublishActivity activity;

    public PhotoPopupWindow(ITalkPublishActivity activity, final Context context, View parent) {
        this.activity = activity;
        View view = View.inflate(context, R.layout.activity_italkpublish_popupwindows, null);
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_ins));
        LinearLayout ll_popup = view.findViewById(R.id.ll_popup);
        ll_popup.startAnimation(AnimationUtils.loadAnimation(context, R.anim.in_from_bottom));
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);
        // A background drawable is set so that outside touches and the back key can dismiss the
        // window, which PopupWindow needs on older Android versions.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        update();

        Button camera = view.findViewById(R.id.italkpublish_popupwindows_camera);
        Button photo = view.findViewById(R.id.italkpublish_popupwindows_photo);
        Button cancel = view.findViewById(R.id.italkpublish_popupwindows_cancel);

        camera.setOnClickListener(new CameraClickListener(this, activity));
        photo.setOnClickListener(new AlbumClickListener(this, activity));
        cancel.setOnClickListener(new CancelClickListener(this, activity));
    }

}
