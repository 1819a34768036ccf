package com.milero.sdk.cp;

/**
 * The result codes the channel's listener receives.
 */
public enum YPCode {
    CODE_SUCCESS,
    CODE_INIT_FAIL,
    CODE_LOGOUT_FAIL,
    CODE_ORDER_FAIL,
    CODE_PAY_FAIL
}
