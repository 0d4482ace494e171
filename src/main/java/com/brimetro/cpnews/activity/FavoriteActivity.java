/*
 * Shows the user's favorites on two ViewPager pages, news and scenes, each with a tab made of a
 * layout and a CheckBox. Without a logged-in user it opens the login screen and finishes. Tab
 * clicks and page swipes both end in onPageSelected. That method checks the matching CheckBox,
 * colors it with the theme color, and gives the other tab the item text color.
 */
package com.brimetro.cpnews.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.widget.CheckBox;

import cn.com.gog.R;

import com.andframe.feature.AfIntent;
import com.brimetro.cpnews.activity.base.AbActivity;
import com.brimetro.cpnews.adapter.SettingTitleBar;
import com.brimetro.cpnews.application.Application;

/**
 * 我的收藏
 */
public class FavoriteActivity extends AbActivity implements
		OnPageChangeListener, View.OnClickListener {

	/**
	 * Index i in tabLayouts and tabTexts is the same tab as ViewPager page i.
	 */
	private View tabLayouts[];
	private CheckBox tabTexts[];
	private ViewPager viewPager;

	private SettingTitleBar titleBar;

	@Override
	public void onPageSelected(int position) {
		for (int i = 0; i < tabTexts.length; i++) {
			// Example: position 1 checks the scene tab and colors it theme_main, while the news
			// tab is unchecked and gets favorite_item_text.
			tabTexts[i].setChecked(i == position);
			int resId = i == position ? R.color.theme_main
					: R.color.favorite_item_text;
			tabTexts[i].setTextColor(getResources().getColor(resId));
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	protected void a(Bundle bundle, AfIntent intent) throws Exception {
		super.a(bundle, intent);
		setContentView(R.layout.activity_favorite);
		// The tab arrays and the pager are filled only in the else branch, so they stay null after
		// this redirect.
		if (Application.getInstance().getCurrentUser() == null) {
			a(UserLoginActivity.class);
			finish();
		}else{
			titleBar = new SettingTitleBar(this);
			titleBar.setTitle("我的收藏");

			tabLayouts = new View[] { findViewById(R.id.favorite_news_layout),
					findViewById(R.id.favorite_scene_layout) };
			tabTexts = new CheckBox[] { c(R.id.favorite_news_text),
					c(R.id.favorite_scene_text) };

			for (View view : tabLayouts) {
				view.setOnClickListener(this);
			}
			for (CheckBox text : tabTexts) {
				text.setOnClickListener(this);
			}
			
			viewPager = c(R.id.favorite_viewpage);
			viewPager.setAdapter(new FavoritePagerAdapter(this));
			viewPager.setOnPageChangeListener(this);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onClick(View v) {
		// The tab is updated directly as well as through the pager callback, because
		// setCurrentItem on the page already shown does not fire onPageSelected.
		for (int i = 0; i < tabLayouts.length; i++) {
			if (v == tabLayouts[i]) {
				onPageSelected(i);
				viewPager.setCurrentItem(i);
				return;
			}
		}
		for (int i = 0; i < tabTexts.length; i++) {
			if (v == tabTexts[i]) {
				onPageSelected(i);
				viewPager.setCurrentItem(i);
				return;
			}
		}
	}

}
