/*
 * Handles only type 0, and every other type does nothing at each step. The constructor passes the
 * clearing message to the activity at once, and a(Message) runs the background call. b(Message)
 * reports success and then refreshes the cache size shown on the activity.
 */
package com.brimetro.cpnews.activity;

import android.os.Message;

public class SettingClearCacheTask extends
		com.andframe.l.i {
	public SettingClearCacheTask(SettingActivity controller,int type) {
		super(type);
		activity = controller;
		switch (j_2) {
		case 0:
			activity.a("正在清除缓存...", true);
			break;
		}
	}

	final SettingActivity activity;
	public String address = "0.0.0.0";

	@Override
	protected void a(Message msg) {
		switch (j_2) {
		case 0:
			com.andframe.d.b.a().b();
			break;
		}
	}

	@Override
	protected boolean b(Message msg) {
		switch (j_2) {
		case 0:
			activity.r();
			activity.d("清除缓存成功");
			activity.refreshCacheSize();
			break;
		}
		return false;
	}

}
