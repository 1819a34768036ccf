package com.milero.sdk.util;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "yp";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    /**
     * Logs the message with the file and line of the code that logs it.
     */
    public static void dwithLine(String msg) {
        StackTraceElement caller = new Throwable().getStackTrace()[1];
        Log.d(TAG, msg + " (" + caller.getFileName() + ":" + caller.getLineNumber() + ")");
    }
}
