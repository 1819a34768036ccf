/*
 * Wraps a caller's charge listener, forwarding success and failure unchanged. After a success it
 * also reports the order id and amount from the request parameters to PayTracker. The caller is
 * notified before tracking runs, so a tracking exception never reaches it.
 */
package com.valrovan.sdk.flow;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.valrovan.sdk.open.CallbackHandler;
import com.valrovan.sdk.report.PayTracker;
import com.valrovan.sdk.vo.PayResult;

import org.json.JSONObject;

class ChargeForwardListener implements CallbackHandler.OnChargeListener {

    final OrderHolder source;
    final CallbackHandler.OnChargeListener listener;
    final JsonObject params;

    ChargeForwardListener(OrderHolder source, CallbackHandler.OnChargeListener listener, JsonObject params) {
        this.source = source;
        this.listener = listener;
        this.params = params;
    }

    @Override
    public void onSuccess(PayResult result) {
        // The caller's listener is optional; when it is null, notification is skipped but tracking
        // still runs.
        if (listener != null) {
            listener.onSuccess(result);
        }
        // Report the paid order once the payment succeeded
        JSONObject jsonParams = null;
        try {
            jsonParams = new JSONObject();
            // Reads order_id and cp_amount from the request and sends them as order_id and amount.
            // A missing key makes get return null, so the call throws; the catch below swallows
            // that and nothing is tracked.
            jsonParams.put("order_id", params.get("order_id").getAsString());
            jsonParams.put("amount", params.get("cp_amount").getAsString());
            // Casts source.context to Activity; a non-Activity context throws ClassCastException
            // inside the try, and tracking is skipped.
            PayTracker.getInstance(source.context).trackPay((Activity) source.context, jsonParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int type, String error) {
        if (listener != null) {
            listener.onFailure(type, error);
        }
    }

}
