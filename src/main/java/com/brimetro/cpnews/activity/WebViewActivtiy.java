/*
 * Builds the web screen's views, namely the WebView, loadingView, errorView and statusFrame around
 * webview_frame, and exposes them with the loadFailed flag to the WebClient created with this
 * activity. It then loads the address from EXTRA_DATA.
 */
package com.brimetro.cpnews.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import cn.com.gog.R;

import com.andframe.feature.AfIntent;
import com.andframe.j.a_2;
import com.brimetro.cpnews.activity.base.AbActivity;
import com.brimetro.cpnews.adapter.NoDataModule;
import com.brimetro.cpnews.adapter.SettingTitleBar;

/**
 * 网页：打开 EXTRA_DATA 给出的地址；加载中、出错和网页之间的切换由 WebClient 完成
 */
public class WebViewActivtiy extends AbActivity {

	WebView webView;
	/** 加载中 */
	View loadingView;
	/** 出错 */
	NoDataModule errorView;
	a_2 statusFrame;
	boolean loadFailed;

	@Override
	protected void a(Bundle bundle, AfIntent intent) throws Exception {
		super.a(bundle, intent);
		setContentView(R.layout.activity_webview);
		new SettingTitleBar(this);
		webView = c(R.id.webview_webview);
		loadingView = findViewById(R.id.module_progress_loadinfo);
		errorView = new NoDataModule(this);
		statusFrame = new a_2(this, R.id.webview_frame);
		// JavaScript is enabled before loadUrl, so the setting applies from the first page on.
		webView.getSettings().setJavaScriptEnabled(true);
		// The client is attached before loading starts, so it receives the first page's start,
		// finish and error events.
		webView.setWebViewClient(new WebClient(this));
		webView.loadUrl(intent.a("EXTRA_DATA", ""));
	}
}
