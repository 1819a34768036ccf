/*
 * Generic result contract with separate success, error and completion callbacks.
 */
package com.valrovan.sdk.common;

import com.valrovan.sdk.exception.FusionException;

/**
 * 回调interface
 */
public interface Callback<T> {

    void onResult(T result);

    void onError(FusionException exception);

    void onDone();

}
