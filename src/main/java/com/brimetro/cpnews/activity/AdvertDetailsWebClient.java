/*
 * Switches the advert details screen between its progress view, the page and its error view as the
 * WebView reports load events. The loadSucceeded flag, shared with AdvertDetailsActivtiy, records
 * whether an error arrived between a page's start and its finish.
 */
package com.brimetro.cpnews.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The advert's page: the progress view while it loads, the page when it finished, the error view
 * when it failed.
 */
class AdvertDetailsWebClient extends WebViewClient {
    final AdvertDetailsActivtiy activity;

    AdvertDetailsWebClient(AdvertDetailsActivtiy activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Reset on every start so that an error from an earlier load does not keep a later page
        // hidden.
        activity.loadSucceeded = true;
        activity.stateFrame.a(activity.progressView);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // loadSucceeded stays true unless onReceivedError came first
        if (activity.loadSucceeded) {
            activity.stateFrame.a(activity.dataLayout);
        }
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Cleared before the frame switches, so a later onPageFinished for this load leaves the
        // error view in place.
        activity.loadSucceeded = false;
        activity.errorView.setMessage("页面加载失败");
        activity.stateFrame.a(activity.errorView);
    }
}
