package com.brimetro.cpnews.main;

import android.view.View;

import com.andframe.m.a.a;
import com.brimetro.cpnews.activity.AdvertDetailsActivtiy;
import com.brimetro.cpnews.model.NewsListAdvert;

class AdvertClickListener implements View.OnClickListener {
    final AdvertViewHolder holder;
    final NewsListAdvert advert;

    AdvertClickListener(AdvertViewHolder holder, NewsListAdvert advert) {
        this.holder = holder;
        this.advert = advert;
    }

    @Override
    public void onClick(View v) {
        // The advert is passed under EXTRA_DATA before AdvertDetailsActivtiy is opened.
        a.a("EXTRA_DATA",
                advert);
        holder.fragment.a(AdvertDetailsActivtiy.class);
    }
}
