/*
 * Wraps one shared Gson instance. The Type overload handles generic targets, such as a
 * parameterized Result, which a Class alone cannot express.
 */
package com.meltetor.fxxt.common.callback;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * <p>描述：Json解析，JsonCallback 用它把返回体转成实体（Gson）</p>
 */
public class Convert {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
