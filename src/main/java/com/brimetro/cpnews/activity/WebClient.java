/*
 * Reacts to WebView page events for WebViewActivtiy and shares its loadFailed flag:
 * onReceivedError sets the flag, and the next onPageFinished reads it and then clears it.
 */
package com.brimetro.cpnews.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Switches statusFrame between the loading, error and web views as a page starts, fails and
 * finishes.
 */
class WebClient extends WebViewClient {
    final WebViewActivtiy activity;

    WebClient(WebViewActivtiy activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Only http and https pages switch to webView, and only when no error came first.
        if (!activity.loadFailed && (url.startsWith("http://") || url.startsWith("https://"))) {
            activity.statusFrame.a(activity.webView);
        }
        // The flag is cleared after every finish, so one failed load does not block the next.
        activity.loadFailed = false;
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.statusFrame.a(activity.loadingView);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        activity.errorView.setMessage(errorCode + "\r\n" + description);
        activity.errorView.setMessage("页面加载失败");
        activity.statusFrame.a(activity.errorView);
        activity.loadFailed = true;
    }

}
