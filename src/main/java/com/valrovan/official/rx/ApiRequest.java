/*
 * Sends a form POST to the official server on a new background thread and returns the answer on
 * the main thread. post calls onStart on the caller's thread, adds app_id and access_token to the
 * caller's map, and then tries each host of Constant.Api.getHosts() in order until one returns a
 * body. deliver parses that body: a code of 0, or no code at all, is read into the given type for
 * onComplete. Any other code, no body, or unreadable JSON becomes a ValroVanException for onError.
 */
package com.valrovan.official.rx;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.milero.sdk.http.HttpRequester;
import com.valrovan.official.common.Constant;
import com.valrovan.official.common.HostList;
import com.valrovan.official.common.ValroVanContext;
import com.valrovan.official.exception.ValroVanException;

import java.io.IOException;
import java.util.Map;

/**
 * A POST of form parameters to the official server. The hosts of Constant.Api.getHosts() are
 * tried in turn until one answers; an answer whose code is 0 is read into the given type.
 */
public class ApiRequest {

    /**
     * Not quiet, so a failure carries the URL and its cause.
     */
    public static <T> void post(String path, Map<String, String> params, Class<T> type, IResponse<T> listener) {
        post(path, params, type, listener, false);
    }

    /**
     * A quiet request's failures are not collected again (the error report itself is one).
     */
    public static <T> void post(final String path, final Map<String, String> params, final Class<T> type,
                                final IResponse<T> listener, final boolean quiet) {
        if (listener != null) {
            listener.onStart();
        }
        // These puts change the caller's own map and overwrite any keys of the same name; the
        // worker thread then reads that map.
        if (ValroVanContext.appInfo != null) {
            params.put("app_id", ValroVanContext.appInfo.getAppId());
        }
        // ValroVanContext.initResultBean must be non-null here; a null or empty token is simply
        // not sent.
        if (!TextUtils.isEmpty(ValroVanContext.initResultBean.access_token)) {
            params.put("access_token", ValroVanContext.initResultBean.access_token);
        }
        // Created before the thread starts, so the answer always goes to the main looper, whatever
        // thread called post.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = null;
                String body = null;
                IOException failure = null;
                // The first host that returns without an IOException wins, and break leaves url at
                // that host. If every host fails, body stays null and url and failure hold the
                // last host's values. For example, if hosts A and B both fail, deliver gets B's
                // URL and B's exception. An empty host list leaves all three null.
                for (HostList.Host host : Constant.Api.getHosts()) {
                    url = host.url + path;
                    try {
                        // host.timeout is multiplied by 1000 before it is passed to the call.
                        body = HttpRequester.post(url, params, host.timeout * 1000, host.proxyHost);
                        break;
                    } catch (IOException e) {
                        failure = e;
                    }
                }
                final String answerUrl = url;
                final String answer = body;
                final IOException error = failure;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(answerUrl, answer, error, type, listener, quiet);
                    }
                });
            }
        }).start();
    }

    private static <T> void deliver(String url, String body, IOException failure, Class<T> type, IResponse<T> listener, boolean quiet) {
        ValroVanException error;
        // -103 means no host returned a body.
        if (body == null) {
            error = quiet ? new ValroVanException(-103, Constant.Message.HTTP_CONNECT_ERROR)
                    : new ValroVanException(-103, Constant.Message.HTTP_CONNECT_ERROR, url, failure);
        } else {
            try {
                JsonObject answer = JsonParser.parseString(body).getAsJsonObject();
                // A body without a code field counts as success.
                int code = answer.has("code") ? answer.get("code").getAsInt() : 0;
                if (code == 0) {
                    if (listener != null) {
                        listener.onComplete(new Gson().fromJson(answer, type));
                    }
                    return;
                }
                // A non-zero code keeps the server's own code, with its msg or the generic
                // server-error text as the message.
                error = new ValroVanException(code, answer.has("msg") ? answer.get("msg").getAsString() : Constant.Message.HTTP_SERVER_ERROR);
            } catch (RuntimeException e) {
                error = quiet ? new ValroVanException(-104, Constant.Message.HTTP_JSON_ERROR)
                        : new ValroVanException(-104, Constant.Message.HTTP_JSON_ERROR, url, e);
            }
        }
        if (listener != null) {
            listener.onError(error);
        }
    }
}
