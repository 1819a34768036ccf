package com.milero.sdk.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.milero.sdk.YPApp;

/**
 * Reads the channel's settings from the application's manifest meta-data.
 */
public class Utils {

    /**
     * The meta-data value as text, or null where it is missing.
     */
    public static String getMetaData(Context context, String key) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean isWifiAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Whether the report SDK is switched on ("use_jrtt").
     */
    public static boolean isUseJrtt() {
        return Boolean.parseBoolean(getMetaData(YPApp.getInstance(), "use_jrtt"));
    }

    /**
     * The amount in yuan from which an order is reported ("jrtt_report_limit", 0 where unset).
     */
    public static int getJRTTReportLimit() {
        String limit = getMetaData(YPApp.getInstance(), "jrtt_report_limit");
        return limit == null ? 0 : Integer.parseInt(limit);
    }
}
