// Stands in for AndFrame's class com.andframe.c.b (the application base), written from the app's calls.
package com.andframe.c;

import android.app.Activity;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 应用的基类：单例 a()；投递任务 a(task)；启动时建出设置（q()，放进 com.andframe.c.a.b_3）
 * 和错误处理器（p()，同时作为默认的未捕获异常处理器）；记录活着的界面和当前界面（回到前台的界面，
 * 经 b(..) 记下），主界面的类由 f() 给出。
 */
public abstract class b extends android.app.Application {

    private static b instance;

    private final List<WeakReference<Activity>> activities = new ArrayList<>();
    private WeakReference<com.andframe.activity.a.a> current;

    public b() {
        instance = this;
    }

    /** 应用的单例 */
    public static b a() {
        return instance;
    }

    /** 投递一个后台任务：先做它的 a() 检查，通过后在后台线程上运行，结果交给主线程 */
    public static void a(com.andframe.l.i task) {
        task.execute();
    }

    /** 投递一件在主线程上做的事 */
    public static void a(com.andframe.l.a task) {
        task.post();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        com.andframe.c.a.b_3 = q();
        g handler = p();
        g.current = handler;
        Thread.setDefaultUncaughtExceptionHandler(handler);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                synchronized (b.this) {
                    activities.add(new WeakReference<>(activity));
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                if (activity instanceof com.andframe.activity.a.a) {
                    b((com.andframe.activity.a.a) activity);
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                synchronized (b.this) {
                    for (int index = activities.size() - 1; index >= 0; index--) {
                        Activity live = activities.get(index).get();
                        if (live == null || live == activity) {
                            activities.remove(index);
                        }
                    }
                    if (current != null && current.get() == activity) {
                        current = null;
                    }
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /** 记下当前界面 */
    public synchronized void b(com.andframe.activity.a.a activity) {
        current = new WeakReference<>(activity);
    }

    /** 当前界面；没有时为 null */
    public synchronized com.andframe.activity.a.a l() {
        return current == null ? null : current.get();
    }

    /** 活着的主界面（类为 f() 的界面）；没有时为 null */
    public synchronized com.andframe.activity.a.a m() {
        Class<?> clazz = f();
        for (int index = activities.size() - 1; index >= 0; index--) {
            Activity activity = activities.get(index).get();
            if (activity != null && clazz != null && clazz.isInstance(activity)
                    && !activity.isFinishing() && activity instanceof com.andframe.activity.a.a) {
                return (com.andframe.activity.a.a) activity;
            }
        }
        return null;
    }

    /** 让所有活着的界面刷新（调它们的 o()） */
    public void n() {
        List<com.andframe.activity.a.a> list = new ArrayList<>();
        synchronized (this) {
            for (WeakReference<Activity> reference : activities) {
                Activity activity = reference.get();
                if (activity instanceof com.andframe.activity.a.a && !activity.isFinishing()) {
                    list.add((com.andframe.activity.a.a) activity);
                }
            }
        }
        for (com.andframe.activity.a.a activity : list) {
            activity.o();
        }
    }

    /** 主界面的类 */
    public abstract Class<? extends com.andframe.activity.b> f();

    /** 是否调试模式 */
    public abstract boolean g();

    /** 建出错误处理器 */
    public abstract g p();

    /** 建出设置 */
    public abstract a q();

    /** 应用名称 */
    public abstract String u();

    /** 应用的密钥（解码器用） */
    public String v() {
        return getPackageName();
    }
}
