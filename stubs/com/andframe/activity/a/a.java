// Stands in for AndFrame's interface com.andframe.activity.a.a (a screen of the app), written from the app's calls.
package com.andframe.activity.a;

import android.content.DialogInterface;
import android.content.Intent;

public interface a extends d {

    void startActivity(Intent intent);

    /** 刷新界面（界面每次回到前台时也会调用） */
    void o();

    /** 显示进度 */
    void e(String message);

    /** 显示进度，cancelable 为能否取消 */
    void a(String message, boolean cancelable);

    /** 关闭进度 */
    void r();

    /** 显示出错对话框 */
    void a(String title, Throwable ex);

    /** 显示对话框（三个按钮） */
    void a(String title, String message, String positive, DialogInterface.OnClickListener positiveListener,
            String neutral, DialogInterface.OnClickListener neutralListener,
            String negative, DialogInterface.OnClickListener negativeListener);
}
