/*
 * Supplies the city list of LocationPickerDialog, keeping that dialog and creating a fresh
 * LocationItemHolder bound to this adapter from its factory method, which ignores the location
 * passed in.
 */
package com.brimetro.cpnews.view;

import android.content.Context;

import com.andframe.a.a;
import com.brimetro.cpnews.model.GZLocation;

import java.util.List;

public class LocationAdapter extends a<GZLocation> {
    final LocationPickerDialog dialog;

    public LocationAdapter(LocationPickerDialog dialog, Context context, List<GZLocation> list) {
        super(context, list);
        this.dialog = dialog;
    }

    @Override
    protected com.andframe.a.b<GZLocation> a(GZLocation location) {
        return new LocationItemHolder(this);
    }
}
