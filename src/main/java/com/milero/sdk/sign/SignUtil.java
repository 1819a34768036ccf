package com.milero.sdk.sign;

import android.content.Context;
import android.text.TextUtils;

import com.milero.sdk.YPApp;
import com.milero.sdk.util.Utils;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Signs the YP server's requests with the app key (s_appkey).
 */
public class SignUtil {

    /**
     * Adds what every request carries: the app id, the time and, where one is given, the
     * session id.
     */
    public static void addCommonParams(Map<String, Object> params, Context context, String timestamp, String sessionId) {
        params.put("app_id", Utils.getMetaData(context, "s_appid"));
        params.put("timestamp", timestamp);
        if (!TextUtils.isEmpty(sessionId)) {
            params.put("session_id", sessionId);
        }
    }

    /**
     * The md5 of "key=value" pairs in key order (a null value as ""), joined by "&amp;",
     * followed by the app key. A "sign" already among the parameters is left out.
     */
    public static String sign(Map<String, ?> params) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, ?> entry : new TreeMap<String, Object>(params).entrySet()) {
            if (!"sign".equals(entry.getKey())) {
                text.append(text.length() == 0 ? "" : "&").append(entry.getKey()).append('=')
                        .append(entry.getValue() == null ? "" : entry.getValue());
            }
        }
        text.append(Utils.getMetaData(YPApp.getInstance(), "s_appkey"));
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
