/*
 * Keeps one private SharedPreferences file, opened by name in the constructor, and reads and
 * writes String and boolean values by key. The type of the default or value picks the overload.
 */
package com.valrovan.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferences of one name: get reads a String or a boolean, put writes one.
 */
public class PreferencesUtils {

    private final SharedPreferences prefs;

    public PreferencesUtils(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String get(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public boolean get(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    /**
     * apply updates memory at once and writes to disk in the background, so a get right after put
     * sees the value, but no success result comes back.
     */
    public void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
