// Stands in for AndFrame's class com.andframe.l.a (a piece of work run on the UI thread), written from the app's calls.
package com.andframe.l;

/** 投递（com.andframe.c.b.a(task)）后在主线程上运行 a() */
public abstract class a implements Runnable {

    /** 在主线程上做的事 */
    protected abstract void a();

    @Override
    public void run() {
        a();
    }

    /** 交给主线程 */
    public final void post() {
        i.handler().post(this);
    }
}
