/*
 * Shows one advert in a WebView and lets the user share it. Setup inflates the layout, builds the
 * title bar, state frame and web settings in initViews, then reads the Advert passed as EXTRA_DATA
 * and loads either a URL that AdvertApi builds from the advert ID or the advert's own URL. The
 * title bar's share button reaches onClick, which opens a ShareDialog. The override that takes
 * request and result codes passes them on to the Umeng SSO handler registered for that request
 * code.
 */
package com.brimetro.cpnews.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;

import cn.com.gog.R;

import com.andframe.feature.AfIntent;
import com.andframe.j.a_2;
import com.brimetro.cpnews.activity.base.AbActivity;
import com.brimetro.cpnews.adapter.FavoriteTitleBar;
import com.brimetro.cpnews.adapter.NoDataModule;
import com.brimetro.cpnews.adapter.ProgressModule;
import com.brimetro.cpnews.api.AdvertApi;
import com.brimetro.cpnews.api.ApiFactory;
import com.brimetro.cpnews.application.AppSettings;
import com.brimetro.cpnews.model.Advert;
import com.brimetro.cpnews.view.ShareDialog;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

public class AdvertDetailsActivtiy extends AbActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private WebView webView;
	private Advert advert = null;
	private FavoriteTitleBar titleBar;
	private ShareDialog shareDialog;
	NoDataModule errorView;
	ProgressModule progressView;
	
	a_2 stateFrame;
	View dataLayout;
	
	/**
	 * Static, so every instance of this activity shares it; in this class it is used only to look
	 * up SSO handlers by request code.
	 */
	private static final UMSocialService socialService 
	= UMServiceFactory.getUMSocialService("com.umeng.share");
	
	boolean loadSucceeded;
	
	@SuppressLint("NewApi")
	private void initViews() {
		webView = c(R.id.advertdetails_webview);
		
		errorView = new NoDataModule(this);
		progressView = new ProgressModule(this);
		
		titleBar = new FavoriteTitleBar(this);
		
		stateFrame = new a_2(this, R.id.advertdetails_frame);
		dataLayout = findViewById(R.id.advertdetails_datalayout);
		stateFrame.a(dataLayout);
		
		titleBar.setShareClickListener(this);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		AppSettings appSettings = AppSettings.getInstance();
	    // setTextZoom exists only from API 14, hence this guard and the NewApi suppression; on
	    // older devices the WebView keeps its default text zoom.
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
	      // 大 (large) maps to a zoom of 110 percent, 中 (medium) to 80 and 小 (small) to 60; any
	      // other value leaves the zoom untouched.
	      switch (appSettings.getFontSize()) {
	      case 大:
	        settings.setTextZoom(110);
	        break;
	      case 中:
	        settings.setTextZoom(80);
	        break;
	      case 小:
	        settings.setTextZoom(60);
	        break;
	      default:
	        break;
	      }
	    }
	}

	@Override
	protected void a(Bundle bundle, AfIntent intent) throws Exception {
		super.a(bundle, intent);
		// The layout must be set before initViews runs, because initViews looks up its views by ID
		// in this layout.
		setContentView(R.layout.activity_advert_details);
		initViews();
		advert = com.andframe.m.a.a.a("EXTRA_DATA", Advert.class);
		// A missing extra ends setup here with an exception, after the views and web settings were
		// already built.
		if (advert == null) {
			throw new Exception("数据加载失败");
		}
		AdvertApi api = ApiFactory.advertApi();
		// Form 2 loads the URL that AdvertApi builds from the advert ID; every other form value
		// opens the advert's own URL directly.
		if(advert.getForm() == 2){
			webView.loadUrl(api.getListAdvertUrl(advert.getAdvertID()));
		}else{
			webView.loadUrl(advert.getUrl());
		}
		webView.setWebViewClient(new AdvertDetailsWebClient(this));
	}

	public void showShareDialog(View view, Advert advert) {
		// Each call builds a new ShareDialog from the stored advert field.
		shareDialog = new ShareDialog(this, this.advert);
		shareDialog.show();
	}

	@Override
	protected void a(AfIntent intent, int requestCode, int resultCode) {
		super.a(intent, requestCode, resultCode);
		// When no handler matches the request code, the result is not passed on to Umeng.
		UMSsoHandler ssoHandler = socialService.getConfig().getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, intent);
		}
	}

	@Override
	public void onClick(View v) {
		// Only the share button's ID is handled; clicks from any other view fall through with no
		// action.
		if (v != null) {
			switch (v.getId()) {
			case R.id.titlebar_content_share:
				showShareDialog(v, advert);
				break;
			}
		}
	}

}
