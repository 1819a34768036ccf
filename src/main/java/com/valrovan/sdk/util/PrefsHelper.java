/*
 * Wraps one private SharedPreferences file by name for String values. putString and remove write
 * through commit, which blocks until the write is done and returns whether it succeeded.
 */
package com.valrovan.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {

    private final SharedPreferences prefs;

    public PrefsHelper(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean putString(String key, String value) {
        return prefs.edit().putString(key, value).commit();
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public boolean remove(String key) {
        return prefs.edit().remove(key).commit();
    }
}
