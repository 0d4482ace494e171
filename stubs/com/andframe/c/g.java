// Stands in for AndFrame's class com.andframe.c.g (the app's error handler and its report calls), written from the app's calls.
package com.andframe.c;

import android.util.Log;

/**
 * 报告异常：a(ex, where) 报告已处理的异常（警告），b(ex, where) 报告错误；都交给应用的错误处理器
 * （com.andframe.c.b 的 p() 建出，子类可改写 a/b(ex, where, info)）。它也是默认的未捕获异常处理器：
 * 先按错误报告，再交给原来的处理器。a_3 为调试模式：调试时警告也带上调用栈。
 */
public class g implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "AndFrame";

    /** 当前的错误处理器（应用启动时设置） */
    static g current;

    /** 是否调试模式 */
    protected boolean a_3;

    private final Thread.UncaughtExceptionHandler previous;

    public g() {
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        previous = handler instanceof g ? ((g) handler).previous : handler;
    }

    private static synchronized g handler() {
        if (current == null) {
            current = new g();
        }
        return current;
    }

    /** 报告一个已处理的异常 */
    public static void a(Throwable ex, String where) {
        handler().a(ex, where, com.andframe.g.a.a(ex, ""));
    }

    /** 报告一个错误 */
    public static void b(Throwable ex, String where) {
        handler().b(ex, where, com.andframe.g.a.a(ex, ""));
    }

    protected void a(Throwable ex, String where, String info) {
        Log.w(TAG, where + "：" + info, a_3 ? ex : null);
    }

    protected void b(Throwable ex, String where, String info) {
        Log.e(TAG, where + "：" + info, ex);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        b(ex, "uncaughtException(" + thread.getName() + ")", com.andframe.g.a.a(ex, ""));
        if (previous != null) {
            previous.uncaughtException(thread, ex);
        }
    }
}
