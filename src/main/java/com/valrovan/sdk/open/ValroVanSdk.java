/*
 * Gives the game one shared entry object that forwards every call to a single SdkAgent. Activity
 * lifecycle and system callbacks are forwarded directly on the caller's thread. Flow calls are
 * wrapped in runOnUiThread on mMainActivity, so their outcome reaches the game only through the
 * listeners passed in; these are init, login, logout, role data, exit, charge, the mobile check,
 * phone binding and opening a web page. invokeMethod and getChannelLabel stay synchronous because
 * they return a value. getInstance must be called first; the agent is built once and reused.
 */
package com.valrovan.sdk.open;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.valrovan.sdk.flow.SdkAgent;
import com.valrovan.sdk.common.SdkState;
import com.valrovan.sdk.vo.AppInfo;
import com.valrovan.sdk.vo.GameRoleBean;

/**
 * SDK接口实现
 *
 */
public class ValroVanSdk {
    /**
     * Taken from SdkState.currentActivity, not from the constructor's argument, and used only as
     * the target of runOnUiThread; each call still passes its own Activity to the agent.
     */
    Activity mMainActivity;

    /**
     * Created once, with the first Activity given to getInstance, and shared by every method.
     */
    SdkAgent mAgent;

    private ValroVanSdk(Activity activity) {
        super();
        this.mAgent = new SdkAgent(activity);
        this.mMainActivity = SdkState.currentActivity;
    }

    private static ValroVanSdk sInstance;
    /**
     * 是否正在初始化
     */
    boolean initing = false;

    /**
     * 是否初始化成功
     */
    boolean initSucc = false;

    /**
     * Synchronized so that concurrent first calls build only one instance. On later calls the
     * activity argument is ignored: a second Activity passed after the first never reaches a new
     * SdkAgent.
     */
    public synchronized static ValroVanSdk getInstance(Activity activity) {
        if (sInstance == null) {
            sInstance = new ValroVanSdk(activity);
        }

        return sInstance;
    }

    public void scan(Activity activity, String isShowToast) {
        mAgent.scan(activity, isShowToast);
    }

    /**
     * Each lifecycle forwarder from here down to onSaveInstanceState calls the agent directly on
     * the caller's thread, with no runOnUiThread hop.
     */
    public void onCreate(Activity activity) {
        mAgent.onCreate(activity);
    }

    public void onStop(Activity activity) {
        mAgent.onStop(activity);
    }

    public void onDestroy(Activity activity) {
        mAgent.onDestroy(activity);
    }

    public void onResume(Activity activity) {
        mAgent.onResume(activity);
    }

    public void onPause(Activity activity) {
        mAgent.onPause(activity);
    }

    public void onStart(Activity activity) {
        mAgent.onStart(activity);
    }

    public void onRestart(Activity activity) {
        mAgent.onRestart(activity);
    }

