package com.valrovan.sdk.util;

import android.content.Context;

import java.util.TimeZone;

public class DeviceUtil {

    /**
     * The device's time zone as its offset from UTC in whole hours, 8 for China.
     */
    public static int getTimeZone(Context context) {
        return TimeZone.getDefault().getRawOffset() / 3600000;
    }
}
