/*
 * Wraps one shared Gson instance for turning JSON text into objects and objects into JSON. The
 * Class overload returns a typed result; the Type overload serves generic targets.
 */
package com.solbenix.baselibs.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson helpers. Invalid JSON throws Gson's JsonSyntaxException.
 */
public final class ParseUtils {

    private static final Gson GSON = new Gson();

    private ParseUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * For generic types, e.g. new TypeToken&lt;ArrayList&lt;String&gt;&gt;(){}.getType().
     */
    public static Object parseJson(String json, Type type) {
        // Returns Object because a Type carries no compile-time type parameter, so callers cast to
        // the type their token describes.
        return GSON.fromJson(json, type);
    }
}
