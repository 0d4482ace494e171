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
        activity.shareEnabled = true;
        activity.stateFrame.a(activity.holder);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // shareEnabled stays true unless onReceivedError came first
        if (activity.shareEnabled) {
            activity.stateFrame.a(activity.dataLayout);
        }
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        activity.shareEnabled = false;
        activity.loader.setMessage("页面加载失败");
        activity.stateFrame.a(activity.loader);
    }
}
