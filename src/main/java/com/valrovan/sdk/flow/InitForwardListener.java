/*
 * Records the outcome of an init call on a shared InitHolder and reports it at once when a caller
 * is already waiting. Otherwise finished and the error fields are left on the holder for later
 * reading.
 */
package com.valrovan.sdk.flow;

import com.valrovan.sdk.open.CallbackHandler;

class InitForwardListener implements CallbackHandler.OnInitListener {
    final InitHolder holder;

    InitForwardListener(InitHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess() {
        this.holder.agent.initOk = true;

        this.holder.finished = true;

        // Success reaches the caller only when agent.ready is also true. If it is not, the caller
        // gets onFailure with whatever errorCode and errorMessage the holder already holds, which
        // may never have been set.
        if (this.holder.waiting && this.holder.agent.ready) {
            this.holder.listener.onSuccess();
        } else if (this.holder.waiting && !this.holder.agent.ready) {
            this.holder.listener.onFailure(this.holder.errorCode, this.holder.errorMessage);
        }
    }

    @Override
    public void onFailure(int type, String error) {
        // The error is stored before finished is set, so a later reader that sees finished also
        // finds the code and message.
        this.holder.errorCode = type;
        this.holder.errorMessage = error;
        this.holder.agent.initOk = false;
        this.holder.finished = true;
        if (this.holder.waiting)
            this.holder.listener.onFailure(this.holder.errorCode, this.holder.errorMessage);
    }
}
