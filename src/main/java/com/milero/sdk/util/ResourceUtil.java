/*
 * Each lookup calls Resources.getIdentifier with the app's package, so names resolve at run time;
 * an unknown name returns 0 rather than throwing.
 */
package com.milero.sdk.util;

import android.content.Context;

/**
 * Finds the channel's resources by name in the app's package.
 */
public class ResourceUtil {

    public static int getLayoutId(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static int getId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    public static int getStyleId(Context context, String name) {
        return getIdentifier(context, name, "style");
    }

    private static int getIdentifier(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
