/*
 * Loads the notification list into the fragment in the background step, then chooses the notify
 * icon in the result step. The "new" icon is used when the first notification's publish date is
 * later than the time stored under "NOTIFY_DATE", which onClick writes when the list is opened.
 * Otherwise the plain icon is used, and when e() is false a failure message is shown instead.
 */
package com.brimetro.cpnews.main;

import android.graphics.drawable.Drawable;
import android.os.Message;

import cn.com.gog.R;

import com.andframe.l.i;
import com.brimetro.cpnews.api.ApiFactory;

import java.util.Date;

class NotifyCheckTask extends i {

	final ConvenienceFragment fragment;

	NotifyCheckTask(ConvenienceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected void a(Message msg) {
		fragment.notifications = ApiFactory.notificationApi().getNotificationList(1, 1);
	}

	@Override
	protected boolean b(Message msg) {
		if (e()) {
			Date date = fragment.settings.b("NOTIFY_DATE", new Date(), Date.class);
			// The isEmpty check comes before get(0), so an empty list falls through to the plain
			// icon. If the stored time is after the publish date, the plain icon is also shown.
			if (!fragment.notifications.isEmpty() && date.before(fragment.notifications.get(0).getPublicDate())) {
				Drawable drawable = fragment.getResources().getDrawable(R.drawable.icon_notify_new);
				drawable.setBounds(0, 0, fragment.notifyIconSize, fragment.notifyIconSize);
				fragment.notifyView.setCompoundDrawables(null, drawable, null, null);
			} else {
				Drawable drawable = fragment.getResources().getDrawable(R.drawable.icon_notify);
				drawable.setBounds(0, 0, fragment.notifyIconSize, fragment.notifyIconSize);
				fragment.notifyView.setCompoundDrawables(null, drawable, null, null);
			}
		} else {
			fragment.c("获取最新通知失败！");
		}
		return false;
	}
}
