package com.valrovan.sdk.util;

import android.content.Context;
import android.content.res.Resources;

import com.valrovan.sdk.common.SdkState;

/**
 * Finds the fusion layer's resources by name in the app's package, through the activity the
 * agent keeps in SdkState.
 */
public class ResourceHelper {

    private static ResourceHelper instance;

    private final Context context;

    private ResourceHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ResourceHelper getInstance() {
        if (instance == null) {
            instance = new ResourceHelper(SdkState.currentActivity);
        }
        return instance;
    }

    public Resources getResources() {
        return context.getResources();
    }

    public int getStringId(String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
