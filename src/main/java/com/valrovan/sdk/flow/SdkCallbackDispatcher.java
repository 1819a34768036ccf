/*
 * Keeps one static user listener and one compat listener and forwards platform results to them.
 * Each setter replaces the previous listener, and a dispatch with no listener set does nothing.
 */
package com.valrovan.sdk.flow;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands the platforms' results to the listeners the game set.
 */
public class SdkCallbackDispatcher {

    private static OnUserListener userListener;
    private static ValroVanCompatListener compatListener;

    public static void setOnUserListener(OnUserListener listener) {
        userListener = listener;
    }

    public static void setCompatListener(ValroVanCompatListener listener) {
        compatListener = listener;
    }

    public static void dispatchLoginSuccess(String account, String unionUid, String loginToken) {
        if (userListener != null) {
            userListener.onLoginSuccess(account, unionUid, loginToken);
        }
    }

    public static void dispatchLoginFailure(int errCode, String errMsg) {
        if (userListener != null) {
            userListener.onLoginFailure(errCode, errMsg);
        }
    }

    public static void dispatchLogout() {
        if (userListener != null) {
            userListener.onLogout();
        }
    }

    /**
     * The compat listener hears the four values as one JSON object and its answer is returned;
     * with no listener, null.
     */
    public static Object dispatchCompatCallback(String account, String unionUid, String loginToken, JSONObject extJson) {
        if (compatListener == null) {
            return null;
        }
        // org.json drops a key whose value is null, so a null account leaves "account" out. With
        // non-null values the text reads {"account":…,"union_uid":…,"login_token":…,"ext":{…}}.
        JSONObject json = new JSONObject();
        try {
            json.put("account", account);
            json.put("union_uid", unionUid);
            json.put("login_token", loginToken);
            json.put("ext", extJson);
        } catch (JSONException e) {
            // put throws the checked JSONException only for non-finite numbers, which none of
            // these values is, so it is rethrown unchecked.
            throw new IllegalStateException(e);
        }
        return compatListener.callback(json.toString());
    }
}
