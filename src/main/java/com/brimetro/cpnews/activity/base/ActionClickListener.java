package com.brimetro.cpnews.activity.base;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final ModuleListActivity owner;

    ActionClickListener(ModuleListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.prepareRefresh();
        owner.refresh();
    }
}
