package com.valrovan.sdk.flow;

/**
 * The game's user listener, as the dispatcher holds it.
 */
public interface OnUserListener {

    void onLoginSuccess(String account, String unionUid, String loginToken);

    void onLoginFailure(int errCode, String errMsg);

    void onLogout();
}