    public void onNewIntent(Intent intent) {
        mAgent.onNewIntent(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mAgent.onActivityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        mAgent.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        mAgent.onConfigurationChanged(newConfig);
    }

    public void onSaveInstanceState(Bundle outState) {
        mAgent.onSaveInstanceState(outState);
    }


    public void valroVanInit(final Activity activity, final AppInfo appInfo,
                          final CallbackHandler.OnInitListener listener) {
        // runOnUiThread runs the action at once when called on the UI thread and queues it
        // otherwise, so the agent's init may not have started when this returns; completion is
        // reported only through listener.
        mMainActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                mAgent.valroVanInit(activity, appInfo, listener);
            }
        });

    }

    /**
     * 登录
     *
     */
    public void valroVanLogin(final Activity activity) {
        mMainActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                mAgent.valroVanLogin(activity);
            }
        });

    }

    public void valroVanLogout(final Activity activity) {

        mMainActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                mAgent.valroVanLogout(activity);
            }
        });

    }

    /**
     * Role updates are posted the same way, so a charge requested right after setRoleData from the
     * same thread runs after it on the UI thread.
     */
    public void setRoleData(final Context mContext, final GameRoleBean roleData) {
        mMainActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                mAgent.setRoleData(mContext, roleData);
            }
        });
    }


    /**
     * 退出游戏
     */
    @Deprecated
    public void ValroVanExit(Activity activity, final CallbackHandler.OnExitListener listener) {
        // Deprecated alias that only delegates to valroVanExit.
        valroVanExit(activity, listener);
    }

    public void valroVanExit(final Activity activity, final CallbackHandler.OnExitListener listener) {
        mMainActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                mAgent.valroVanExit(activity, listener);
            }
        });

    }

    /**
     * 开始充值
     */
    public void valroVanCharge(final Context context, final String orderId,
                            final String cpGoodName, final long gold, final String cpServerNo,
                            final String cpRoleName, final String cpRolelevel, final boolean cpIsFixed,
                            final String ext, final CallbackHandler.OnChargeListener listener) {
        // The shorter overloads fill the missing productId and productDesc with empty strings and
        // end in the twelve-argument version, the only one that reaches the agent; this call, for
        // example, becomes productId "" and productDesc "".
        valroVanCharge(context, orderId, cpGoodName, gold, cpServerNo, cpRoleName, cpRolelevel, cpIsFixed, ext, "", "", listener);
    }

    /**
     * 开始充值
     */
    public void valroVanCharge(final Context context, final String orderId,
                            final String cpGoodName, final long gold, final String cpServerNo,
                            final String cpRoleName, final String cpRolelevel, final boolean cpIsFixed,
                            final String ext, final String productId, final CallbackHandler.OnChargeListener listener) {
        valroVanCharge(context, orderId, cpGoodName, gold, cpServerNo, cpRoleName, cpRolelevel, cpIsFixed, ext, productId, "", listener);
    }

    /**
     * 开始充值
     */
    public void valroVanCharge(final Context context, final String orderId,
                            final String cpGoodName, final long gold, final String cpServerNo,
                            final String cpRoleName, final String cpRolelevel, final boolean cpIsFixed,
                            final String ext, final String productId, final String productDesc, final CallbackHandler.OnChargeListener listener) {
        // All order values are final captures, so the posted Runnable sends exactly the values
        // given here once it runs on the UI thread.
        mMainActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                mAgent.valroVanCharge(context, orderId, cpGoodName, gold,
                        cpServerNo, cpRoleName, cpRolelevel, cpIsFixed, ext, productId, productDesc, listener);
            }
        });

    }


    /**
     * 调用渠道其他接口
     */
    public Object valroVanInvokeMethod(Activity activity, String invokeFun,
                                    String returnJson) {
        // Unlike the flow calls, this runs on the caller's thread, because the agent's result is
        // returned directly as an Object.
        return mAgent.invokeMethod(activity, invokeFun, returnJson);
    }

    public void valroVanVerifiMobile(Context context,
                                  final CallbackHandler.OnVerifiMobileListener listener) {
        mMainActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // context is captured without final; this compiles because the method never
                // reassigns it.
                mAgent.valroVanVerifiMobile(context, listener);
            }
        });
    }

    public void valroVanBindPhone(Activity activity) {
        mMainActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                mAgent.valroVanBindPhone(activity);
            }
        });
    }

    public void valrovanOpenWeb(Activity activity, String url) {
        mMainActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                mAgent.valrovanOpenWeb(activity, url);
            }
        });
    }

    /**
     * Also synchronous, so the caller gets the label at once.
     */
    public String getChannelLabel(Activity activity) {
        return mAgent.getChannelLabel(activity);
    }

    @SuppressWarnings("javadoc")
    @Deprecated
    private String getVertifyKey() {
        return mAgent.getVerifyKey();
    }

    @SuppressWarnings("javadoc")
    private String getVerifyKey() {
        return mAgent.getVerifyKey();
    }

    @SuppressWarnings("javadoc")
    @Deprecated
    private boolean isVertify() {
        return mAgent.isVerify();
    }

    @SuppressWarnings("javadoc")
    private boolean isVerify() {
        return mAgent.isVerify();
    }

    @SuppressWarnings("javadoc")
    private String getH5Url() {
        return mAgent.getH5Url();
    }
}
