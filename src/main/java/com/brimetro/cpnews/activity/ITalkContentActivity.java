/*
 * Displays one scene post: author name, date, text, portrait, up to nine pictures and a praise
 * count, under a title bar with favorite and share buttons. When EXTRA_DATA holds the post itself,
 * showNews fills the views at the end of setup. When it holds only an id, a NewsLoadTask is handed
 * to a(...) and showNews is not called here. showNews reads the view fields assigned in setup, so
 * it must run after it. A picture tap opens ITalkImagesActivity at that index; the praise area,
 * favorite and share buttons start a LikeTask, a SceneNewsFavoriteTask and a ShareDialog.
 */
package com.brimetro.cpnews.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.gog.R;

import com.andframe.feature.AfIntent;
import com.andframe.k.b;
import com.andframe.m.b.e;
import com.andframe.m.b.l;
import com.brimetro.cpnews.activity.base.AbActivity;
import com.brimetro.cpnews.adapter.FavoriteTitleBar;
import com.brimetro.cpnews.model.receive.SceneNews;
import com.brimetro.cpnews.tasks.NewsFavoriteStateTask;
import com.brimetro.cpnews.tasks.SceneNewsFavoriteTask;
import com.brimetro.cpnews.view.ShareDialog;

public class ITalkContentActivity extends AbActivity implements View.OnClickListener {

	private FavoriteTitleBar titleBar;

	SceneNews sceneNews;
	private TextView nameText;
	private TextView dateText;
	private TextView contentText;
	ImageView portraitView;
	/**
	 * Nine picture slots in display order; a slot's position is the index passed on when that
	 * picture is tapped.
	 */
	private int[] pictureIds = { R.id.italkcontent_img1, R.id.italkcontent_img2, R.id.italkcontent_img3,
			R.id.italkcontent_img4, R.id.italkcontent_img5, R.id.italkcontent_img6, R.id.italkcontent_img7,
			R.id.italkcontent_img8, R.id.italkcontent_img9 };
	private ImageView[] pictureViews;
	/**
	 * The parents of the picture views, whose visibility is switched so empty slots collapse.
	 */
	private View[] pictureContainers;

	TextView praiseText;
	LikeTask pendingTask;

	@Override
	protected void a(Bundle savedInstanceState, AfIntent intent) throws Exception {

		// The same key is read first as a SceneNews and then as an id string; with neither, the
		// exception is thrown before any layout is set.
		sceneNews = intent.a("EXTRA_DATA", SceneNews.class);
		if (sceneNews == null) {
			String id = intent.a("EXTRA_DATA", "");
			if (l.b(id)) {
				a(new NewsLoadTask(this, id));
			} else {
				throw new Exception("数据加载失败！");
			}
		}

		super.a(savedInstanceState, intent);
		setContentView(R.layout.activity_italkcontent);

		titleBar = new FavoriteTitleBar(this);
		titleBar.showButton(3);
		titleBar.setFavoriteClickListener(this);
		titleBar.setShareClickListener(this);

		nameText = c(R.id.italkcontent_name);
		dateText = c(R.id.italkcontent_date);
		contentText = c(R.id.italkcontent_content);
		portraitView = c(R.id.italkcontent_portrait);
		pictureViews = new ImageView[pictureIds.length];
		pictureContainers = new View[pictureIds.length];
		for (int i = 0; i < pictureViews.length; i++) {
			pictureViews[i] = c(pictureIds[i]);
			pictureViews[i].setOnClickListener(this);
			pictureContainers[i] = View.class.cast(pictureViews[i].getParent());
		}

		if (sceneNews != null) {
			showNews(sceneNews);
		}

	}

	public void showNews(SceneNews news) {

		nameText.setText(news.userInfo.nickName);
		dateText.setText(e.a(news.getPublicDate()));
		contentText.setText(news.content);

		// Size suffixes are appended to the URLs: 100 by 100 for the portrait and 400 by 400 for
		// the pictures.
		b.a(news.userInfo.profileImageUrl + "?imageView2/1/w/100/h/100/q/50", new ImageLoadListener(this));

		// Slot i shows picture i only when the list has more than i entries. For 3 pictures, slots
		// 0 to 2 are shown and 3 to 8 set to GONE; pictures past the ninth never appear.
		for (int i = 0; i < pictureViews.length; i++) {
			if (news.scenePictures != null && news.scenePictures.size() > i) {
				b.a(news.scenePictures.get(i).picUrl + "?imageView2/1/w/400/h/400/q/50", pictureViews[i]);
				pictureContainers[i].setVisibility(View.VISIBLE);
			} else {
				pictureContainers[i].setVisibility(View.GONE);
			}
		}

		praiseText = c(R.id.italkcontent_praise_text);
		praiseText.setText(String.valueOf(news.attitudeNum));
		findViewById(R.id.italkcontent_praise_layout).setOnClickListener(this);

		a(new NewsFavoriteStateTask(ITalkContentActivity.this, new SceneFavoriteIdSource(ITalkContentActivity.this, news), titleBar));
	}

	@Override
	public void onClick(View v) {
		if (v != null) {
			// After a picture match the loop breaks, but the id checks below still run; they match
			// only the praise, favorite and share views.
			for (int i = 0; i < pictureViews.length; i++) {
				if (v == pictureViews[i]) {
					AfIntent intent = new AfIntent(ITalkContentActivity.this, ITalkImagesActivity.class);
					intent.a("EXTRA_DATA", sceneNews);
					intent.a("EXTRA_INDEX", Integer.valueOf(i));
					startActivity(intent);
					break;
				}
			}
			if (v.getId() == R.id.italkcontent_praise_layout) {
				a(new LikeTask(this));
			} else if (v.getId() == R.id.titlebar_content_favorite) {
				a(new SceneNewsFavoriteTask(this, sceneNews, titleBar));
			} else if (v.getId() == R.id.titlebar_content_share) {
				new ShareDialog(ITalkContentActivity.this, sceneNews).show();
			}
		}
	}

}
