/*
 * Shows a web page in a fragment that also has loading and error views. The title bar is moved
 * down by the status bar height on KitKat and later. a(e, bundle) sets up and starts the WebView,
 * and CommunityWebViewClient then passes the loading, error or web view to the shared contentFrame
 * according to loadFailed. A back press steps back through the WebView's history first.
 */
package com.brimetro.cpnews.main;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import cn.com.gog.R;

import com.andframe.activity.a.e;
import com.andframe.h.a;
import com.andframe.j.a_2;
import com.brimetro.cpnews.adapter.NoDataModule;
import com.brimetro.cpnews.adapter.ProgressModule;
import com.brimetro.cpnews.util.StatusBarUtil;

public class CommunityFragment extends a {
    NoDataModule errorView;
    ProgressModule loadingView;
    a_2 contentFrame;
    private String homeUrl = "http://www.shop.example/";
    WebView webView;
    /**
     * Set by the client on a load error and cleared after every finished page, so that
     * onPageFinished does not pass the web view on after a failed load.
     */
    boolean loadFailed = false;

    @Override
    protected View a(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.fragment_community, parent, false);
        // The top padding grows by the status bar height. A fixed positive height grows by the
        // same amount: 48 px with a 24 px bar becomes 72 px. Zero and negative height values are
        // left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //标题栏下移状态栏的高度
            View titleLayout = view.findViewById(R.id.community_title);
            int paddingBottom = titleLayout.getPaddingBottom();
            int paddingLeft = titleLayout.getPaddingLeft();
            int paddingTop = titleLayout.getPaddingTop();
            int paddingRight = titleLayout.getPaddingRight();
            int statusHeight = StatusBarUtil.getStatusBarHeight(titleLayout.getContext());
            titleLayout.setPadding(paddingLeft, paddingTop + statusHeight, paddingRight, paddingBottom);
            ViewGroup.LayoutParams params = titleLayout.getLayoutParams();
            if (params.height > 0) {
                params.height = params.height + statusHeight;
            }
            titleLayout.setLayoutParams(params);
        }
        return view;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void a(e findable, com.andframe.feature.a_2 bundle) {
        this.a(R.id.community_title, TextView.class).setText("优惠");
        webView = c(R.id.community_webview);
        errorView = new NoDataModule(this);
        loadingView = new ProgressModule(this);
        contentFrame = new a_2(this, R.id.community_contentframe);
        // The loading view goes first; the WebView is passed to contentFrame only when a page
        // finishes without an error.
        contentFrame.a(loadingView);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDomStorageEnabled(true);
        webView.loadUrl(homeUrl);
        webView.setWebViewClient(new CommunityWebViewClient(this));
    }

    @Override
    public boolean a(int keyCode, KeyEvent event) {
        boolean result;
        // Back goes to the previous web page while one exists; otherwise the event goes to the
        // parent handler, and its result is returned.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            result = true;
        } else {
            result = super.a(keyCode, event);
        }
        return result;
    }
}
