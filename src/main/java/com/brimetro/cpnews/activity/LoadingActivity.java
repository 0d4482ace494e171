/*
 * Splash screen: it reads a cached image URL from the loading cache. When l.b accepts the URL, the
 * image is shown and LoadingFinishRunnable runs after 3000 ms; otherwise that runnable runs at
 * once.
 */
package com.brimetro.cpnews.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import cn.com.gog.R;

import com.andframe.feature.AfIntent;
import com.andframe.k.b;
import com.andframe.m.b.l;
import com.brimetro.cpnews.activity.base.AbActivity;

public class LoadingActivity extends AbActivity {

	com.andframe.d.e cache = com.andframe.d.e.a("loading");

	@Override
	protected void a(Bundle savedInstanceState, AfIntent intent) throws Exception {
		super.a(savedInstanceState, intent);
		setContentView(R.layout.activity_loading);

		loadSplash();
	}

	private void loadSplash() {
		String imageurl = cache.a("imageurl", "");
		if (l.b(imageurl)) {
			b.a(imageurl, (ImageView) c(R.id.loading_image));
			new Handler().postDelayed(new LoadingFinishRunnable(LoadingActivity.this), 3000);
		} else {
			// Runs synchronously within setup, before AdvertLoadTask is handed to a(...).
			new LoadingFinishRunnable(LoadingActivity.this).run();
		}
		// AdvertLoadTask is queued in both branches.
		a(new AdvertLoadTask(this));
	}

}
