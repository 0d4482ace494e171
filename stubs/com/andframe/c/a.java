// Stands in for AndFrame's class com.andframe.c.a (the app's settings: typed values with defaults that persist), written from the app's calls.
package com.andframe.c;

import android.content.Context;

import com.andframe.d.e;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置存在名为 "settings" 的缓存（SharedPreferences）里，所以新建的实例读到的是同样的值。
 * a(key, 默认值) 登记默认值（只在内存中），b(key, 值) 保存，a(key, 类) 取出（没有保存过时为默认值）。
 * 应用启动时 com.andframe.c.b 把它的 q() 建出的设置放在 b_3。
 */
public class a {

    /** 应用的设置 */
    public static a b_3;

    private static final String KEY_USERNAME = "KEY_USERNAME";
    private static final String KEY_PASSWORD = "KEY_PASSWORD";
    private static final String KEY_AUTOLOGIN = "KEY_AUTOLOGIN";

    private final e store;
    private final Map<String, Object> defaults = new HashMap<>();

    public a(Context context) {
        store = new e(context, "settings");
    }

    /** 应用的设置 */
    public static a e() {
        return b_3;
    }

    /** 登记 key 的默认值 */
    protected void a(String key, Object defaultValue) {
        defaults.put(key, defaultValue);
    }

    /** 保存 key 的值 */
    public void b(String key, Object value) {
        store.a(key, value);
    }

    /** 取出 key 的值；没有保存过时为默认值 */
    public <T> T a(String key, Class<T> clazz) {
        return store.b(key, defaults.get(key), clazz);
    }

    /** 保存的登录用户名 */
    public String h() {
        return store.a(KEY_USERNAME, "");
    }

    /** 保存的登录密码 */
    public String i() {
        return store.a(KEY_PASSWORD, "");
    }

    /** 保存登录用户名 */
    public void a(String username) {
        store.a(KEY_USERNAME, (Object) username);
    }

    /** 保存登录密码 */
    public void b(String password) {
        store.a(KEY_PASSWORD, (Object) password);
    }

    /** 保存是否自动登录 */
    public void a(boolean autoLogin) {
        store.a(KEY_AUTOLOGIN, (Object) autoLogin);
    }
}
