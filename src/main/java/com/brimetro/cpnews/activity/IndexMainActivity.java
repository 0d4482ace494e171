/*
 * Hosts four bottom tabs and switches their fragments inside one frame. Each fragment is created
 * on the first visit to its tab and after that only shown or hidden, so it stays alive while the
 * activity does. A result for request 10 from SubscribeActivity refreshes the news fragment's
 * columns. Requests 20 and 30 are ignored. Any other code goes to the base class and to the Umeng
 * SSO handler for that code. JPush is told of each pause and resume.
 */
package com.brimetro.cpnews.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.gog.R;
import cn.jpush.android.api.JPushInterface;

import com.andframe.c.g;
import com.andframe.feature.AfIntent;
import com.brimetro.cpnews.application.Application;
import com.brimetro.cpnews.application.ColumnManager;
import com.brimetro.cpnews.main.CommunityFragment;
import com.brimetro.cpnews.main.ConvenienceFragment;
import com.brimetro.cpnews.main.NewsFragment;
import com.brimetro.cpnews.main.UserFragment;
import com.brimetro.cpnews.model.receive.Column;
import com.brimetro.cpnews.model.receive.SceneNews;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.List;

public class IndexMainActivity extends com.andframe.activity.b {

	private TextView[] tabTexts;
	private ImageView[] tabImages;
	private View[] tabViews;
	private int currentTab = 0;
	/**
	 * tabIds and the four arrays below are parallel: index 0 is news, 1 microhurty, 2 convenience
	 * and 3 user, the same order as selectTab's switch cases.
	 */
	private int[] tabIds = { R.id.home_tab_item_news, R.id.home_tab_item_microhurty, R.id.home_tab_item_convenience,
			R.id.home_tab_item_user };
	private int[] unselectedIcons = { R.drawable.img_news, R.drawable.img_microhurty, R.drawable.img_convenience,
			R.drawable.img_user };
	private int[] selectedIcons = { R.drawable.img_news_selecte, R.drawable.img_microhurty_selecte,
			R.drawable.img_convenience_selecte, R.drawable.img_user_selecte };
	private int[] tabTextIds = { R.id.home_tab_item_text_news, R.id.home_tab_item_text_microhurty,
			R.id.home_tab_item_text_convenience, R.id.home_tab_item_text_user };
	private int[] tabImageIds = { R.id.home_tab_item_img_news, R.id.home_tab_item_img_microhurty,
			R.id.home_tab_item_img_convenience, R.id.home_tab_item_img_user };

	private android.support.v4.app.FragmentManager fragmentManager;

	/**
	 * Created lazily by selectTab and reused afterwards; null means that tab has not been visited
	 * yet.
	 */
	private Fragment homeFragment;
	private Fragment secondFragment;
	private Fragment microFragment;
	private Fragment convenienceFragment;
	private Fragment userFragment;

	/**
	 * Static, so every instance of this activity shares one Umeng service.
	 */
	private static UMSocialService umSocialService = UMServiceFactory.getUMSocialService("com.umeng.share");

	/**
	 * i must be 0 to 3, or the array reads fail before the switch. All fragments are first hidden
	 * in a separate committed transaction, then this one adds or shows only the chosen fragment.
	 */
	private void selectTab(int i) {
		resetTabs();
		tabTexts[i].setTextColor(getResources().getColor(R.color.theme_main));
		tabImages[i].setImageResource(selectedIcons[i]);
		android.support.v4.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
		hideFragments();
		switch (i) {
		case 0:
			if (homeFragment == null) {
				homeFragment = new NewsFragment();
				transaction.add(R.id.layout_frame_fragment, homeFragment);
			} else {
				transaction.show(homeFragment);
			}
			break;
		case 1:
			if (microFragment == null) {
				microFragment = new CommunityFragment();
				transaction.add(R.id.layout_frame_fragment, microFragment);
			} else {
				transaction.show(microFragment);
			}
			break;
		case 2:
			if (convenienceFragment == null) {
				convenienceFragment = new ConvenienceFragment();
				transaction.add(R.id.layout_frame_fragment, convenienceFragment);
			} else {
				transaction.show(convenienceFragment);
			}
			break;
		case 3:
			if (userFragment == null) {
				userFragment = new UserFragment();
				transaction.add(R.id.layout_frame_fragment, userFragment);
			} else {
				transaction.show(userFragment);
			}
			break;
		}
		transaction.commit();
	}

	private void resetTabs() {
		for (int i = 0; i < tabViews.length; i++) {
			tabTexts[i].setTextColor(getResources().getColor(R.color.home_tab_item_text_unselected));
			tabImages[i].setImageResource(unselectedIcons[i]);
		}
	}

