package com.valrovan.sdk.util;

import android.content.Context;

/**
 * Finds the fusion screens' resources by name in the app's package: a id, b layout, c drawable.
 */
public class x {

    private final Context context;

    private x(Context context) {
        this.context = context.getApplicationContext();
    }

    public static x a(Context context) {
        return new x(context);
    }

    public int a(String name) {
        return identifier(name, "id");
    }

    public int b(String name) {
        return identifier(name, "layout");
    }

    public int c(String name) {
        return identifier(name, "drawable");
    }

    private int identifier(String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
