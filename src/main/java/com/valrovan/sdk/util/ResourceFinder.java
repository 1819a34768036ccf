/*
 * Looks up resource ids by name at run time in the application's own package. get builds a new
 * instance each call, holding the application context, and each typed method passes its type name
 * to one shared lookup.
 */
package com.valrovan.sdk.util;

import android.content.Context;

/**
 * Finds the fusion screens' resources by name in the app's package: ids, layouts and drawables.
 */
public class ResourceFinder {

    private final Context context;

    private ResourceFinder(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ResourceFinder get(Context context) {
        return new ResourceFinder(context);
    }

    public int id(String name) {
        return identifier(name, "id");
    }

    public int layout(String name) {
        return identifier(name, "layout");
    }

    public int drawable(String name) {
        return identifier(name, "drawable");
    }

    /**
     * getIdentifier returns 0 when no resource of that name and type exists, so a missing name
     * gives 0 rather than an exception.
     */
    private int identifier(String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