	private void hideFragments() {
		android.support.v4.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
		if (homeFragment != null) {
			transaction.hide(homeFragment);
		}
		if (secondFragment != null) {
			transaction.hide(secondFragment);
		}
		if (microFragment != null) {
			transaction.hide(microFragment);
		}
		if (convenienceFragment != null) {
			transaction.hide(convenienceFragment);
		}
		if (userFragment != null) {
			transaction.hide(userFragment);
		}
		transaction.commit();
	}

	@Override
	protected void a(Bundle savedInstanceState) {
		setContentView(R.layout.activity_indexmain);
		fragmentManager = getSupportFragmentManager();
		tabImages = new ImageView[tabIds.length];
		tabTexts = new TextView[tabIds.length];
		// The array's runtime type is RelativeLayout[], so each tab root must be a RelativeLayout
		// or the store below throws ArrayStoreException.
		tabViews = new RelativeLayout[tabIds.length];
		for (int i = 0; i < tabIds.length; i++) {
			tabImages[i] = c(tabImageIds[i]);
			tabTexts[i] = c(tabTextIds[i]);
			View tab = findViewById(tabIds[i]);
			tab.setOnClickListener(this);
			tabViews[i] = tab;
		}
		// currentTab starts at 0, so the news tab is highlighted and its fragment created on
		// startup.
		selectTab(currentTab);
	}

	@Override
	protected void a(AfIntent args, int requestCode, int resultCode) {
		if (requestCode == 10) {
			if (resultCode == RESULT_OK) {
				if (homeFragment != null && homeFragment instanceof NewsFragment) {
					// The value read here is discarded; the list applied comes from ColumnManager.
					args.a("EXTRA_RESULT", null, Column.class);
					List<Column> columns = ColumnManager.getUserColumns();
					// Only lists of more than one column are applied. Null or a single column is
					// kept out, and when isDebug() holds a notice goes to a(...) instead.
					if (columns != null && columns.size() > 1) {
						NewsFragment.class.cast(homeFragment).setColumns(columns);
					} else if (Application.getInstance().isDebug()) {
						a("阻止栏目空数",
								"接受到空数据，已经成功阻止空栏目数据产生");
					}
				}
			}
		} else if (requestCode == 20 || requestCode == 30) {
			// results of these requests need no handling here
		} else {
			super.a(args, requestCode, resultCode);
			// The base class handles the result first; then the Umeng SSO handler registered for
			// this request code, if any, also receives it.
			UMSsoHandler ssoHandler = umSocialService.getConfig().getSsoHandler(requestCode);
			if (ssoHandler != null) {
				ssoHandler.authorizeCallBack(requestCode, resultCode, args);
			}
		}
	}

	public void openContent(SceneNews news) {
		AfIntent intent = new AfIntent(this, ITalkContentActivity.class);
		intent.a("EXTRA_DATA", news);
		// Request 30 results are ignored in a(AfIntent, int, int).
		startActivityForResult(intent, 30);
	}

	public void refreshColumns(List<Column> columns) {
		if (homeFragment != null && homeFragment instanceof NewsFragment) {
			// The columns argument is overwritten, so the caller's list is never used; the
			// more-than-one rule from request 10 applies here too.
			columns = ColumnManager.getUserColumns();
			if (columns != null && columns.size() > 1) {
				NewsFragment.class.cast(homeFragment).setColumns(columns);
			} else if (Application.getInstance().isDebug()) {
				a("阻止栏目空数",
						"下载栏目，接受到空数据，已经成功阻止空栏目数据产生");
			}
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		int i = 0;
		while (i < tabIds.length) {
			if (id == tabIds[i]) {
				// Tapping the active tab does nothing, and ids that match no tab fall through the
				// loop. currentTab changes only after selectTab has run.
				if (currentTab != i) {
					selectTab(i);
					currentTab = i;
				}
				return;
			}
			i++;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Any Throwable from JPush is caught and passed to g.a with a tag naming the call, so the
		// lifecycle callback still completes.
		try {
			JPushInterface.onPause(this);
		} catch (Throwable e) {
			g.a(e, "IndexMainActivity.JPushInterface.onPause");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			JPushInterface.onResume(this);
		} catch (Throwable e) {
			g.a(e, "IndexMainActivity.JPushInterface.onResume");
		}
	}
	
	public void openSubscribe() {
		// Request 10 sends the result to the column refresh in a(AfIntent, int, int).
		startActivityForResult(new AfIntent(this, SubscribeActivity.class), 10);
		// Comes right after starting the activity so it replaces that launch's transition.
		overridePendingTransition(R.anim.in_from_top, R.anim.slide_none);
	}
}
