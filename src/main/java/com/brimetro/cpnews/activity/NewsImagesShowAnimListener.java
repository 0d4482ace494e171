/*
 * Counterpart of the hide listener. The bars become VISIBLE at the start so the animation can be
 * seen, barAnimating stays true while it runs, and barHidden is cleared only when it ends.
 */
package com.brimetro.cpnews.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

// 新闻图片页 顶部和底部菜单 显示动画
class NewsImagesShowAnimListener implements AnimationListener {
    NewsImagesShowAnimListener(NewsImagesActivity owner) {
        this.owner = owner;
    }
    final NewsImagesActivity owner;

    public void onAnimationStart(Animation animation) {
        owner.titleLayout.setVisibility(View.VISIBLE);
        owner.bottomLayout.setVisibility(View.VISIBLE);
        owner.barAnimating = true;
    }
    public void onAnimationRepeat(Animation animation) { }
    public void onAnimationEnd(Animation animation) {
        owner.barHidden = false;
        owner.barAnimating = false;
    }
}
