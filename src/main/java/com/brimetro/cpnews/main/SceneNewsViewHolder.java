/*
 * Binds one SceneNews to a list row. a() returns the row layout id, a(e) stores the views obtained
 * from findable by id, including nine picture slots, and a(SceneNews, int) fills them in. The
 * avatar and picture URLs, each with a fixed query suffix, are passed to com.andframe.k.b.a;
 * PortraitLoadListener writes to portraitView.
 */
package com.brimetro.cpnews.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.gog.R;

import com.andframe.a.b;
import com.andframe.activity.a.e;
import com.brimetro.cpnews.model.receive.SceneNews;

public class SceneNewsViewHolder implements b<SceneNews> {
	private TextView dateView;
	private TextView nameView;
	private TextView contentView;
    private TextView praiseView;
	ImageView portraitView;
	private ImageView[] pictureViews;
    /**
     * pictureViews is sized from this array, so adding an id adds a picture slot.
     */
    private int[] pictureIds = new int[]{
                    R.id.italk_listitem_img1,
                    R.id.italk_listitem_img2,
                    R.id.italk_listitem_img3,
                    R.id.italk_listitem_img4,
                    R.id.italk_listitem_img5,
                    R.id.italk_listitem_img6,
                    R.id.italk_listitem_img7,
                    R.id.italk_listitem_img8,
                    R.id.italk_listitem_img9
            };

    @Override
	public int a() {
		return R.layout.fragment_italk_listitem;
	}

	@Override
	public void a(e findable) {
        this.nameView = findable.c(R.id.italk_listitem_name);
        this.dateView = findable.c(R.id.italk_listitem_date);
        this.praiseView = findable.c(R.id.italk_listitem_praise);
        this.contentView = findable.c(R.id.italk_listitem_content);
        this.portraitView = findable.c(R.id.italk_listitem_portrait);
        this.pictureViews = new ImageView[pictureIds.length];
        for (int i = 0; i < pictureIds.length; i++) {
            pictureViews[i] = findable.c(pictureIds[i]);
        }
	}

	@Override
	public void a(SceneNews item, int index) {
		// a(e) must already have run, and item.userInfo must be non-null, since it supplies both
		// the nickname and the avatar URL.
		nameView.setText(item.userInfo.nickName);
		dateView.setText(com.andframe.m.b.e.a(item.getPublicDate()));
        contentView.setText(item.content);
        praiseView.setText(String.valueOf(item.attitudeNum));

        //加载头像
        com.andframe.k.b.a(
                item.userInfo.profileImageUrl+"?imageView2/1/w/100/h/100/q/50"
                ,new PortraitLoadListener(this));
        //加载图片
        for(int i=0;i<pictureViews.length;i++){
            // Slot i gets picture i if there is one. With 4 pictures, slots 0 to 3 are loaded and
            // made visible and slots 4 to 8 are GONE. With null scenePictures all nine are GONE,
            // and pictures after the ninth are not shown.
            if(item.scenePictures!=null && item.scenePictures.size()>i){
                com.andframe.k.b.a(
                        item.scenePictures.get(i).picUrl+"?imageView2/1/w/240/h/240/q/50"
                        ,pictureViews[i]);
                pictureViews[i].setVisibility(View.VISIBLE);
            }else {
                pictureViews[i].setVisibility(View.GONE);
            }
        }
	}
}
