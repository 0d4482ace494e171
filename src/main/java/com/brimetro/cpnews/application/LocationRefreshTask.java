/*
 * Fetches the location list from the server. When com.andframe.m.b.b.a returns false for it, it
 * replaces LocationManager.locations and hands the list to prefs under KEY_GZLOCATIONLIST.
 * Otherwise it reloads the list through loadLocations.
 */
package com.brimetro.cpnews.application;

import android.os.Message;

import com.brimetro.cpnews.api.ApiFactory;
import com.brimetro.cpnews.model.GZLocation;

import java.util.List;

import org.json.JSONException;

final class LocationRefreshTask extends com.andframe.l.m {
	@Override
	protected void a(Message msg) throws JSONException {
		List<GZLocation> list = ApiFactory.locationApi().getGZLocationList();
		if (!com.andframe.m.b.b.a(list)){
			LocationManager.locations = list;
			LocationManager.getPrefs().a("KEY_GZLOCATIONLIST",list, GZLocation.class);
		} else {
			LocationManager.locations = LocationManager.loadLocations();
		}
	}
}
