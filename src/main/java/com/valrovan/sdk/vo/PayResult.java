package com.valrovan.sdk.vo;

/**
 * A successful payment, as the game hears of it.
 */
public class PayResult {
}
