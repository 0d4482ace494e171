// Stands in for AndFrame's class com.andframe.d.e (a named cache whose values persist), written from the app's calls.
package com.andframe.d;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 每个名字一份 SharedPreferences，值以 JSON 存放（日期存为毫秒数），所以任何对象和列表都能存取。
 * a(key, 值) 存放对象；a(key, 默认值) 按默认值的类型（String、boolean、int、Date）取值；
 * a(key, 列表, 类) 存放列表，b(key, 类) 取出列表；b(key, 默认值, 类) 按类取出对象。
 */
public class e {

    /** 日期存为毫秒数的 Gson（AfIntent、a_2 也用它） */
    public static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(Date.class, new TypeAdapter<Date>() {
                @Override
                public void write(JsonWriter out, Date date) throws IOException {
                    if (date == null) {
                        out.nullValue();
                    } else {
                        out.value(date.getTime());
                    }
                }

                @Override
                public Date read(JsonReader in) throws IOException {
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        return null;
                    }
                    return new Date(in.nextLong());
                }
            })
            .create();

    private final Context context;
    private final String name;

    public e(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    /** 取得名为 name 的缓存（总在当前的应用里，所以静态字段里的缓存也跟着应用） */
    public static e a(String name) {
        return new e(null, name);
    }

    private SharedPreferences preferences() {
        Context owner = context != null ? context : com.andframe.c.b.a();
        return owner.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** 存放一个对象；null 删除这个键 */
    public void a(String key, Object value) {
        if (value == null) {
            preferences().edit().remove(key).apply();
        } else {
            preferences().edit().putString(key, gson.toJson(value)).apply();
        }
    }

    /** 存放一个列表 */
    public <T> void a(String key, List<T> list, Class<T> clazz) {
        if (list == null) {
            preferences().edit().remove(key).apply();
        } else {
            preferences().edit().putString(key, gson.toJson(list, TypeToken.getParameterized(List.class, clazz).getType())).apply();
        }
    }

    public String a(String key, String defaultValue) {
        return b(key, defaultValue, String.class);
    }

    public boolean a(String key, boolean defaultValue) {
        return b(key, defaultValue, Boolean.class);
    }

    public int a(String key, int defaultValue) {
        return b(key, defaultValue, Integer.class);
    }

    public Date a(String key, Date defaultValue) {
        return b(key, defaultValue, Date.class);
    }

    /** 取出一个列表；没有存过时为空列表 */
    public <T> List<T> b(String key, Class<T> clazz) {
        String json = preferences().getString(key, null);
        if (json != null) {
            try {
                List<T> list = gson.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
                if (list != null) {
                    return new ArrayList<>(list);
                }
            } catch (RuntimeException ex) {
                // 存放的不是这个类的列表：当作没有
            }
        }
        return new ArrayList<>();
    }

    /** 按类取出一个对象；没有存过或不是这个类时为 defaultValue */
    @SuppressWarnings("unchecked")
    public <T> T b(String key, Object defaultValue, Class<T> clazz) {
        String json = preferences().getString(key, null);
        if (json != null) {
            try {
                T value = gson.fromJson(json, clazz);
                if (value != null) {
                    return value;
                }
            } catch (RuntimeException ex) {
                // 存放的不是这个类：用默认值
            }
        }
        return (T) defaultValue;
    }
}
