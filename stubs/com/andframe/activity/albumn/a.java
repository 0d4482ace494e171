// Stands in for AndFrame's class com.andframe.activity.albumn.a (the base of a screen that pages through an album's pictures), written from the app's calls.
package com.andframe.activity.albumn;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.andframe.activity.a.f;
import com.andframe.bean.Page;
import com.andframe.feature.AfIntent;
import com.andframe.model.Photo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 相册界面：布局为 h()，图片放在 d(..) 给出的 ViewPager 里，名称、序号（“第几/共几”）、描述分别显示在
 * a(..)、b(..)、c(..) 给出的文本上。图片来自 Intent 的 EXTRA_LIST；没有时按 EXTRA_ALBUMID
 * 在后台用 a(UUID, Page) 加载。EXTRA_INDEX 为起始的图片，EXTRA_NAME、EXTRA_DESCRIBE 为图片自己
 * 没有名称、描述时显示的文字。点一张图片调 a(int, Photo)。
 */
public abstract class a extends com.andframe.activity.a_2 {

    private final List<Photo> photos = new ArrayList<>();
    private ViewPager pager;
    private TextView nameView;
    private TextView indexView;
    private TextView describeView;
    private String name;
    private String describe;

    /** 布局 */
    protected abstract int h();

    /** 放图片的 ViewPager */
    protected abstract ViewPager d(f finder);

    /** 显示名称的文本 */
    protected abstract TextView a(f finder);

    /** 显示序号的文本 */
    protected abstract TextView b(f finder);

    /** 显示描述的文本 */
    protected abstract TextView c(f finder);

    /** 加载相册 albumId 的图片（在后台线程上） */
    public List<Photo> a(UUID albumId, Page page) throws Exception {
        return new ArrayList<>();
    }

    /** 点了第 index 张图片 */
    protected void a(int index, Photo photo) {
    }

    @Override
    protected void a(Bundle savedInstanceState, AfIntent intent) throws Exception {
        super.a(savedInstanceState, intent);
        setContentView(h());
        pager = d(this);
        nameView = a(this);
        indexView = b(this);
        describeView = c(this);
        name = intent.a("EXTRA_NAME", "");
        describe = intent.a("EXTRA_DESCRIBE", "");
        Integer index = intent.a("EXTRA_INDEX", Integer.class);
        List<Photo> list = intent.a("EXTRA_LIST", null, Photo.class);
        if (list != null) {
            show(list, index == null ? 0 : index);
        } else {
            UUID albumId = intent.a("EXTRA_ALBUMID", UUID.class);
            if (albumId != null) {
                a(new LoadTask(albumId, index == null ? 0 : index));
            } else {
                show(new ArrayList<>(), 0);
            }
        }
    }

    private void show(List<Photo> list, int index) {
        photos.clear();
        photos.addAll(list);
        pager.setAdapter(new PhotoAdapter());
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                select(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        int start = Math.max(0, Math.min(index, photos.size() - 1));
        pager.setCurrentItem(start);
        select(start);
    }

    private void select(int position) {
        Photo photo = position < photos.size() ? photos.get(position) : null;
        if (nameView != null) {
            nameView.setText(photo != null && !empty(photo.Name) ? photo.Name : name);
        }
        if (indexView != null) {
            indexView.setText(photos.isEmpty() ? "0/0" : (position + 1) + "/" + photos.size());
        }
        if (describeView != null) {
            describeView.setText(photo != null && !empty(photo.Description) ? photo.Description : describe);
        }
    }

    private static boolean empty(String text) {
        return text == null || text.length() == 0;
    }

    private class PhotoAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final Photo photo = photos.get(position);
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setOnClickListener(v -> a(position, photo));
            com.andframe.k.b.a(photo.Url, image);
            container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    private class LoadTask extends com.andframe.l.i {

        private final UUID albumId;
        private final int index;
        private List<Photo> loaded;

        LoadTask(UUID albumId, int index) {
            this.albumId = albumId;
            this.index = index;
        }

        @Override
        protected void a(Message msg) throws Exception {
            loaded = a.this.a(albumId, new Page(Integer.MAX_VALUE, 0));
        }

        @Override
        protected boolean b(Message msg) {
            if (a.this.l()) {
                return false;
            }
            if (e()) {
                show(loaded == null ? new ArrayList<>() : loaded, index);
            } else {
                a.this.a("加载图片失败", m_2);
            }
            return true;
        }
    }
}
