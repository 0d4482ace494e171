/*
 * Row holder for news lists with an advert slot. Binding first runs the base NewsItemHolder logic,
 * then shows the news-list advert only in row position 2 of the RECOMMEND column. In every other
 * case it hides the slot. The views are found in the holder setup method, which must run before
 * any binding uses them.
 */
package com.brimetro.cpnews.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.gog.R;

import com.brimetro.cpnews.api.ApiFactory;
import com.brimetro.cpnews.model.News;
import com.brimetro.cpnews.model.NewsListAdvert;
import com.brimetro.cpnews.model.receive.Column;
import com.brimetro.cpnews.widget.NewsItemHolder;

class AdvertViewHolder extends NewsItemHolder {
    final NewsListFragment fragment;
    private View advertLayout;
    private ImageView advertImage;
    private TextView advertTitle;

    AdvertViewHolder(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(com.andframe.activity.a.e holder) {
        super.a(holder);

        advertLayout = holder.findViewById(R.id.listitem_advert_lyt);
        advertTitle = holder.c(R.id.listitem_advert_title);
        advertImage = holder.c(R.id.listitem_advert_img);
    }

    @Override
    public void a(News source, int position) {
        super.a(source, position);
        // Only position 2 (the third row) of the RECOMMEND column can carry the advert. For
        // example, position 0, or any row in another column, falls through to the hide below.
        if (Column.RECOMMEND.equals(fragment.column) && position == 2) {
            NewsListAdvert advert = ApiFactory.advertApi().getNewsListAdvert();
            if (advert != null) {
                advertLayout.setVisibility(View.VISIBLE);
                com.andframe.k.b.a(advert.getPicture(), advertImage);
                advertLayout.setOnClickListener(new AdvertClickListener(this, advert));
                if (com.andframe.m.b.l.b(advert.getTitle())) {
                    advertTitle.setText(advert.getTitle());
                } else {
                    advertTitle.setVisibility(View.GONE);
                }
                // The return skips the hide below. Because holders are reused, every other path
                // must reach that hide to clear an advert left over from an earlier row.
                return;
            }
        }

        advertLayout.setVisibility(View.GONE);
    }
}
