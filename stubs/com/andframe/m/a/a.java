// Stands in for AndFrame's class com.andframe.m.a.a (hands an object to the next screen), written from the app's calls.
package com.andframe.m.a;

import java.util.HashMap;
import java.util.Map;

public class a {

    private static final Map<String, Object> values = new HashMap<>();

    /** 以 key 存放一个对象，供下一个界面取出 */
    public static void a(String key, Object value) {
        synchronized (values) {
            values.put(key, value);
        }
    }

    /** 取出以 key 存放的对象；没有或类型不符时为 null */
    public static <T> T a(String key, Class<T> clazz) {
        Object value;
        synchronized (values) {
            value = values.get(key);
        }
        return clazz.isInstance(value) ? clazz.cast(value) : null;
    }
}
