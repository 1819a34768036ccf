/*
 * Bridges a platform base SDK to the SdkCore singleton: each login, logout, role, payment and
 * resume/pause override runs the superclass version first and then forwards the same call to
 * SdkCore.get(). Callers get one shared instance from get(), and the app id and key are read
 * lazily from config. onCreate also warns the user with a toast when the base initialization flag
 * is false after the superclass setup.
 */
package com.lib.platform.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.milero.sdk.cp.Payinfo;
import com.milero.sdk.cp.RoleInfo;
import com.milero.sdk.cp.SdkCore;
import com.milero.sdk.cp.listener.YPSdkListener;
import com.milero.sdk.util.ToastUtil;
import com.yp.platform.PlatformBaseSdk;

public class YPSdk extends PlatformBaseSdk {
    private String appid = null;
    private String appkey = null;
    private static YPSdk masterSDK = null;
    private Handler handler = new Handler();

    /**
     * Returns the shared instance, creating it whenever the static field is still null.
     */
    public static YPSdk get() {
        if (masterSDK == null) {
            synchronized (YPSdk.class) {
                masterSDK = new YPSdk();
            }
        }
        return masterSDK;
    }

    /**
     * Reads the s_appid config entry on first use and caches it; a null or empty result is fetched
     * again on the next call.
     */
    private String getAppid() {
        if (TextUtils.isEmpty(appid)) {
            appid = getConfig("s_appid");
        }
        return appid;
    }

    private String getAppkey() {
        if (TextUtils.isEmpty(appkey)) {
            appkey = getConfig("s_appkey");
        }
        return appkey;
    }

    @Override
    public String getPlatformPayType() {
        return "";
    }

    @Override
    public boolean hadQuitUI() {
        return true;
    }

    @Override
    public void initApp(Context appContext) {
        super.initApp(appContext);
    }

    @Override
    public String getPlatformId() {
        return "0";
    }

    @Override
    public String getPlatformName() {
        return "yp";
    }

    @Override
    public String getPlatformVersion() {
        return "";
    }

    @Override
    public void requestOrderResult(String orderId, String sid, JSONObject extraParams) {

    }

    @Override
    public void onCreate(Activity activity, YPSdkListener _listener) {
        super.onCreate(activity, _listener);

        // The flag is read only after super.onCreate returns, so the warning reflects whatever
        // state the base setup left.
        if (!isSDKInitSuccess) {
            ToastUtil.show(activity, "未初始化成功");
        }
    }

    @Override
    public void login() {
        super.login();
        SdkCore.get().login();
    }

    @Override
    public void enterGame(RoleInfo roleInfo) {
        super.enterGame(roleInfo);
        SdkCore.get().setRole(roleInfo);
    }

    @Override
    public void logout() {
        super.logout();
        SdkCore.get().logout();
    }

    @Override
    public void roleUpgrade(int roleLevel) {
        super.roleUpgrade(roleLevel);
        SdkCore.get().updateRoleLevel(roleLevel);
    }

    @Override
    public void pay(Payinfo payinfo) {
        super.pay(payinfo);
        SdkCore.get().pay(payinfo);
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        SdkCore.get().onResume();
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        SdkCore.get().onPause();
    }

    @Override
    public void quit() {
        super.quit();
    }
}
