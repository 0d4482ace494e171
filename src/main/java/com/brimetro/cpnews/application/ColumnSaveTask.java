/*
 * Sends a column list to the server as the current user's columns. The user is read when a() runs,
 * not at construction, and nothing is sent if no one is signed in at that point.
 */
package com.brimetro.cpnews.application;

import android.os.Message;

import com.brimetro.cpnews.api.ApiFactory;
import com.brimetro.cpnews.model.User;
import com.brimetro.cpnews.model.receive.Column;

import java.util.List;

import org.json.JSONException;

class ColumnSaveTask extends com.andframe.l.m {

	private List<Column> columns;
	public ColumnSaveTask(List<Column> list) {
		columns = list;
	}

	@Override
	protected void a(Message msg) throws JSONException {
		User user = Application.getInstance().getCurrentUser();
		if (user != null) {
			ApiFactory.columnApi().saveUserColumns(user.uid, user.token, columns);
		}
	}

}
