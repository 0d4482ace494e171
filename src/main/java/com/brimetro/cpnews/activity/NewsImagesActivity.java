/*
 * Shows the pictures of a picture-type news item as a swipeable album, with a title bar and a
 * bottom bar that slide out and back in on tap. The entry method checks that the EXTRA_DATA News
 * is of type "2" and has pictures. It then writes the album ID, name and description extras onto
 * the intent before handing it to the base class. Photos are fetched from the news API by that
 * album ID, using the current user's credentials when one is signed in. Favorite and follow state
 * come back through the FavoriteView and FollowView callbacks, which swap button icons or hide the
 * buttons.
 */
package com.brimetro.cpnews.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.gog.R;

import com.andframe.activity.albumn.a;
import com.andframe.bean.Page;
import com.andframe.feature.AfIntent;
import com.andframe.model.Photo;
import com.brimetro.cpnews.api.ApiFactory;
import com.brimetro.cpnews.api.NewsApi;
import com.brimetro.cpnews.application.Application;
import com.brimetro.cpnews.listeners.FavoriteView;
import com.brimetro.cpnews.listeners.FollowView;
import com.brimetro.cpnews.model.News;
import com.brimetro.cpnews.model.NewsInfo;
import com.brimetro.cpnews.model.PictureNewsInfo;
import com.brimetro.cpnews.model.User;
import com.brimetro.cpnews.tasks.NewsFavoriteStateTask;
import com.brimetro.cpnews.tasks.NewsFavoriteTask;
import com.brimetro.cpnews.tasks.NewsFollowStateTask;
import com.brimetro.cpnews.tasks.NewsFollowTask;
import com.brimetro.cpnews.view.ShareDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;

/*
 * 新闻图集
 * */
public class NewsImagesActivity extends a implements View.OnClickListener, FavoriteView, FollowView {
    private News news;

    private ImageView backButton, favoriteButton, followButton, shareButton;
    private TextView tipText;
    RelativeLayout titleLayout;
    LinearLayout bottomLayout;

    private ShareDialog shareDialog;

    /**
     * Each finder override returns one view from activity_news_images_details to the base class:
     * this one the name text, the others the size text, the tip text and the ViewPager.
     */
    @Override
    protected TextView a(com.andframe.activity.a.f finder) {
        return finder.c(R.id.news_images_details_name);
    }

    /**
     * The album ID is the news ID as a UUID, and uid and token stay empty strings when no user is
     * signed in. Each picture becomes a Photo with the news title, its URL and its description. A
     * null picture list yields an empty result.
     */
    @Override
    public List<Photo> a(UUID albumid, Page page) throws JSONException {
        String uid = "";
        String token = "";
        NewsApi api = ApiFactory.newsApi();

        User user = Application.getInstance().getCurrentUser();
        if (null != user) {
            uid = user.uid;
            token = user.token;
        }

        NewsInfo newsInfo = api.getNewsInfo(albumid.toString(), uid, token);
        List<Photo> photos = new ArrayList<Photo>();
        if (newsInfo.pictures != null) {
            for (PictureNewsInfo info : newsInfo.pictures) {
                photos.add(new Photo(news.title, info.picUrl, info.description));
            }
        }
        return photos;
    }

    /**
     * Boxed flags read by the tap handler. While barAnimating is true, taps start no animation.
     */
    Boolean barHidden = false, barAnimating = false;

    /**
     * With no animation running, hidden bars slide in from the top and bottom and visible bars
     * slide out. Only the top animation gets a listener, the show or hide one to match the
     * direction.
     */
    @Override
    protected void a(int position, Photo photo) {
        if (barHidden && !barAnimating) {
            Animation animTop = AnimationUtils.loadAnimation(q(), R.anim.in_from_top),
                    animBottom = AnimationUtils.loadAnimation(q(), R.anim.in_from_bottom);
            animTop.setAnimationListener(new NewsImagesShowAnimListener(this));
            titleLayout.startAnimation(animTop);
            bottomLayout.startAnimation(animBottom);
        } else if (!barHidden && !barAnimating) {
            Animation animTop = AnimationUtils.loadAnimation(q(), R.anim.out_from_top),
                    animBottom = AnimationUtils.loadAnimation(q(), R.anim.out_from_bottom);
            animTop.setAnimationListener(new NewsImagesHideAnimListener(this));
            titleLayout.startAnimation(animTop);
            bottomLayout.startAnimation(animBottom);
        }
    }

