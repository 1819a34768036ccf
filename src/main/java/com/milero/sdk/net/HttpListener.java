package com.milero.sdk.net;

/**
 * The answer of a request to the YP server, on the main thread: responseId 0 with the answer's
 * text, or a failed connection.
 */
public interface HttpListener {

    void onSucceed(int responseId, String response, String source);

    void onFailed(int responseId, String response);
}
