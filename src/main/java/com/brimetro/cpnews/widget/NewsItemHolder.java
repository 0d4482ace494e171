/*
 * Binds a News item to a list row that holds two alternative layouts. Types "1" and "3" use
 * layout1, with a title and an optional home image; type "2" uses layout2, with a title and up to
 * three pictures. Any other type leaves the views as they were. The row layout ID comes from a(),
 * the views are looked up once in a(e), and each a(News, int) call sets visibility, text and
 * images.
 */
package com.brimetro.cpnews.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.gog.R;

import com.andframe.a.b;
import com.andframe.activity.a.e;
import com.andframe.m.b.l;
import com.brimetro.cpnews.model.News;

import java.text.SimpleDateFormat;

public class NewsItemHolder implements b<News> {
    private View layout1;
    private View layout2;
    private TextView title1;
    private TextView title2;
    private ImageView homeImage;
    private ImageView image1;
    private ImageView image2;
    private ImageView image3;
    private ImageView badge1;
    private ImageView badge2;
    private View contentLayout;
    private TextView dateView;
    private TextView sourceView;
    /**
     * Single pattern letters mean month and day are not zero-padded, while a single y still prints
     * the full year.
     */
    private final static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(
            "y-M-d");

    @Override
    public int a() {
        return R.layout.fragment_news_listitem;
    }

    @Override
    public void a(e helper) {
        layout1 = helper.findViewById(R.id.listitem_news_layout1);
        layout2 = helper.findViewById(R.id.listitem_news_layout2);
        title1 = helper.c(R.id.listitem_news_title1);
        title2 = helper.c(R.id.listitem_news_title2);
        homeImage = helper.c(R.id.listitem_news_img);
        image1 = helper.c(R.id.listitem_news_img1);
        image2 = helper.c(R.id.listitem_news_img2);
        image3 = helper.c(R.id.listitem_news_img3);
        badge1 = helper.c(R.id.listitem_news_special1);
        badge2 = helper.c(R.id.listitem_news_special2);
        contentLayout = helper.findViewById(R.id.listitem_news_content_lyt);
        dateView = helper.c(R.id.listitem_news_date);
        sourceView = helper.c(R.id.listitem_news_source);

    }

    @Override
    public void a(News news, int position) {
        if ("1".equals(news.type)) {
            // Each branch sets the visibility of both layouts, so a row bound again with a
            // different type does not keep the other layout showing.
            layout1.setVisibility(View.VISIBLE);
            layout2.setVisibility(View.GONE);

            title1.setText(news.title);
            if (l.b(news.homeImageUrl)) {
                homeImage.setVisibility(View.VISIBLE);
                // Every image URL in this class gets the same query suffix before it is passed to
                // com.andframe.k.b.a together with its target view.
                com.andframe.k.b.a(news.homeImageUrl + "?imageView2/1/w/160/h/120/q/50", homeImage);
            } else {
                homeImage.setVisibility(View.GONE);
            }

            // A topic shows the special badge and hides the source and date block; otherwise
            // source and date are filled, with the date formatted by DATE_FORMAT.
            if (news.isTopicAvailable()) {
                badge1.setImageResource(R.drawable.icon_special);
                badge1.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
            } else {
                badge1.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
                sourceView.setText(news.originName);
                dateView.setText(DATE_FORMAT.format(news.publicDate));
            }

        } else if ("2".equals(news.type)) {
            layout1.setVisibility(View.GONE);
            layout2.setVisibility(View.VISIBLE);
            title2.setText(news.title);

            ImageView[] imageViews = { image1, image2, image3 };
            if (news.homePictures.size() == 2) {
                // 两张图时放在第一和第三个位置
                imageViews = new ImageView[] { image1, image3, image2 };
            }

            // Slot i gets picture i while i is below the picture count and is hidden after that.
            // With 2 pictures the reordered array shows image1 and image3 and hides image2; with 1
            // picture only image1 shows.
            for (int i = 0; i < imageViews.length; i++) {
                ImageView v = imageViews[i];
                if (i < news.homePictures.size()) {
                    v.setVisibility(View.VISIBLE);
                    com.andframe.k.b.a(news.homePictures.get(i)+"?imageView2/1/w/160/h/120/q/50", v);
                } else {
                    v.setVisibility(View.GONE);
                }
            }

            // layout2 has its own badge and no source or date block.
            if (news.isTopicAvailable()) {
                badge2.setImageResource(R.drawable.icon_special);
                badge2.setVisibility(View.VISIBLE);
            } else {
                badge2.setVisibility(View.GONE);
            }
        } else if ("3".equals(news.type)) {
            layout1.setVisibility(View.VISIBLE);
            layout2.setVisibility(View.GONE);

            title1.setText(news.title);
            // Type "3" uses layout1 with a video badge and always shows source and date, and its
            // home image as type "1" does.
            if (l.b(news.homeImageUrl)) {
                homeImage.setVisibility(View.VISIBLE);
                com.andframe.k.b.a(news.homeImageUrl + "?imageView2/1/w/160/h/120/q/50", homeImage);
            } else {
                homeImage.setVisibility(View.GONE);
            }
            // badge1's image is set on every bind, because the same view shows the special icon
            // for type "1".
            badge1.setImageResource(R.drawable.icon_video);
            badge1.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.VISIBLE);
            sourceView.setText(news.originName);
            dateView.setText(DATE_FORMAT.format(news.publicDate));
        }
    }

}
