package com.valrovan.sdk.flow;

import android.content.Context;

import com.valrovan.sdk.open.CallbackHandler;

/**
 * One charge: where it was made and who hears its result.
 */
class OrderHolder {
    final SdkAgent agent;
    final Context context;
    CallbackHandler.OnChargeListener chargeListener;

    OrderHolder(SdkAgent agent, Context context) {
        this.agent = agent;
        this.context = context;
    }
}
