// Stands in for AndFrame's interface com.andframe.activity.a.a (a screen of the app), written from the app's calls.
package com.andframe.activity.a;

import android.content.Intent;

public interface a extends d {

    void startActivity(Intent intent);

    /** 刷新界面（界面每次回到前台时也会调用） */
    void o();

    /** 显示出错对话框 */
    void a(String title, Throwable ex);
}
