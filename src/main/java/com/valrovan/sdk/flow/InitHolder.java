package com.valrovan.sdk.flow;

import com.valrovan.sdk.open.CallbackHandler;

/**
 * One init's state between its two halves, the platform's init and the fusion init: whichever
 * ends last reports to the game's listener.
 */
class InitHolder {
    final SdkAgent agent;
    final CallbackHandler.OnInitListener listener;
    /** The platform's init has ended. */
    boolean finished;
    /** The fusion init has ended and waits for the platform. */
    boolean waiting;
    int errorCode;
    String errorMessage;

    InitHolder(SdkAgent agent, CallbackHandler.OnInitListener listener) {
        this.agent = agent;
        this.listener = listener;
    }
}
