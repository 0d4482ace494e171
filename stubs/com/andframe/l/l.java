// Stands in for AndFrame's class com.andframe.l.l (a task that loads one page of a list), written from the app's calls.
package com.andframe.l;

import android.os.Message;

import com.andframe.bean.Page;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 加载列表的一页。new l(null) 是刷新：从第一条起加载一页；new l(adapter) 是加载更多：从 d()
 * （已有的列表，默认为 adapter 里的项）之后加载一页；new l(类, key) 是会缓存的刷新：成功的列表和时间
 * 存在缓存的 key 下，失败时取出缓存的列表。每页 a_3 条。在后台线程上调 a(Page, 类别) 取一页
 * （类别：100 刷新，101 加载更多），完成后在主线程上调：
 * 刷新 a(成功否, 列表)；刷新失败而有缓存时 a(false, 缓存的列表, 缓存的时间)；
 * 加载更多 a(成功否, 列表, 是否满一页（可能还有更多）)。
 */
public abstract class l extends i {

    /** 每页条数 */
    public static int a_3 = 15;

    /** 刷新 */
    private static final int REFRESH = 100;
    /** 加载更多 */
    private static final int MORE = 101;

    private static final String CACHE = "AfListCache";

    private final com.andframe.a.a adapter;
    private final Class clazz;
    private final String key;
    private List list;
    private List cached;
    private Date cachedTime;

    public l(com.andframe.a.a adapter) {
        super(adapter == null ? REFRESH : MORE);
        this.adapter = adapter;
        this.clazz = null;
        this.key = null;
    }

    public l(Class clazz, String key) {
        super(REFRESH);
        this.adapter = null;
        this.clazz = clazz;
        this.key = key;
    }

    /** 取一页（在后台线程上） */
    protected abstract List a(Page page, int type) throws Exception;

    /** 刷新完成 */
    protected abstract boolean a(boolean succeed, List list);

    /** 刷新失败，list 为 time 时缓存的列表 */
    protected abstract boolean a(boolean succeed, List list, Date time);

    /** 加载更多完成，more 为这页是否满一页 */
    protected abstract boolean a(boolean succeed, List list, boolean more);

    /** 已有的列表（加载更多从它之后开始） */
    protected List d() {
        return adapter == null ? new ArrayList() : new ArrayList(adapter.a());
    }

    @Override
    protected void a(Message msg) throws Exception {
        int first = j_2 == MORE ? d().size() : 0;
        list = a(new Page(a_3, first), j_2);
        if (key != null && list != null) {
            com.andframe.d.e cache = com.andframe.d.e.a(CACHE);
            cache.a(key, list, clazz);
            cache.a(key + ".time", (Object) new Date());
        }
    }

    @Override
    protected void a(Throwable ex) {
        if (key != null) {
            com.andframe.d.e cache = com.andframe.d.e.a(CACHE);
            cached = cache.b(key, clazz);
            cachedTime = cache.a(key + ".time", new Date(0));
        }
        super.a(ex);
    }

    @Override
    protected boolean b(Message msg) {
        if (j_2 == MORE) {
            return a(e(), list, list != null && list.size() >= a_3);
        }
        if (f() && cached != null && !cached.isEmpty()) {
            return a(false, cached, cachedTime);
        }
        return a(e(), list);
    }
}
