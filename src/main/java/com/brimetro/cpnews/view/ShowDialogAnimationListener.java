/*
 * Makes the city picker's content visible as soon as its slide-in starts; the repeat and end
 * callbacks do nothing.
 */
package com.brimetro.cpnews.view;

import android.view.View;
import android.view.animation.Animation;

/** The city picker's content shows as its slide-in starts. */
class ShowDialogAnimationListener implements Animation.AnimationListener {

    final LocationPickerDialog dialog;

    ShowDialogAnimationListener(LocationPickerDialog pickerDialog) {
        dialog = pickerDialog;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Done at the start and not at the end, so the content is seen moving in and does not
        // appear only after the animation.
        dialog.contentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }
}
