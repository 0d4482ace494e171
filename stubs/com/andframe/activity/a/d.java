// Stands in for AndFrame's interface com.andframe.activity.a.d (a screen or fragment: views, messages, screens and tasks), written from the app's calls.
package com.andframe.activity.a;

import android.app.Activity;
import android.content.DialogInterface;

public interface d extends f {

    /** 所在的 Activity */
    Activity q();

    /** 是否已经结束（不能再显示东西） */
    boolean l();

    /** 打开一个界面 */
    void a(Class<? extends Activity> clazz);

    /** 较长时间的提示 */
    void c(String message);

    /** 提示 */
    void d(String message);

    /** 显示对话框（两个按钮） */
    void a(String title, String message, String positive, DialogInterface.OnClickListener positiveListener,
            String negative, DialogInterface.OnClickListener negativeListener);
}