    /**
     * The checks run before super.a so that the base class receives an intent already carrying the
     * album extras. A missing News, a type other than "2", or a null or empty homePictures list
     * throws instead. UUID.fromString throws IllegalArgumentException when newsID is not in UUID
     * form. Both state tasks receive this activity, which implements FavoriteView and FollowView,
     * as their third argument.
     */
    @Override
    protected void a(Bundle savedInstanceState, AfIntent intent) throws Exception {
        news = intent.a("EXTRA_DATA", News.class);
        if (news != null) {
            if ("2".equals(news.type) && news.homePictures != null && news.homePictures.size() != 0) {
                intent.a("EXTRA_ALBUMID", UUID.fromString(news.newsID));
                intent.a("EXTRA_NAME", (Object) news.title);
                intent.a("EXTRA_DESCRIBE", (Object) "");
            } else {
                throw new Exception("数据内容出现错误！");
            }
        } else {
            throw new Exception("数据内容出现错误！");
        }

        super.a(savedInstanceState, intent);

        backButton = this.c(R.id.news_images_details_goback);
        favoriteButton = this.c(R.id.news_images_details_favorite);
        followButton = this.c(R.id.news_images_details_follow);
        shareButton = this.c(R.id.news_images_details_share);
        tipText = this.c(R.id.news_images_details_tip);
        titleLayout = this.c(R.id.news_images_details_title);
        bottomLayout = this.c(R.id.news_images_details_bottom);

        // Lets long tip text scroll inside its TextView.
        tipText.setMovementMethod(ScrollingMovementMethod.getInstance());

        backButton.setOnClickListener(this);
        favoriteButton.setOnClickListener(this);
        followButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);

        //收藏了没
        this.a(new NewsFavoriteStateTask(this, news, this));
        //关注了没
        this.a(new NewsFollowStateTask(this, news, this));
    }

    @Override
    protected TextView b(com.andframe.activity.a.f finder) {
        return finder.c(R.id.news_images_details_size);
    }

    @Override
    protected TextView c(com.andframe.activity.a.f finder) {
        return finder.c(R.id.news_images_details_tip);
    }

    @Override
    protected ViewPager d(com.andframe.activity.a.f finder) {
        return finder.c(R.id.news_images_details_pager);
    }

    /**
     * The layout must contain every ID that the finder overrides and the entry method look up.
     */
    @Override
    protected int h() {
        return R.layout.activity_news_images_details;
    }

    /**
     * The favorite and follow callbacks only swap icons or toggle visibility; none of them change
     * news.
     */
    @Override
    public void showUnfavorited() {
        favoriteButton.setImageResource(R.drawable.icon_unfavorited);
    }

    /**
     * Back acts like the system back key. Favorite and follow start tasks against the current
     * news, and share opens a new ShareDialog on each tap.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.news_images_details_goback:
                this.onBackPressed();
                break;
            case R.id.news_images_details_favorite:
                this.a(new NewsFavoriteTask(this, news, this));
                break;
            case R.id.news_images_details_follow:
                this.a(new NewsFollowTask(this, news, this));
                break;
            case R.id.news_images_details_share:
                shareDialog = new ShareDialog(this, this.news);
                shareDialog.show();
                break;
        }
    }

    @Override
    public void showFavorited() {
        favoriteButton.setImageResource(R.drawable.icon_favorited);
    }

    @Override
    public void showUnfollowed() {
        followButton.setImageResource(R.drawable.icon_unfollowed);
    }

    @Override
    public void showFollowed() {
        followButton.setImageResource(R.drawable.icon_followed);
    }

    @Override
    public void showFavoriteButton() {
        favoriteButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideFavoriteButton() {
        favoriteButton.setVisibility(View.GONE);
    }

    @Override
    public void showFollowButton() {
        followButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideFollowButton() {
        followButton.setVisibility(View.GONE);
    }
}
