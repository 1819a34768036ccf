/*
 * Creates one process-wide instance lazily from ValroVanContext.context, so that context must be
 * set before the first get(), and later changes to it are not picked up. setupLocale changes the
 * application Resources' configuration in place, and the getters then read from it. Each typed
 * getter looks up an identifier by name in the app's own package and returns 0 if no resource has
 * that name.
 */
package com.valrovan.official.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import com.valrovan.official.common.ValroVanContext;

import java.util.Locale;

/**
 * Finds the official SDK's resources by name in the app's package, in the language the game
 * chose at init.
 */
public class ResourcesUtil {

    private static ResourcesUtil instance;

    private final Context context;

    private ResourcesUtil(Context context) {
        // Keeps the application context, so the singleton does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    /**
     * synchronized, so two threads calling it first cannot build two instances.
     */
    public static synchronized ResourcesUtil get() {
        if (instance == null) {
            instance = new ResourcesUtil(ValroVanContext.context);
        }
        return instance;
    }

    /**
     * Applies ValroVanContext.language ("zh-cn", "en-us", ...) to the app's resources.
     */
    public void setupLocale() {
        if (TextUtils.isEmpty(ValroVanContext.language)) {
            return;
        }
        String[] parts = ValroVanContext.language.split("-");
        // For example, "zh-cn" splits into zh and CN, giving the locale zh_CN, while "en" gives a
        // locale with only a language. Parts after the second are ignored.
        Locale locale = parts.length > 1 ? new Locale(parts[0], parts[1].toUpperCase(Locale.ROOT)) : new Locale(parts[0]);
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        // This changes the shared Resources object, so strings looked up afterwards come back in
        // the new language.
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    public Resources getResources() {
        return context.getResources();
    }

    public int getString(String name) {
        return getIdentifier(name, "string");
    }

    public int getId(String name) {
        return getIdentifier(name, "id");
    }

    public int getLayout(String name) {
        return getIdentifier(name, "layout");
    }

    public int getStyle(String name) {
        return getIdentifier(name, "style");
    }

    public int getAnim(String name) {
        return getIdentifier(name, "anim");
    }

    public int getDrawable(String name) {
        return getIdentifier(name, "drawable");
    }

    public int getColor(String name) {
        return getIdentifier(name, "color");
    }

    private int getIdentifier(String name, String type) {
        // The lookup is by name and type in context.getPackageName(); a result of 0 means not
        // found.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
