/*
 * Callback that receives the location id the picker dialog reports.
 */
package com.brimetro.cpnews.view;

/**
 * 用户选择地区
 *
 */
public interface OnLocationSelectedListener {

	public void onLocationSelected(String locationID);

}
