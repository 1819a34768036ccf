/*
 * Collects the listener interfaces the game implements, and the static entry points that platforms
 * call to report login and logout results. Login success and failure go straight to
 * SdkCallbackDispatcher; failure may show a toast first. Logout clears the shared login state in
 * SdkState and ValroVanContext before it dispatches. The two setters wrap the game's public
 * listeners in the flow package's own listener types, so the dispatcher holds adapters that
 * forward each call unchanged.
 */
package com.valrovan.sdk.open;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.Toast;

import com.valrovan.official.common.ValroVanContext;
import com.valrovan.official.vo.UserBean;
import com.valrovan.sdk.common.SdkState;
import com.valrovan.sdk.flow.SdkCallbackDispatcher;
import com.valrovan.sdk.vo.PayResult;

import org.json.JSONObject;

/**
 * SDK回调接口统一管理类
 *
 */
public class CallbackHandler {

    /**
     * 初始化回调接口
     *
     */
    public interface OnInitListener {
        /**
         * 初始化成功
         */
        public void onSuccess();

        /**
         * 初始化失败
         */
        public void onFailure(int errCode, String errMsg);
    }

    /**
     * SDK用户回调接口
     *
     */
    public interface OnUserListener {
        /**
         * 成功回调
         */
        public void onLoginSuccess(String account, String unionUid,
                                   String loginToken);

        /**
         * 失败回调
         *
         * @param errCode 错误码
         * @param errMsg  错误信息
         */
        public void onLoginFailure(int errCode, String errMsg);


        /**
         * 切换账户回调
         */
        public void onLogout();

    }

    /**
     * Platforms with no exit flow of their own, and ValroVanPlatform before init, report onGameExit
     * directly. The game then has to close itself.
     */
    public interface OnExitListener {
        /**
         * 渠道自定义退出
         */
        public void onChannelExit();

        /**
         * 游戏退出
         */
        public void onGameExit();
    }

    /**
     * 支付回调接口
     *
     */
    public interface OnChargeListener {
        /**
         * 成功回调
         */
        public void onSuccess(PayResult payResult);

        /**
         * 失败回调
         *
         * @param errCode 错误码
         * @param errMsg  错误信息
         */
        public void onFailure(int errCode, String errMsg);
    }

    /**
     * 协议回调接口
     *
     */
    public interface OnProtocolListener {
        /**
         * 成功回调
         */
        public void onGetSuccess(boolean showAgreement, String agreement);

        /**
         * 失败回调
         *
         * @param errCode 错误码
         * @param errMsg  错误信息
         */
        public void onGetFailure(int errCode, String errMsg);
    }

    /**
     * 手机号验证回调接口
     *
     */
    public interface OnVerifiMobileListener {

        /**
         * Called when the mobile check passes; unlike onFailure, it carries no data.
         */
        public void onSuccess();

        /**
         * 失败回调
         *
         * @param errCode 错误码
         * @param errMsg  错误信息
         */
        public void onFailure(int errCode, String errMsg);

    }


    /**
     * Platform code calls this once a login has produced account, unionUid and loginToken; the
     * values reach the dispatcher unchanged, with no toast or state change here.
     */
    public static void onLoginSuccess(String account, String unionUid, String loginToken) {
        SdkCallbackDispatcher.dispatchLoginSuccess(account, unionUid, loginToken);
    }


    /**
     * The toast is opt-in through a boolean meta-data entry named isShowToast in the app's
     * manifest; the dispatcher is called whether or not the toast is shown.
     */
    public static void onLoginFailure(int errCode, String errMsg) {
        boolean isShowToast = false;
        try {
            ApplicationInfo appInfo = ValroVanContext.context.getPackageManager()
                    .getApplicationInfo(ValroVanContext.context.getPackageName(),
                            PackageManager.GET_META_DATA);
            isShowToast = appInfo.metaData.getBoolean("isShowToast", false);
            Log.e("lnsdk", "存在配置isShowToast: " + isShowToast);
        } catch (Exception e) {
            // Any failure while reading the flag lands here and keeps the toast off, for example a
            // package lookup error or an app with no meta-data at all.
            isShowToast = false;
            Log.e("lnsdk", "isShowToast获取错误: " + isShowToast);
            e.printStackTrace();
        }

        if (isShowToast)
            Toast.makeText(ValroVanContext.context, errMsg, Toast.LENGTH_SHORT)
                    .show();

        SdkCallbackDispatcher.dispatchLoginFailure(errCode,errMsg);
    }

    /**
     * After a logout there is no player: neither the fusion login's nor the official one.
     */
    public static void onLogoutSuccess() {
        // State is cleared before dispatchLogout, so a listener that reads SdkState or
        // ValroVanContext during onLogout already sees no user.
        SdkState.userId = null;
        SdkState.sessionToken = null;
        ValroVanContext.isLogin = false;
        // An empty UserBean rather than null, so code that reads currentUser after logout still
        // gets an object.
        ValroVanContext.currentUser = new UserBean();
        SdkCallbackDispatcher.dispatchLogout();
    }

    /**
     * Adapts the game's listener to the flow package's OnUserListener; each of the three calls is
     * forwarded with its arguments unchanged.
     */
    public static void setOnUserListener(final OnUserListener listener) {
        SdkCallbackDispatcher.setOnUserListener(new com.valrovan.sdk.flow.OnUserListener() {
            @Override
            public void onLogout() {
                listener.onLogout();
            }

            @Override
            public void onLoginSuccess(String account, String unionUid, String loginToken) {
                listener.onLoginSuccess(account, unionUid, loginToken);
            }

            @Override
            public void onLoginFailure(int errCode, String errMsg) {
                listener.onLoginFailure(errCode, errMsg);
            }
        });
    }


    /**
     * Receives JSON strings from compat calls; the adapter that setCompatListener installs hands
     * the returned Object back to the dispatcher.
     */
    public interface ValroVanCompatListener {
        /**
         * 兼容回调函数
         */
        public Object callback(String returnJson);
    }

    /**
     * 乐牛接口回调 compat 其他接口字符串回调兼容
     */
    public static Object compatCallback(String account, String unionUid,
                                        String loginToken, JSONObject extJson) {
        // extJson travels with the login values to the dispatcher, and whatever the dispatcher
        // returns becomes the caller's result.
        return SdkCallbackDispatcher.dispatchCompatCallback(account, unionUid, loginToken, extJson);
    }


    /**
     * 乐牛接口回调字符串
     */
    public static void setCompatListener(final ValroVanCompatListener listener) {
        // Same adapter pattern as setOnUserListener, except that the listener's return value is
        // passed back.
        SdkCallbackDispatcher.setCompatListener(new com.valrovan.sdk.flow.ValroVanCompatListener() {
            @Override
            public Object callback(String returnJson) {
                return listener.callback(returnJson);
            }
        });
    }

}
