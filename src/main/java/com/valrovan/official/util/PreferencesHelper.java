/*
 * Reads and writes booleans in one private SharedPreferences file named at construction.
 */
package com.valrovan.official.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesHelper {

    private final SharedPreferences prefs;

    public PreferencesHelper(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void setBoolean(String key, boolean value) {
        // apply() writes to disk in the background: getBoolean sees the value at once, but it may
        // be lost if the process dies right away.
        prefs.edit().putBoolean(key, value).apply();
    }
}
