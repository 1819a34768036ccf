/*
 * Writes debug logs only while SdkConstants.debug is set, and error logs always, through the
 * shared logger instance.
 */
package com.valrovan.sdk.util;

import android.util.Log;

import com.valrovan.sdk.common.SdkConstants;

public class LogUtil {

    public static final LogUtil logger = new LogUtil();

    /**
     * Logs only while SdkConstants.debug is set.
     */
    public void log(String tag, String msg) {
        if (SdkConstants.debug) {
            Log.d(tag, msg);
        }
    }

    /**
     * Logs at error level whatever the debug flag says.
     */
    public void print(String tag, String msg) {
        Log.e(tag, msg);
    }
}
