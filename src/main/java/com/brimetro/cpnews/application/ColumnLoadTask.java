/*
 * Loads the column list through ColumnManager.loadColumns into the columns field in a(). b() hands
 * that list to refreshColumns only when com.andframe.m.b.b.a returns false for it and the current
 * activity is an IndexMainActivity. b() always returns false.
 */
package com.brimetro.cpnews.application;

import android.os.Message;

import com.brimetro.cpnews.activity.IndexMainActivity;
import com.brimetro.cpnews.model.receive.Column;

import java.util.List;

import org.json.JSONException;

class ColumnLoadTask extends com.andframe.l.i {

	private List<Column> columns;

	@Override
	protected void a(Message msg) throws JSONException {
		columns = ColumnManager.loadColumns();
	}

	@Override
	protected boolean b(Message msg) {
		if (!com.andframe.m.b.b.a(columns)) {
			com.andframe.activity.a.a activity = Application.getInstance().getCurrentActivity();
			if (activity instanceof IndexMainActivity) {
				IndexMainActivity.class.cast(activity).refreshColumns(columns);
			}
		}
		return false;
	}
}
