/*
 * Broadcast receiver for push events. Registration ids and received notifications are ignored, and
 * custom messages are printed. When a notification is opened, its extra JSON must carry newsID and
 * newsCategory. Category 1 opens the news detail screen and category 3 the talk content screen,
 * each given the id as a String under EXTRA_DATA. Other categories open nothing, and parse errors
 * are logged.
 */
package com.brimetro.cpnews.application;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.andframe.feature.AfIntent;
import com.brimetro.cpnews.activity.ITalkContentActivity;
import com.brimetro.cpnews.activity.NewsDetailsActivtiy;

import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            // registration id needs no handling
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            System.out.println("收到了自定义消息。消息内容是：" + bundle.getString(JPushInterface.EXTRA_MESSAGE));
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            // received notifications need no handling
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
            if (com.andframe.m.b.l.b(extra)) {
                try {
                    JSONObject json = new JSONObject(extra);
                    // getString throws when either key is missing; the catch below logs that and
                    // nothing opens.
                    String newsId = json.getString("newsID");
                    String newsCategory = json.getString("newsCategory");
                    if (com.andframe.m.b.l.b(newsCategory) && com.andframe.m.b.l.b(newsId)) {
                        if ("1".equals(newsCategory)) {
                            AfIntent i = new AfIntent(context, NewsDetailsActivtiy.class);
                            // The same EXTRA_DATA key carries a String id here but a whole News
                            // object when Application.openNews starts this screen.
                            i.a("EXTRA_DATA", (Object) newsId);
                            // A receiver's context is not an Activity, so Android requires
                            // FLAG_ACTIVITY_NEW_TASK to start an activity from it.
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(i);
                        } else if ("2".equals(newsCategory)) {
                            // category 2 opens nothing
                        } else if ("3".equals(newsCategory)) {
                            AfIntent i = new AfIntent(context, ITalkContentActivity.class);
                            i.a("EXTRA_DATA", (Object) newsId);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(i);
                        }
                    }
                } catch (Throwable e) {
                    com.andframe.c.g.b(e, "接收推送異常");
                }
            }
        }
    }
}
