package com.valrovan.official.rx;

import com.valrovan.official.exception.ValroVanException;

/**
 * The answer of a request to the official server, on the main thread.
 */
public interface IResponse<T> {

    void onStart();

    void onComplete(T response);

    void onError(ValroVanException e);
}
