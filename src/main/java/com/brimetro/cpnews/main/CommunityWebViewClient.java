/*
 * Drives CommunityFragment's contentFrame from WebView callbacks. A page start passes the loading
 * view. An error passes the error view and sets loadFailed. A finish passes the WebView only for
 * http or https URLs, and only after an error-free load.
 */
package com.brimetro.cpnews.main;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class CommunityWebViewClient extends WebViewClient {
    final CommunityFragment owner;

    CommunityWebViewClient(CommunityFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (!owner.loadFailed) {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                owner.contentFrame.a(owner.webView);
            }
        }
        // Reset after every finish, so a later page load is judged only by its own errors.
        owner.loadFailed = false;
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        owner.contentFrame.a(owner.loadingView);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        owner.errorView.setMessage(errorCode + "\r\n" + description);
        owner.errorView.setMessage("页面加载失败");
        owner.contentFrame.a(owner.errorView);
        owner.loadFailed = true;
    }
}
