/*
 * Full-screen preview of a scene post's pictures, built on the album base class a. Setup turns
 * each ScenePicture into a Photo and writes the name, description and photo list into the intent
 * before passing it to super.a. The overrides below return the layout and the pager, name, tip and
 * size views. a(int, Photo) slides the title and bottom bars in or out, with two flags gating it.
 * Only the go-back button gets a listener; share, follow and favorite are hidden.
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
import com.andframe.feature.AfIntent;
import com.andframe.m.b.b;
import com.andframe.m.b.l;
import com.andframe.model.Photo;
import com.brimetro.cpnews.model.ScenePicture;
import com.brimetro.cpnews.model.receive.SceneNews;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻多图预览页面
 * */
public class ITalkImagesActivity extends a implements View.OnClickListener {

	private SceneNews news;
	private ImageView goBackButton;
	private ImageView favoriteButton;
	private ImageView followButton;
	private ImageView shareButton;
	private TextView tipText;
	RelativeLayout titleLayout;
	LinearLayout bottomLayout;

	Boolean isBarHidden = false;
	Boolean isAnimating = false;

	/**
	 * Filled once during setup, one Photo per ScenePicture in the same order, with the picture URL
	 * as the second constructor argument; it is then put into the intent as EXTRA_LIST.
	 */
	private List<Photo> photos = new ArrayList<Photo>();

	@Override
	protected void a(Bundle savedInstanceState, AfIntent intent) throws Exception {
		news = intent.a("EXTRA_DATA", SceneNews.class);
		// A missing post, or one whose picture list b.a flags, is rejected before anything is
		// added to photos.
		if (news == null || b.a(news.scenePictures)) {
			throw new Exception("数据内容出现错误！");
		}
		for (ScenePicture picture : news.scenePictures) {
			photos.add(new Photo("", picture.picUrl, ""));
		}
		// When l.a holds for the nickname, an empty string is stored instead, so EXTRA_NAME is set
		// in both cases.
		if (l.a(news.userInfo.nickName)) {
			intent.a("EXTRA_NAME", (Object) "");
		} else {
			intent.a("EXTRA_NAME", (Object) news.userInfo.nickName);
		}
		intent.a("EXTRA_DESCRIBE", (Object) news.content);
		intent.a("EXTRA_LIST", photos);

		// Every extra above is written before this call, so the intent it receives already carries
		// them.
		super.a(savedInstanceState, intent);

		goBackButton = c(R.id.news_images_details_goback);
		favoriteButton = c(R.id.news_images_details_favorite);
		followButton = c(R.id.news_images_details_follow);
		shareButton = c(R.id.news_images_details_share);
		tipText = c(R.id.news_images_details_tip);
		titleLayout = c(R.id.news_images_details_title);
		bottomLayout = c(R.id.news_images_details_bottom);
		// Lets a long description in the tip text scroll within its bounds.
		tipText.setMovementMethod(ScrollingMovementMethod.getInstance());
		goBackButton.setOnClickListener(this);
		shareButton.setVisibility(View.GONE);
		followButton.setVisibility(View.GONE);
		favoriteButton.setVisibility(View.GONE);
	}

	@Override
	protected ViewPager d(com.andframe.activity.a.f finder) {
		return finder.c(R.id.news_images_details_pager);
	}

	@Override
	protected TextView a(com.andframe.activity.a.f finder) {
		return finder.c(R.id.news_images_details_name);
	}

	@Override
	protected TextView c(com.andframe.activity.a.f finder) {
		return finder.c(R.id.news_images_details_tip);
	}

	@Override
	protected TextView b(com.andframe.activity.a.f finder) {
		return finder.c(R.id.news_images_details_size);
	}

	@Override
	protected int h() {
		return R.layout.activity_news_images_details;
	}

	@Override
	public void onClick(View v) {
		// Only the go-back view is given this listener, so it is the only id handled.
		switch (v.getId()) {
		case R.id.news_images_details_goback:
			onBackPressed();
			break;
		}
	}

	/**
	 * When isBarHidden is true, the in_from_* animations run; otherwise the out_from_* ones. Only
	 * the top animation has a listener, so any flag change depends on that listener, not on the
	 * bottom one.
	 */
	@Override
	protected void a(int index, Photo photo) {
		Animation topAnimation = null;
		Animation bottomAnimation = null;
		// While isAnimating is set, neither branch runs, so a tap during a bar animation does
		// nothing. The index and photo play no part in the choice.
		if (isBarHidden && !isAnimating) {
			topAnimation = AnimationUtils.loadAnimation(q(), R.anim.in_from_top);
			bottomAnimation = AnimationUtils.loadAnimation(q(), R.anim.in_from_bottom);
			topAnimation.setAnimationListener(new ShowAnimationListener(this));
			titleLayout.startAnimation(topAnimation);
			bottomLayout.startAnimation(bottomAnimation);
		} else if (!isBarHidden && !isAnimating) {
			topAnimation = AnimationUtils.loadAnimation(q(), R.anim.out_from_top);
			bottomAnimation = AnimationUtils.loadAnimation(q(), R.anim.out_from_bottom);
			topAnimation.setAnimationListener(new HideAnimationListener(this));
			titleLayout.startAnimation(topAnimation);
			bottomLayout.startAnimation(bottomAnimation);
		}
	}

}
