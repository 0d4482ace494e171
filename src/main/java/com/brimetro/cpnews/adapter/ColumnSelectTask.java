/*
 * Delayed task scheduled by ColumnSelector.setColumns that re-selects the selector's
 * selectedIndex, reading it when the task runs.
 */
package com.brimetro.cpnews.adapter;

import android.os.Message;

class ColumnSelectTask extends com.andframe.l.j {

    final ColumnSelector owner;

    ColumnSelectTask(ColumnSelector owner) {
        this.owner = owner;
    }

    @Override
    protected boolean a(Message msg) {
        owner.selectColumn(owner.selectedIndex);
        return false;
    }
}
