/*
 * Lets a News item holder bind FavoriteNews entries: MappedSource receives the inner holder, and
 * convert maps each favorite to News with toNews().
 */
package com.brimetro.cpnews.main;

import com.andframe.a.b;
import com.brimetro.cpnews.adapter.MappedSource;
import com.brimetro.cpnews.model.News;
import com.brimetro.cpnews.model.receive.FavoriteNews;

class FavoriteNewsAdapter extends MappedSource<FavoriteNews, News> {
	final FavoriteNewsFragment owner;

    FavoriteNewsAdapter(FavoriteNewsFragment owner, b<News> itemHolder) {
		super(itemHolder);
		this.owner = owner;
	}

    @Override
	protected News convert(FavoriteNews item) {
		return item.toNews();
	}
}
