/*
 * Gets taps on ColumnSelector's settings button, in place of its default navigation.
 */
package com.brimetro.cpnews.adapter;

import android.view.View;

public interface ColumnClickListener extends ColumnCallback {

    boolean onColumnClick(ColumnSelector selector, View view);
}
