package com.milero.sdk.util;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "yp";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
