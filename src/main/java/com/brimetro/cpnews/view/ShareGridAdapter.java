/*
 * Feeds the share sheet's GridView from a list of ShareItem, one cell per platform. Each cell is a
 * centred, dark-grey TextView whose top drawable is the platform's icon and whose text is its
 * name. Positions double as ids.
 */
package com.brimetro.cpnews.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/** The share sheet's grid: each platform's icon above its name. */
class ShareGridAdapter extends BaseAdapter {

    final ShareDialog dialog;
    private final Context context;
    private final List<ShareItem> items;

    ShareGridAdapter(ShareDialog dialog, Context context, List<ShareItem> items) {
        this.dialog = dialog;
        this.context = context;
        // Kept by reference, not copied, so the owner's later changes to the list show after
        // notifyDataSetChanged.
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is a TextView; anything else is replaced, so
        // gravity and colour are set once for each new view.
        TextView view = convertView instanceof TextView ? (TextView) convertView : null;
        if (view == null) {
            view = new TextView(context);
            view.setGravity(Gravity.CENTER);
            view.setTextColor(Color.DKGRAY);
        }
        // Icon and text are set on every call, because a recycled cell still shows the platform it
        // last held.
        ShareItem item = items.get(position);
        // Only the top slot gets a drawable; 0 leaves the other three empty.
        view.setCompoundDrawablesWithIntrinsicBounds(0, item.iconId, 0, 0);
        view.setText(item.name);
        return view;
    }
}
