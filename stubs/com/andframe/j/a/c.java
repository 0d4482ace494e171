// Stands in for AndFrame's interface com.andframe.j.a.c (a module that has its own content view), written from the app's calls.
package com.andframe.j.a;

/**
 * 标出有自己内容控件（可点击重试、可显示消息）的模块；项目只实现它，不经它调用任何成员。
 */
public interface c {
}
