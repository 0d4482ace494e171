// Stands in for AndFrame's class com.andframe.feature.AfIntent (an Intent with typed extras), written from the app's calls.
package com.andframe.feature;

import android.content.Context;
import android.content.Intent;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import static com.andframe.d.e.gson;

/**
 * 附加数据以 JSON 文本存放（日期存为毫秒数），所以任何对象和列表都能经 Intent 传递；
 * 取值时按要的类解析，别处用普通 putExtra 放进的值也照样能取。
 */
public class AfIntent extends Intent {

    public AfIntent() {
    }

    public AfIntent(String action) {
        super(action);
    }

    public AfIntent(Context context, Class<?> clazz) {
        super(context, clazz);
    }

    public AfIntent(Intent intent) {
        super(intent == null ? new Intent() : intent);
    }

    /** 放入一个对象（null 删除这个键） */
    public void a(String key, Object value) {
        if (value == null) {
            removeExtra(key);
        } else {
            putExtra(key, gson.toJson(value));
        }
    }

    /** 按类取出对象；没有或不是这个类时为 null */
    public <T> T a(String key, Class<T> clazz) {
        Object value = getExtras() == null ? null : getExtras().get(key);
        if (value == null) {
            return null;
        }
        if (value instanceof String) {
            try {
                T result = gson.fromJson((String) value, clazz);
                if (result != null) {
                    return result;
                }
            } catch (RuntimeException ex) {
                // 不是这个类的 JSON
            }
            return clazz == String.class ? clazz.cast(value) : null;
        }
        if (clazz.isInstance(value)) {
            return clazz.cast(value);
        }
        try {
            return gson.fromJson(gson.toJson(value), clazz);
        } catch (RuntimeException ex) {
            return null;
        }
    }

    /** 取出文本；没有时为 defaultValue */
    public String a(String key, String defaultValue) {
        String value = a(key, String.class);
        return value == null ? defaultValue : value;
    }

    /** 取出类为 clazz 的列表；没有或解析不了时为 defaultValue */
    public <T> List<T> a(String key, List<T> defaultValue, Class<T> clazz) {
        Object value = getExtras() == null ? null : getExtras().get(key);
        if (value != null) {
            try {
                String json = value instanceof String ? (String) value : gson.toJson(value);
                List<T> list = gson.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
                if (list != null) {
                    return list;
                }
            } catch (RuntimeException ex) {
                // 不是这个类的列表
            }
        }
        return defaultValue;
    }
}
