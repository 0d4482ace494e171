/*
 * Called when a column tab is tapped; its return value becomes that tab's selected state.
 */
package com.brimetro.cpnews.adapter;

public interface ColumnSelectListener extends ColumnCallback {

    boolean onColumnSelect(ColumnSelector selector, String column, int index);
}
