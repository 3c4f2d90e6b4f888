package com.example.a14409.countdownday.utils;

import android.content.Context;

/**
 * String values in the app's own preferences file "SaveShare" (e.g. "image": the chosen background).
 */
public class SaveShare {
    private static final String FILE = "SaveShare";

    public static void saveValue(Context context, String key, String value) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /** The stored value, "" when none. */
    public static String getValue(Context context, String key) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(key, "");
    }
}
