/*
 * Keeps the game's user listener in one static field and forwards login success, login failure and
 * logout to it. Until setOnUserListener is called, or after it is called with null, those calls
 * are dropped without error. The init, exit and charge interfaces are declared here, but this
 * class has no method that calls them.
 */
package com.valrovan.official.open;

/**
 * The official SDK's callbacks to the game, and the user listener the game sets.
 */
public class CallbackHelper {

    public interface OnInitListener {
        void onSuccess();

        void onFailure(int errCode, String errMsg);
    }

    public interface OnUserListener {
        void onLogout();

        void onLoginSuccess(String account, String unionUid, String loginToken);

        void onLoginFailure(int errCode, String errMsg);
    }

    public interface OnExitListener {
        void onChannelExit();

        void onGameExit();
    }

    public interface OnChargeListener {
        void onSuccess();

        void onFailure(int errCode, String errMsg);
    }

    /**
     * Static, so one listener serves the whole process, and each setOnUserListener call replaces
     * the one before it.
     */
    private static OnUserListener userListener;

    public static void setOnUserListener(OnUserListener listener) {
        userListener = listener;
    }

    public static void onLoginSuccess(String account, String unionUid, String loginToken) {
        if (userListener != null) {
            userListener.onLoginSuccess(account, unionUid, loginToken);
        }
    }

    public static void onLoginFailure(int errCode, String errMsg) {
        if (userListener != null) {
            userListener.onLoginFailure(errCode, errMsg);
        }
    }

    public static void onLogout() {
        if (userListener != null) {
            userListener.onLogout();
        }
    }
}
