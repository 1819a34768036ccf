/*
 * Reads the activity's current resource configuration, so it reflects the orientation at call
 * time.
 */
package com.milero.sdk.util;

import android.app.Activity;
import android.content.res.Configuration;

public class DeviceUtil {

    public static boolean isLanscape(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
