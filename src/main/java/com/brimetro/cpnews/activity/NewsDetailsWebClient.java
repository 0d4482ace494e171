/*
 * Switches the news details screen between loadingView, the content layout and errorView as the
 * WebView reports load events. The loaded flag, shared with NewsDetailsActivtiy, carries whether
 * an error arrived between a page's start and its finish.
 */
package com.brimetro.cpnews.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The details page: the progress view while it loads, the content when it finished, the error view
 * when it failed.
 */
class NewsDetailsWebClient extends WebViewClient {
    final NewsDetailsActivtiy activity;

    NewsDetailsWebClient(NewsDetailsActivtiy activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Reset on each start so that a failure on a previous page does not block showing the next
        // one.
        activity.loaded = true;
        activity.frameHelper.a(activity.loadingView);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // loaded stays true unless onReceivedError came first
        if (activity.loaded) {
            activity.frameHelper.a(activity.dataLayout);
        }
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Set false before switching to the error view, so the onPageFinished that reports this
        // load skips dataLayout.
        activity.loaded = false;
        activity.errorView.setMessage("页面加载失败");
        activity.frameHelper.a(activity.errorView);
    }
}
