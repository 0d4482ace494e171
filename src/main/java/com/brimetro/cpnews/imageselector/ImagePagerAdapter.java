/*
 * Supplies a ViewPager with pages taken from a list of pre-built views, caching the list size as
 * the page count. setViews swaps the list and recomputes that count. getItemPosition makes the
 * pager treat every existing page as stale.
 */
package com.brimetro.cpnews.imageselector;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

class ImagePagerAdapter extends PagerAdapter {

	final PhotoActivity activity;
	private ArrayList<View> views;
	private int count;

	public ImagePagerAdapter(PhotoActivity activity, ArrayList<View> pics) {
		this.activity = activity;
		this.views = pics;
		// A null list yields zero pages.
		this.count = views == null ? 0 : views.size();
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE marks every page stale, so after setViews and notifyDataSetChanged all
		// pages are removed and instantiated again.
		return POSITION_NONE;
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public Object instantiateItem(View container, int position) {
		// Any exception from addView is ignored, and the same view is still returned as the page
		// object.
		try {
			((ViewPager) container).addView(views.get(position % count), 0);
		} catch (Exception e) {

		}
		return views.get(position % count);
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	public void setViews(ArrayList<View> views) {
		this.views = views;
		// The pager only picks up the new count after notifyDataSetChanged is called.
		this.count = views == null ? 0 : views.size();
	}

	@Override
	public boolean isViewFromObject(View container, Object object) {
		return container == object;
	}

	@Override
	public int getCount() {
		return count;
	}
}
