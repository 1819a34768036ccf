/*
 * Sends form-encoded POST requests with HttpURLConnection. request runs post on a new thread and
 * posts the outcome to the main looper: the body as both response and source with id 0, or the
 * exception text with id -1 when an IOException occurs.
 */
package com.milero.sdk.http;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.milero.sdk.net.HttpListener;
import com.milero.sdk.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * POSTs form parameters to a server.
 */
public class HttpRequester {

    /**
     * Used for both the connect and the read timeout of request's calls, 15 seconds each.
     */
    private static final int TIMEOUT_MILLIS = 15000;

    /**
     * Sends the request on a thread of its own and answers the listener on the main thread.
     */
    public static void request(final String url, final Map<String, Object> params, final String tag, Activity activity, final HttpListener listener) {
        // Created before the thread starts, so both callbacks land on the main thread whichever
        // thread calls request.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String body = post(url, params, TIMEOUT_MILLIS, null);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            // Both arguments carry the same body; SdkCore's Answer parses the
                            // third.
                            listener.onSucceed(0, body, body);
                        }
                    });
                } catch (final IOException e) {
                    LogUtil.e(tag + " " + url + ": " + e);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailed(-1, e.toString());
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * POSTs the parameters as a form and returns the answer's text; hostHeader, where set, is
     * sent as the Host header.
     */
    public static String post(String url, Map<String, ?> params, int timeoutMillis, String hostHeader) throws IOException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            // Only values are URL-encoded, as UTF-8, and a null value becomes empty, e.g. {a=1,
            // b=null} gives a=1&b= in the map's iteration order.
            form.append(form.length() == 0 ? "" : "&").append(entry.getKey()).append('=')
                    .append(URLEncoder.encode(entry.getValue() == null ? "" : String.valueOf(entry.getValue()), "UTF-8"));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(timeoutMillis);
            conn.setReadTimeout(timeoutMillis);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // An empty or null hostHeader leaves the Host header to HttpURLConnection's default.
            if (!TextUtils.isEmpty(hostHeader)) {
                conn.setRequestProperty("Host", hostHeader);
            }
            try (OutputStream out = conn.getOutputStream()) {
                out.write(form.toString().getBytes("UTF-8"));
            }
            // getInputStream throws an IOException for an HTTP error status, so such answers reach
            // request's failure branch.
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // Reads until end of stream, when read returns -1.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
                return bytes.toString("UTF-8");
            }
        } finally {
            // Disconnect runs on both the success and the exception path.
            conn.disconnect();
        }
    }
}
