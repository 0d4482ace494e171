// Stands in for AndFrame's class com.andframe.l.i (a task: work off the UI thread, then its result on it), written from the app's calls.
package com.andframe.l;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 一个后台任务。投递时（com.andframe.c.b.a(task) 或界面的 a(task)）先在投递的线程上调 a()，
 * 它返回 false 时任务不开始；否则 a(Message) 在后台线程上做事，做完后 b(Message) 在主线程上处理结果。
 * 结果：k_2 为 1 表示成功，-1 表示失败；失败时 m_2 是异常，l_2 是它的说明，并先调 a(Throwable)（仍在后台线程）。
 */
public abstract class i implements Runnable {

    /** 成功 */
    private static final int SUCCESS = 1;
    /** 失败 */
    private static final int FAILED = -1;

    static final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "af-task");
        thread.setDaemon(true);
        return thread;
    });

    /** 主线程的 Handler */
    static Handler handler() {
        return new Handler(Looper.getMainLooper());
    }

    /** 任务类别（构造时给出） */
    public int j_2;
    /** 结果：0 未完成，1 成功，-1 失败 */
    public int k_2;
    /** 失败的说明 */
    public String l_2;
    /** 失败的异常 */
    public Throwable m_2;

    public i() {
    }

    public i(int type) {
        this.j_2 = type;
    }

    /** 开始前的检查（在投递的线程上）；返回 false 时任务不开始 */
    public boolean a() {
        return true;
    }

    /** 在后台线程上做的事 */
    protected abstract void a(Message msg) throws Exception;

    /** 做完后在主线程上处理结果 */
    protected boolean b(Message msg) {
        return false;
    }

    /** 失败时（在后台线程上，b(Message) 之前）调用；这里报告这个异常 */
    protected void a(Throwable ex) {
        com.andframe.c.g.a(ex, getClass().getName());
    }

    /** 是否成功 */
    public boolean e() {
        return k_2 == SUCCESS;
    }

    /** 是否失败 */
    public boolean f() {
        return k_2 == FAILED;
    }

    /** 失败提示：prefix 加上失败的说明 */
    protected String a(String prefix) {
        return com.andframe.g.a.a(m_2, prefix);
    }

    /** 先做 a() 检查，通过后交给后台线程 */
    public final boolean execute() {
        if (!a()) {
            return false;
        }
        k_2 = 0;
        l_2 = null;
        m_2 = null;
        executor.execute(this);
        return true;
    }

    /** 后台线程上：做事，记下结果，再把 b(Message) 交给主线程 */
    @Override
    public void run() {
        final Message msg = Message.obtain();
        msg.what = j_2;
        try {
            a(msg);
            k_2 = SUCCESS;
        } catch (Throwable ex) {
            k_2 = FAILED;
            m_2 = ex;
            l_2 = com.andframe.g.a.a(ex, "");
            a(ex);
        }
        handler().post(() -> b(msg));
    }
}
