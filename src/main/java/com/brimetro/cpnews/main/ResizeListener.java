package com.brimetro.cpnews.main;

import android.view.ViewGroup;

import com.andframe.view.i;

class ResizeListener implements i {
	final UserFragment panel;

	ResizeListener(UserFragment panel) {
		this.panel = panel;
	}

	@Override
	public boolean a(float y, int pulled, int moved) {
		ViewGroup.LayoutParams params = panel.bannerBack.getLayoutParams();
		// The banner grows by pulled, so bannerHeight 300 with pulled 80 gives 380. The head's top
		// padding takes half, 40.
		params.height = panel.bannerHeight + pulled;
		panel.bannerBack.setLayoutParams(params);
		// Both views share one params object, so their heights always match.
		panel.bannerHead.setLayoutParams(params);
		panel.bannerHead.setPadding(0, pulled / 2, 0, 0);
		return false;
	}

	@Override
	public boolean b(float y, int pulled, int moved) {
		return false;
	}

}
