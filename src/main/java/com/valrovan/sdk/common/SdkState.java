/*
 * Static, process-wide holder for SDK session and device state: login identity, the host key,
 * cached update responses, URLs, current role and screen metrics. Other classes read and write
 * these fields directly, with no synchronization. Battery level and charging status are tracked by
 * a receiver registered for the sticky ACTION_BATTERY_CHANGED broadcast. Initialization is judged
 * by initResult being non-null, not by the initialized flag.
 */
package com.valrovan.sdk.common;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.valrovan.sdk.dto.CheckCompatUpdateResponse;
import com.valrovan.sdk.dto.CheckDiffUpdateResponse;
import com.valrovan.sdk.dto.CheckUpdateResponse;
import com.valrovan.sdk.vo.InitResult;

public class SdkState {

    public static boolean initialized = false;

    public static String channel;

    /**
     * Key into ApiHosts.HOSTS_BY_LOCALE; a null or unknown value makes the locale lookup fall back
     * to the "cn" host list.
     */
    public static String host;

    public static String sessionToken;

    public static String userId;

    public static InitResult initResult;

    public static String deviceToken;

    /**
     * FusionException passes this to the error-log uploader and to the time zone lookup.
     */
    public static Activity currentActivity;

    public static float screenWidth;
    public static float screenHeight;
    public static float density;
    public static String lastError;
    public static String language;
    public static String cloudGame;
    @Deprecated
    public static CheckUpdateResponse cachedUpdateResponse;
    @Deprecated
    public static CheckDiffUpdateResponse cachedDiffUpdateResponse;
    public static CheckCompatUpdateResponse cachedCompatUpdateResponse;
    public static String cachedString;

    public static String serverUrl;

    public static String orderUrl;

    public static String loginUrl;

    public static String payUrl;

    public static String notifyUrl;

    public static String packageName;
    public static String versionName;
    public static String buildNumber;

    public static String roleId;

    public static String serverId;

    public static String gameName;

    public static long lastTimestamp;

    public static String defaultValue = "0";

    /**
     * Checks initResult, not the initialized flag; the two are set separately, so they can
     * disagree.
     */
    public static boolean isInitialized() {
        return SdkState.initResult != null;
    }

    //手机电量百分比
    public static int batteryLevel;
    //是否在充电
    public static boolean charging;
    //电池信息广播接收器
    private static BatteryReceiver batteryReceiver;

    /**
     * Because the broadcast is sticky, registering delivers the current battery state at once.
     * Each call creates a new receiver and overwrites the stored reference, so
     * unregisterBatteryReceiver removes only the one stored last.
     */
    public static void registerBatteryReceiver(Context context) {
        IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        batteryReceiver = new BatteryReceiver();
        context.registerReceiver(batteryReceiver, batteryFilter);
    }

    /**
     * An exception from unregistering, such as for a receiver never registered, is printed and
     * swallowed.
     */
    public static void unregisterBatteryReceiver(Context context) {
        try {
            context.unregisterReceiver(batteryReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static class BatteryReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            int rawLevel = intent.getExtras().getInt(BatteryManager.EXTRA_LEVEL);
            int scale = intent.getExtras().getInt(BatteryManager.EXTRA_SCALE);
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
            // Converts to a percentage with integer division: level 45 on scale 50 gives 4500 / 50
            // = 90, and 37 on 40 gives 3700 / 40 = 92.
            int level = (rawLevel * 100) / scale;
            SdkState.batteryLevel = level;
            // Only the CHARGING status counts; FULL, DISCHARGING and every other status set
            // charging to false.
            if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
                SdkState.charging = true;
            } else {
                SdkState.charging = false;
            }
        }
    }

}
