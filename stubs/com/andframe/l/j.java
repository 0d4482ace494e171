// Stands in for AndFrame's class com.andframe.l.j (a timer task whose work runs on the UI thread), written from the app's calls.
package com.andframe.l;

import android.os.Message;

import java.util.TimerTask;

/** 交给 java.util.Timer；到时后 a(Message) 在主线程上运行 */
public abstract class j extends TimerTask {

    /** 在主线程上做的事 */
    protected abstract boolean a(Message msg);

    @Override
    public void run() {
        i.handler().post(() -> a(Message.obtain()));
    }
}
