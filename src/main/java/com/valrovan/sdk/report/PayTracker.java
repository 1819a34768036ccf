/*
 * Turns a paid order's JSON into form fields and posts them to the fusion pay check through a
 * lazily created shared instance.
 */
package com.valrovan.sdk.report;

import android.app.Activity;
import android.content.Context;

import com.google.gson.JsonObject;
import com.valrovan.sdk.common.FusionRequest;
import com.valrovan.sdk.common.SdkConstants;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Reports paid orders to the fusion server's pay check.
 */
public class PayTracker {

    private static PayTracker instance;

    private PayTracker() {
    }

    public static synchronized PayTracker getInstance(Context context) {
        if (instance == null) {
            instance = new PayTracker();
        }
        return instance;
    }

    /**
     * Only top-level keys are copied, each as optString text: the number 6 becomes "6", true
     * becomes "true", and a nested object becomes its JSON text. With no callback, the answer and
     * any error go unheard.
     */
    public void trackPay(Activity activity, JSONObject order) {
        Map<String, String> params = new HashMap<String, String>();
        for (Iterator<String> keys = order.keys(); keys.hasNext(); ) {
            String key = keys.next();
            params.put(key, order.optString(key));
        }
        FusionRequest.post(activity, SdkConstants.ApiPaths.PAY_CHECK, params, JsonObject.class, null);
    }
}
