// Stands in for AndFrame's interface com.andframe.view.a.h (refresh listener of a pull-to-refresh list), written from the app's calls.
package com.andframe.view.a;

public interface h {

    /** 列表滚到底部，请求加载更多；返回 true 表示已开始加载 */
    boolean g_();

    /** 用户下拉后松开，请求刷新；返回 true 表示已开始刷新（结束时调用列表的完成方法） */
    boolean h_();
}
