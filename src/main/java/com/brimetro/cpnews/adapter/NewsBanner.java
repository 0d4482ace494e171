/*
 * Image carousel for one news column. For the LOCATION column the constructor shows a placeholder
 * slide. For other columns it reads a per-column cache and, depending on diff.a(cacheDuration) for
 * the age of KEY_CACHETIME, either hands NewsLoadTask to Application.a or shows the cached list.
 * NewsLoadTask fills newsList and the cache, then calls showBanners and startAutoScroll.
 * showBanners builds an image slide and a title view for each item, and tapping a slide opens the
 * matching News.
 */
package com.brimetro.cpnews.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.gog.R;

import com.andframe.activity.a.d;
import com.andframe.activity.a.f;
import com.andframe.d.e;
import com.andframe.i.b.a;
import com.andframe.j.a.c;
import com.andframe.j.b;
import com.brimetro.cpnews.application.Application;
import com.brimetro.cpnews.model.News;
import com.brimetro.cpnews.model.receive.Column;
import com.brimetro.cpnews.view.SlidingPlayView;
import com.brimetro.cpnews.view.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NewsBanner extends b implements c, OnItemClickListener {

    private NewsLoadTask loadTask = new NewsLoadTask(this);

    /**
     * Used both in the cache name and as the key of the cached list.
     */
    static final String newsClassName = News.class.getName();

    /**
     * The cache name is the News class name with column.columnID appended, so each column keeps
     * its own list and timestamp.
     */
    final e getCache() {
        return e.a(newsClassName + column.columnID);
    }

    /**
     * Read by NewsLoadTask to choose which API call to make.
     */
    Column column;
    /**
     * Shared with NewsLoadTask, which replaces it with API or cached results.
     */
    List<News> newsList = null;
    private SlidingPlayView banner;
    private static a cacheDuration = a.b(60.0);

    private d activity;

    public NewsBanner(d host, Column column) {
        super(host);
        this.activity = host;
        this.column = column;
        if (c()) {
            this.banner = host.a(R.id.module_banner, SlidingPlayView.class);
            banner.setloop(true);

            if (Column.LOCATION.equals(this.column)) {
                // 当前定位
                showDefaultBanner();
            } else {
                e cache = getCache();
                // A missing timestamp defaults to new Date(0), so a column that was never cached
                // is aged from that epoch.
                Date cachetime = cache.a("KEY_CACHETIME", new Date(0));
                a diff = a.a(cachetime, new Date());
                if (diff.a(cacheDuration)) {
                    // Starts empty, so onItemClick does nothing until a load fills it.
                    newsList = new ArrayList<>();
                    requestNews();
                } else {
                    newsList = cache.b(newsClassName, News.class);
                    showBanners(newsList);
                }
            }
        }
    }

    @Override
    public void onItemClick(int position) {
        // position indexes newsList, which showBanners copied in slide order.
        if (newsList != null && newsList.size() > 0) {
            Application.getInstance().openNews(activity.q(), newsList.get(position));
        }
    }

    public void adjustBannerHeight(LinearLayout.LayoutParams params) {
        // Adds the banner title height to the caller's params and applies them; the params object
        // is changed, so passing it twice adds the height twice.
        params.height += banner.getContext().getResources().getDimensionPixelOffset(R.dimen.home_banner_title_h);
        banner.setLayoutParams(params);
    }

    @SuppressLint("InflateParams")
    public void showBanners(List<News> newsData) {
        // Copied so onItemClick keeps matching these slides if the caller's list changes.
        this.newsList = new ArrayList<>(newsData);
        banner.removeAllViews();
        for (int i = 0; i < newsList.size(); i++) {
            ImageView bannerImage = new ImageView(banner.getContext());
            bannerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The image URL gets a fixed query suffix, and BannerImageCallback fills bannerImage
            // or falls back to img_default.
            com.andframe.k.b.a(newsList.get(i).homeImageUrl + "?imageView2/1/w/854/h/480/q/100", new BannerImageCallback(this, bannerImage));
            View bannerTitleView = LayoutInflater.from(banner.getContext()).inflate(R.layout.fragment_news_list_banner_title, null);
            ImageView titleIcon = bannerTitleView.findViewById(R.id.banner_title_icon);
            // The topic icon wins when an item is both a topic and picture news; if neither
            // applies, the icon is hidden.
            if (newsList.get(i).isTopicAvailable()) {
                titleIcon.setImageResource(R.drawable.icon_special);
                titleIcon.setVisibility(View.VISIBLE);
            } else if (newsList.get(i).isPictureNews()) {
                titleIcon.setImageResource(R.drawable.icon_picnews);
                titleIcon.setVisibility(View.VISIBLE);
            } else {
                titleIcon.setVisibility(View.GONE);
            }
            TextView bannerTitle = bannerTitleView.findViewById(R.id.banner_title_title);
            bannerTitle.setText(newsList.get(i).title);
            banner.addBanner(bannerImage, bannerTitleView);
        }
        banner.setOnItemClickListener(this);
    }

    public View getBannerView() {
        return banner;
    }

    public void startAutoScroll() {
        banner.startPlay();
    }

    public void stopAutoScroll() {
        banner.stopPlay();
    }

    @Override
    protected View b(f host) {
        return host.findViewById(R.id.module_banner);
    }

    public void requestNews() {
        // The LOCATION instance is never loaded from the API; it only gets the placeholder.
        if (column != Column.LOCATION) {
            Application.a(loadTask);
        }
    }

    public void showDefaultBanner() {
        // Skipped when banner.getCount() is non-zero, so repeated calls add the placeholder at
        // most once while the banner stays empty.
        if (banner.getCount() == 0) {
            ImageView banner_view = new ImageView(banner.getContext());
            banner_view.setImageResource(R.drawable.img_default);
            banner_view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            banner.addBannerWithTitle(banner_view, "示例资讯");
        }
    }
}
