// Stands in for AndFrame's class com.andframe.feature.a_2 (builds and reads a Bundle of typed values), written from the app's calls.
package com.andframe.feature;

import android.os.Bundle;

import static com.andframe.d.e.gson;

/** 值以 JSON 文本放进 Bundle（与 AfIntent 一样），取值时按类型解析。 */
public class a_2 {

    private final Bundle bundle;

    public a_2(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    /** 放入一个对象（null 删除这个键） */
    public void a(String key, Object value) {
        if (value == null) {
            bundle.remove(key);
        } else {
            bundle.putString(key, gson.toJson(value));
        }
    }

    /** 取出整数；没有或不是整数时为 defaultValue */
    public int a(String key, int defaultValue) {
        Object value = bundle.get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                Integer result = gson.fromJson((String) value, Integer.class);
                if (result != null) {
                    return result;
                }
            } catch (RuntimeException ex) {
                // 不是整数
            }
        }
        return defaultValue;
    }

    /** 里面的 Bundle */
    public Bundle a() {
        return bundle;
    }
}
