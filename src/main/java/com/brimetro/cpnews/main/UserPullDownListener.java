/*
 * Stretches the fragment's banner background by the pull distance, reading bannerHeight and
 * bannerBack directly from UserFragment.
 */
package com.brimetro.cpnews.main;

import android.view.ViewGroup;

import com.andframe.view.i;

/**
 * 下拉用户中心时把顶部背景拉高（拉下多少就高出多少），松开后随布局回弹复原
 */
class UserPullDownListener implements i {
    final UserFragment fragment;

    UserPullDownListener(UserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean a(float y, int pulled, int moved) {
        // 布局没有固定背景高度时不拉伸
        if (fragment.bannerHeight > 0) {
            ViewGroup.LayoutParams params = fragment.bannerBack.getLayoutParams();
            // For example, a bannerHeight of 300 and a pull of 40 give a background height of 340.
            params.height = fragment.bannerHeight + pulled;
            fragment.bannerBack.setLayoutParams(params);
        }
        return true;
    }

    @Override
    public boolean b(float y, int pulled, int moved) {
        // 交给布局回弹，回弹的每一步经 a() 复原背景高度
        return false;
    }
}
