/*
 * Click handler for adverts: on a tap it passes the advert under the key "EXTRA_DATA" to a.a, then
 * passes the AdvertDetailsActivtiy class to the host.
 */
package com.brimetro.cpnews.main;

import android.view.View;

import com.andframe.m.a.a;
import com.brimetro.cpnews.activity.AdvertDetailsActivtiy;
import com.brimetro.cpnews.model.Advert;
import com.brimetro.cpnews.model.NewsListAdvert;

public class AdvertClickListener implements View.OnClickListener {
    final com.andframe.activity.a.d host;
    final Advert advert;

    /**
     * AdvertViewHolder uses this constructor for the news-list advert, and the host is taken from
     * the holder's fragment.
     */
    AdvertClickListener(AdvertViewHolder holder, NewsListAdvert advert) {
        this(holder.fragment, advert);
    }

    /** A tap opens the advert (of a list or of a news' details) in AdvertDetailsActivtiy. */
    public AdvertClickListener(com.andframe.activity.a.d host, Advert advert) {
        this.host = host;
        this.advert = advert;
    }

    @Override
    public void onClick(View v) {
        a.a("EXTRA_DATA",
                advert);
        host.a(AdvertDetailsActivtiy.class);
    }
}
