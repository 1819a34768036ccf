package com.valrovan.sdk.flow;

/**
 * The game's compat listener: hears a JSON text and answers with any value.
 */
public interface ValroVanCompatListener {

    Object callback(String returnJson);
}
