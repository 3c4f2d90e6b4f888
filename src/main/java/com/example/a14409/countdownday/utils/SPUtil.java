/*
 * Picks the typed SPStaticUtils read or write from the runtime type of the default or the value,
 * so a key must be read with a default of the same type it was written with.
 */
package com.example.a14409.countdownday.utils;

import android.content.Context;

import com.blankj.utilcode.util.SPStaticUtils;

/**
 * Typed access to the same store SPStaticUtils uses (the type follows the default / the value).
 * The context is not needed for that store.
 */
public class SPUtil {

    public static Object get(Context context, String key, Object defaultValue) {
        if (defaultValue instanceof Integer) {
            return SPStaticUtils.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return SPStaticUtils.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return SPStaticUtils.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return SPStaticUtils.getFloat(key, (Float) defaultValue);
        }
        // Any other default, null included, is cast to String, so a default such as a Double
        // throws ClassCastException.
        return SPStaticUtils.getString(key, (String) defaultValue);
    }

    public static void put(Context context, String key, Object value) {
        if (value instanceof Integer) {
            SPStaticUtils.put(key, (Integer) value);
        } else if (value instanceof Boolean) {
            SPStaticUtils.put(key, (Boolean) value);
        } else if (value instanceof Long) {
            SPStaticUtils.put(key, (Long) value);
        } else if (value instanceof Float) {
            SPStaticUtils.put(key, (Float) value);
        } else {
            // As in get, any value that is not Integer, Boolean, Long or Float must be a String or
            // null, else the cast throws.
            SPStaticUtils.put(key, (String) value);
        }
    }
}
