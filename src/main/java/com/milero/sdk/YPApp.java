package com.milero.sdk;

import android.app.Application;

/**
 * The channel's application: keeps itself for the SDK's code that needs an application context.
 */
public class YPApp extends Application {

    private static YPApp instance;

    public static YPApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
