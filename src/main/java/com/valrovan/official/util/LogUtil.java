/*
 * Thin wrappers that log at info level through android.util.Log.
 */
package com.valrovan.official.util;

import android.util.Log;

import com.valrovan.official.common.Constant;

import java.util.Map;

public class LogUtil {

    public static class Info {
        public static void i(String tag, String msg) {
            Log.i(tag, msg);
        }
    }

    /**
     * Logs of data, kept while Constant.DEBUG is set.
     */
    public static class Data {
        /**
         * Copied from Constant.DEBUG when the class loads and public, so it can be changed later;
         * iMap does not read it.
         */
        public static boolean DEBUG = Constant.DEBUG;

        public static void iMap(String tag, String title, Map<String, String> map) {
            // The map is printed through its own toString.
            Log.i(tag, title + ": " + map);
        }
    }
}
