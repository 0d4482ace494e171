/*
 * Wraps one shared Gson, set to the server's date text format, for parsing single objects and
 * typed lists; JsonUtil inherits these static helpers.
 */
package com.brimetro.cpnews.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * JSON 与对象之间的转换（基于 Gson）
 */
public class JsonHelper {

    /** 日期字段（如 User.registerDate）的文本格式，与服务器一致 */
    public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Built once and shared by all callers; a Gson instance is thread-safe, so concurrent use is
     * fine.
     */
    private static final Gson gson = new GsonBuilder().setDateFormat(DATE_FORMAT).create();

    public static Gson getGson() {
        return gson;
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public static <T> List<T> parseList(String json, Class<T> clazz) {
        // getParameterized builds List of clazz at runtime, so elements come back as clazz objects
        // and not as Gson's default maps.
        return gson.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }
}
