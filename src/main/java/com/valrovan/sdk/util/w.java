package com.valrovan.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferences of one name: b reads a String or a boolean, a writes one.
 */
public class w {

    private final SharedPreferences prefs;

    public w(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String b(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public boolean b(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void a(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void a(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
