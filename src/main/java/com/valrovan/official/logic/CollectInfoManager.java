/*
 * Sends one error report to the official server as a post with no response callback. getInstance
 * hands every caller the same shared instance.
 */
package com.valrovan.official.logic;

import android.content.Context;

import com.google.gson.JsonObject;
import com.valrovan.official.common.Constant;
import com.valrovan.official.rx.ApiRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the SDK's errors to the official server's bug report.
 */
public class CollectInfoManager {

    private static final CollectInfoManager instance = new CollectInfoManager();

    public static CollectInfoManager getInstance() {
        return instance;
    }

    public void saveBugInfo(Context context, String msg, String time, String netType, boolean isCrash) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("msg", msg);
        params.put("time", time);
        params.put("net_type", netType);
        // The crash flag is sent as "1" for true and "0" for false.
        params.put("is_crash", isCrash ? "1" : "0");
        ApiRequest.post(Constant.Api.REPORT_BUG, params, JsonObject.class, null, true);
    }
}
