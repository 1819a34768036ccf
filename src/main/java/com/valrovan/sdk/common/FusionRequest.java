/*
 * Runs one form POST to the fusion server in LoadingTask's background step and hands the parsed
 * answer, or an exception, to a Callback in the result step. doInBackground adds app_id and uuid
 * to the parameters and then walks the host list. A connection failure moves on to the next host,
 * while any answer, good or bad, ends the walk. fail writes the error fields in the background
 * step, and onPostExecute reads them to pick the exception type.
 */
package com.valrovan.sdk.common;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.milero.sdk.http.HttpRequester;
import com.valrovan.sdk.exception.ApiException;
import com.valrovan.sdk.exception.FusionException;
import com.valrovan.sdk.exception.ServiceException;
import com.valrovan.sdk.uuid.PrefsUuidStore;
import com.valrovan.sdk.uuid.SqliteUuidStore;
import com.valrovan.sdk.uuid.UuidStore;

import java.io.IOException;
import java.util.Map;
import java.util.UUID;

/**
 * A POST of form parameters to the fusion server. The hosts of getHostsForLocale() are tried in
 * turn until one answers; the answer's JSON is read into the given type.
 */
public class FusionRequest<T> extends LoadingTask<Void, Void, Object> {

    /**
     * The app id the game gave at init, sent with every request once it is known.
     */
    public static String appId;

    /**
     * Joined onto each host's url by plain concatenation to form the request URL.
     */
    private final String path;
    private final Map<String, String> params;
    private final Class<T> type;
    private final Callback<T> callback;
    /**
     * A quiet request's failures are not reported again (the error report itself is one).
     */
    public boolean quiet;

    private int errorCode;
    private String errorMessage;
    /**
     * URL of the last host tried, kept for the exception.
     */
    private String errorUrl;
    private Throwable error;
    /**
     * Set only when a host answered with a non-zero code; it picks ServiceException over
     * ApiException.
     */
    private boolean serviceError;

    public FusionRequest(Context context, String path, Map<String, String> params, Class<T> type, Callback<T> callback) {
        super(context);
        this.path = path;
        // The caller's map is stored as it is, and doInBackground writes app_id and uuid into it.
        this.params = params;
        this.type = type;
        this.callback = callback;
    }

    public static <T> void post(Context context, String path, Map<String, String> params, Class<T> type, Callback<T> callback) {
        new FusionRequest<T>(context, path, params, type, callback).execute();
    }

    @Override
    protected Object doInBackground(Void... voids) {
        // Without an appId, app_id is not sent at all.
        if (!TextUtils.isEmpty(appId)) {
            params.put("app_id", appId);
        }
        // Every request carries the device uuid from uuid(), which is created on first use.
        params.put("uuid", uuid(mContext));
        for (ApiHosts.Host host : SdkConstants.ApiPaths.getHostsForLocale()) {
            errorUrl = host.url + path;
            String body;
            try {
                // The host timeout is in seconds and is scaled to milliseconds: a timeout of 15
                // becomes 15000.
                body = HttpRequester.post(errorUrl, params, host.timeout * 1000, host.proxyHost);
            } catch (IOException e) {
                // -103 marks a connection failure and continue tries the next host, so when all
                // hosts fail, the last host's error and URL are the ones reported.
                fail(-103, SdkConstants.ResStrings.httpConnectError, e);
                continue;
            }
            try {
                JsonObject answer = JsonParser.parseString(body).getAsJsonObject();
                // A missing code counts as 0, so an answer without one is read as success.
                int code = answer.has("code") ? answer.get("code").getAsInt() : 0;
                if (code != 0) {
                    String msg = answer.has("msg") ? answer.get("msg").getAsString() : SdkConstants.ResStrings.httpServerError;
                    // The raw body is kept as the cause so it reaches the exception.
                    fail(code, msg, new IllegalStateException(body));
                    serviceError = true;
                    // A rejection by the server is final: later hosts are not tried.
                    return null;
                }
                return new Gson().fromJson(answer, type);
            } catch (RuntimeException e) {
                fail(-104, SdkConstants.ResStrings.httpJsonError, e);
                return null;
            }
        }
        // Reached when no host gave any body: the error fields hold the last connection failure,
        // or their defaults when the host list is empty.
        return null;
    }

    private void fail(int code, String message, Throwable throwable) {
        errorCode = code;
        errorMessage = message;
        error = throwable;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onPostExecute(Object result) {
        // LoadingTask's own post-step runs before the callback.
        super.onPostExecute(result);
        if (result == null) {
            FusionException exception;
            // quiet is tested first, so a quiet request's failure is a plain FusionException with
            // no URL or cause, even when the server rejected it.
            if (quiet) {
                exception = new FusionException(errorCode, errorMessage);
            } else if (serviceError) {
                exception = new ServiceException(errorCode, errorMessage, errorUrl, error);
            } else {
                exception = new ApiException(errorCode, errorMessage, errorUrl, error);
            }
            if (callback != null) {
                callback.onError(exception);
            }
        } else if (callback != null) {
            // The cast holds because doInBackground returns only null or Gson's instance of type.
            callback.onResult((T) result);
        }
        // onDone follows onResult or onError in both outcomes.
        if (callback != null) {
            callback.onDone();
        }
    }

    /**
     * The device uuid: the one in SQLite, else the one in the preferences; with neither, a new
     * one is saved in both.
     */
    static String uuid(Context context) {
        // SQLite is read first and the preferences only when SQLite has nothing. A uuid found only
        // in the preferences is returned without being copied into SQLite.
        UuidStore sqlite = SqliteUuidStore.getInstance(context);
        UuidStore prefs = PrefsUuidStore.getInstance(context);
        String uuid = sqlite.getUuid();
        if (TextUtils.isEmpty(uuid)) {
            uuid = prefs.getUuid();
        }
        if (TextUtils.isEmpty(uuid)) {
            // A fresh random uuid is written to both stores, so the next call finds it in SQLite.
            uuid = UUID.randomUUID().toString();
            sqlite.saveUuid(uuid);
            prefs.saveUuid(uuid);
        }
        return uuid;
    }
}
