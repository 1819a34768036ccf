/*
 * Chains an init step to an order. On init success it places the order through the agent's
 * fallbackService, using the saved params and the holder's charge listener. On failure it passes
 * the code and message to that listener, if one is present.
 */
package com.valrovan.sdk.flow;

import com.google.gson.JsonObject;
import com.valrovan.sdk.open.CallbackHandler;

class FallbackOrderListener implements CallbackHandler.OnInitListener {

    final OrderHolder holder;
    final JsonObject params;

    FallbackOrderListener(OrderHolder holder, JsonObject params) {
        this.holder = holder;
        this.params = params;
    }

    @Override
    public void onFailure(int resultCode, String failureMessage) {
        if (holder.chargeListener != null) {
            holder.chargeListener.onFailure(resultCode, failureMessage);
        }
    }

    @Override
    public void onSuccess() {
        holder.agent.fallbackService.orderAndPay(holder.context, params, holder.chargeListener);
    }
}
