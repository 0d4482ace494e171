/*
 * Tracks the hide animation of the image page's top and bottom bars in owner's flags. barAnimating
 * is true while it runs. At the end both layouts become GONE, so they take no space or touches,
 * and barHidden is set.
 */
package com.brimetro.cpnews.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

// 新闻图片页 顶部和底部菜单 隐藏动画
    class NewsImagesHideAnimListener implements AnimationListener {
        NewsImagesHideAnimListener(NewsImagesActivity owner) {
            this.owner = owner;
        }
        final NewsImagesActivity owner;

        public void onAnimationStart(Animation animation) { owner.barAnimating = true; }
        public void onAnimationRepeat(Animation animation) { }

        public void onAnimationEnd(Animation animation) {
            owner.titleLayout.setVisibility(View.GONE);
            owner.bottomLayout.setVisibility(View.GONE);
            owner.barHidden = true;
            owner.barAnimating = false;
        }
    }
