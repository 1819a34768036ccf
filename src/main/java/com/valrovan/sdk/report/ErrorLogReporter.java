/*
 * Sends an error message with its time and time zone as a fusion request through one shared,
 * eagerly created instance.
 */
package com.valrovan.sdk.report;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.valrovan.sdk.common.FusionRequest;
import com.valrovan.sdk.common.SdkConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends an error's message to the fusion server's bug report.
 */
public class ErrorLogReporter {

    private static final ErrorLogReporter instance = new ErrorLogReporter();

    public static ErrorLogReporter getInstance() {
        return instance;
    }

    public void upload(Activity activity, String msg, String time, String timeZone) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("msg", msg);
        params.put("time", time);
        params.put("time_zone", timeZone);
        FusionRequest<JsonObject> request = new FusionRequest<JsonObject>(activity, SdkConstants.ApiPaths.REPORT_BUG, params, JsonObject.class, null);
        // quiet turns a failure into a plain FusionException, and with no callback nobody hears
        // it, so a failed report raises nothing further here.
        request.quiet = true;
        request.execute();
    }
}
