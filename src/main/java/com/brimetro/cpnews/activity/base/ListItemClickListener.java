/*
 * Forwards list item clicks to the owner's four-argument a method, passing id before position, the
 * reverse of the order AdapterView gives them.
 */
package com.brimetro.cpnews.activity.base;

import android.view.View;
import android.widget.AdapterView;

/** Hands a tap on the list to the screen's item hook. */
class ListItemClickListener implements AdapterView.OnItemClickListener {
    final ModuleListActivity owner;

    ListItemClickListener(ModuleListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.a(parent, view, id, position);
    }
}
