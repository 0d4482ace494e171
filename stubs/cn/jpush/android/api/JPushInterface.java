/*
 * Stand-in for JPush's JPushInterface (push notifications), which is not served.
 * Only the members the app calls. There is no push service here: the app's JPushReceiver is
 * reached by the broadcast the push service would send, with these actions and extras.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    /** Activity statistics of the push service: nothing to record without one. */
    public static void onResume(Context context) {
    }

    /**
     * Empty here, as onResume is; in the JPush library this call records the activity leaving the
     * foreground for the push service's usage statistics.
     */
    public static void onPause(Context context) {
    }
}
