/*
 * Same chaining as FallbackOrderListener but through the agent's orderService. Init success places
 * the order with the saved params and the holder's charge listener; init failure is passed to that
 * listener when one exists.
 */
package com.valrovan.sdk.flow;

import com.google.gson.JsonObject;
import com.valrovan.sdk.open.CallbackHandler;

class ServiceOrderListener implements CallbackHandler.OnInitListener {

    final OrderHolder holder;
    final JsonObject params;

    ServiceOrderListener(OrderHolder holder, JsonObject params) {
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
        holder.agent.orderService.orderAndPay(holder.context, params, holder.chargeListener);
    }
}
