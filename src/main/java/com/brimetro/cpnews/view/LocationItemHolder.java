/*
 * Binds one location row. The first method gives the row layout, the second stores the TextView
 * found by id location_listitem, and the third writes the location name, passed through a library
 * helper, into it, so the second must run before the third.
 */
package com.brimetro.cpnews.view;

import android.widget.TextView;

import cn.com.gog.R;

import com.brimetro.cpnews.model.GZLocation;

public class LocationItemHolder implements com.andframe.a.b<GZLocation> {
    private TextView nameView;

    public LocationItemHolder(LocationAdapter adapter) {
        outerAdapter = adapter;
    }

    @Override
    public int a() {
        return R.layout.dialog_location_listitem;
    }

    @Override
    public void a(com.andframe.activity.a.e holder) {
        // Called before any bind; the stored view is reused for each later bind of this holder.
        nameView = holder.c(R.id.location_listitem);
    }

    @Override
    public void a(GZLocation location, int position) {
        nameView.setText(com.andframe.m.b.a.a(location.locationName));
    }

    final LocationAdapter outerAdapter;
}
