/*
 * Supplies the pager's pages from a fixed two-element array: the favorite-news fragment at
 * position 0 and the favorite-scene fragment at position 1.
 */
package com.brimetro.cpnews.activity;

import android.support.v4.app.Fragment;

import com.brimetro.cpnews.main.FavoriteNewsFragment;
import com.brimetro.cpnews.main.FavoriteSceneFragment;

class FavoritePagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
	final FavoriteActivity activity;

	public FavoritePagerAdapter(FavoriteActivity controller) {
		super(controller.getSupportFragmentManager());
		this.activity = controller;
	}

	/**
	 * Each adapter builds its own two fragments once, and getItem always returns those same
	 * instances; a position other than 0 or 1 throws ArrayIndexOutOfBoundsException.
	 */
	Fragment[] fragments = { new FavoriteNewsFragment(),
			new FavoriteSceneFragment(), };

	@Override
	public Fragment getItem(int pos) {
		return fragments[pos];
	}

	@Override
	public int getCount() {
		return fragments.length;
	}
}
