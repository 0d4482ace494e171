/*
 * Lets SceneNewsViewHolder, which binds SceneNews, show FavoriteScene entries: MappedSource
 * receives the inner holder, and convert maps each favorite with toSceneNews().
 */
package com.brimetro.cpnews.main;

import com.andframe.a.b;
import com.brimetro.cpnews.adapter.MappedSource;
import com.brimetro.cpnews.model.receive.FavoriteScene;
import com.brimetro.cpnews.model.receive.SceneNews;

class FavoriteSceneAdapter extends MappedSource<FavoriteScene, SceneNews> {
	final FavoriteSceneFragment owner;

	FavoriteSceneAdapter(FavoriteSceneFragment owner, b<SceneNews> itemHolder) {
		super(itemHolder);
		this.owner = owner;
	}

	@Override
	protected SceneNews convert(FavoriteScene item) {
		return item.toSceneNews();
	}
}
