/*
 * Ends the splash screen: it starts IndexMainActivity first and only then finishes
 * LoadingActivity, so the splash is gone from the back stack once the main screen opens.
 */
package com.brimetro.cpnews.activity;

import com.andframe.feature.AfIntent;

/**
 * 启动画面结束：打开主界面，关闭启动画面
 */
class LoadingFinishRunnable implements Runnable {

	private final LoadingActivity activity;

	public LoadingFinishRunnable(LoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.startActivity(new AfIntent(activity, IndexMainActivity.class));
		activity.finish();
	}
}
