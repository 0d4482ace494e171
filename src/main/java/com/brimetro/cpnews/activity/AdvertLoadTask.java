/*
 * Runs the open-screen advert request in the andframe task callback and stores the advert's
 * picture address in the loading activity's cache under "imageurl". When the server returns no
 * advert, it stores null.
 */
package com.brimetro.cpnews.activity;

import android.os.Message;

import com.brimetro.cpnews.api.ApiFactory;
import com.brimetro.cpnews.model.OpenScreenAdvert;

/**
 * 从服务器加载开屏广告，缓存它的图片地址，下次启动时显示；没有开屏广告时清除缓存的地址
 */
class AdvertLoadTask extends com.andframe.l.i {

	private final LoadingActivity activity;

	public AdvertLoadTask(LoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void a(Message msg) {
		OpenScreenAdvert advert = ApiFactory.advertApi().getOpenScreenAdvert();
		activity.cache.a("imageurl", (Object) (advert == null ? null : advert.getPicture()));
	}
}
