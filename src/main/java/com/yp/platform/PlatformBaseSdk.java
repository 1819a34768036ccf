/*
 * Provides the shared part of a platform adapter. Lifecycle callbacks are logged and forwarded to
 * SdkCore and MutilSdk, and two signed server calls handle login and order creation. onCreate must
 * run first, since it stores the activity in mContext and initialises SdkCore, and both server
 * calls rely on that. Order creation stores the Payinfo under a request id and posts the server's
 * reply to a Handler. That Handler then calls the abstract requestOrderResult. Order reporting and
 * delayed order checks are passed on to ReportManager and SdkCore.
 */
package com.yp.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.milero.sdk.YPApp;
import com.milero.sdk.api.ApiUrlProvider;
import com.milero.sdk.bean.AppConfigInfo;
import com.milero.sdk.bean.AppInfo;
import com.milero.sdk.bean.UserInfo;
import com.milero.sdk.report.ReportManager;
import com.milero.sdk.cp.Payinfo;
import com.milero.sdk.cp.RoleInfo;
import com.milero.sdk.cp.SdkCore;
import com.milero.sdk.cp.listener.YPSdkListener;
import com.milero.sdk.http.HttpRequester;
import com.milero.sdk.sign.SignUtil;
import com.milero.sdk.manager.AccountManager;
import com.milero.sdk.net.HttpListener;
import com.milero.sdk.util.DeviceUtil;
import com.milero.sdk.util.LogUtil;
import com.milero.sdk.util.ToastUtil;
import com.milero.sdk.util.Utils;
import com.yp.mutil.MutilSdk;
import com.yp.mutilbase.RoleReportInfo;

import java.util.HashMap;
import java.util.Map;

public abstract class PlatformBaseSdk implements PlatformApi {
    public Context mContext;
    /**
     * Message code that marks the order reply for the handler below.
     */
    public final int PLATFORM_HANDLER_PAY_REQUEST_ORDER = 32769;
    /**
     * Holds the result of SdkCore.initSdk from onCreate; false until onCreate has run.
     */
    public boolean isSDKInitSuccess = false;

    public PlatformBaseSdk() {}

    @Override
    public void initApp(Context context) {
        log("[platform]:initApp");
        // Utils.isUseJrtt() supplies the isOpen switch handed to MutilSdk.
        MutilSdk.get().initApp(context, Utils.isUseJrtt());
    }

    @Override
    public void onCreate(Activity activity, YPSdkListener listener) {
        mContext = activity;
        log("[platform]:onCreate");
        SdkCore.get().setYPSdkListener(listener);
        // The activity's orientation and this adapter's platform id are passed to SdkCore, and the
        // success result is kept.
        isSDKInitSuccess = SdkCore.get().initSdk(activity, DeviceUtil.isLanscape(activity), getPlatformId());
        MutilSdk.get().onCreateActivity(activity);
    }

    @Override
    public void onResume(Activity activity) {
        log("[platform]:onResume");
        MutilSdk.get().onResume(activity);
    }

    @Override
    public void login() {
        log("[platform]:login");
        SdkCore.get().initMutilSdk();
    }

    @Override
    public void pay(Payinfo cpPayinfo) {
        // Only logs the amount. Order creation is available to overriding classes through
        // requestOrderFromYP.
        log("[platform]:pay:" + cpPayinfo.getAmount());
    }

    @Override
    public void roleCreate(RoleInfo roleInfo) {
    }

    @Override
    public void roleUpgrade(int roleLevel) {
        log("[platform]:leveup:" + roleLevel);
        MutilSdk.get().levelup(roleLevel);
    }

    @Override
    public void enterGame(RoleInfo roleInfo) {
        log("[platform]:setRole");
        // SdkCore keeps the role first. The same role data, plus the current account uid, is then
        // copied into a RoleReportInfo for MutilSdk.
        SdkCore.get().setRole(roleInfo);
        RoleReportInfo roleReportInfo = new RoleReportInfo();
        roleReportInfo.setRoleLevel(roleInfo.getRoleLevel());
        roleReportInfo.setRoleId(roleInfo.getRoleId());
        roleReportInfo.setRoleName(roleInfo.getRoleName());
        roleReportInfo.setUserId(AccountManager.get().getUid());
        roleReportInfo.setServerId(roleInfo.getServerId());
        roleReportInfo.setServerName(roleInfo.getServerName());
        MutilSdk.get().enterServer(roleReportInfo);
    }

    @Override
    public void logout() {
        log("[platform]:logout");
        SdkCore.get().logout();
    }

    @Override
    public void quit() {
        log("[platform]:quit");
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {
        log("[platform]:onSaveInstanceState");
    }

    @Override
    public void onRestart(Activity activity) {
        log("[platform]:onRestart");
    }

    @Override
    public void onDestroy(Activity activity) {
        log("[platform]:onDestroy");
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        log("[platform]:onNewIntent");
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        log("[platform]:onConfigurationChanged");
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        log("[platform]:onActivityResult");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        log("[platform]:onRequestPermissionsResult");
    }

    @Override
    public void onStart(Activity activity) {
        log("[platform]:onStart");
    }

    @Override
    public void onStop(Activity activity) {
        log("[platform]:onStop");
    }

    @Override
    public void onPause(Activity activity) {
        log("[platform]:onPause");
        MutilSdk.get().onPause(activity);
    }

    public void log(String str) {
        LogUtil.e(str);
    }

    /**
     * 获取渠道和App信息
     */
    public AppInfo getSDKCoreInfo() {
        // getSDKCoreInfo and getAppInfo return the same SdkCore object.
        return SdkCore.get().getAppInfo();
    }

    public AppConfigInfo getSDKConfigInfo() {
        return getSDKCoreInfo().getAppConfigInfo();
    }

    public AppInfo getAppInfo() {
        return SdkCore.get().getAppInfo();
    }

    public String getConfig(String key) {
        // Reads through Utils.getMetaData with the application instance rather than mContext, so
        // it does not depend on onCreate having run.
        return Utils.getMetaData(YPApp.getInstance(), key);
    }

    public UserInfo getUserInfo() {
        return AccountManager.get().getUser();
    }

    //与服务器交互方法 登陆
    public void loginToYP(Map<String, Object> params,HttpListener listener) {
        // Common params get the current time in seconds, e.g. 12345678 ms gives "12345". The
        // apitype is built from the platform name, e.g. name "abc" gives "abc_login".
        String url = ApiUrlProvider.getApiUrl();
        String timestamp = System.currentTimeMillis() / 1000 + "";
        SignUtil.addCommonParams(params, mContext, timestamp, "");
        //apitype login 登录 create_order获取订单号
        params.put("apitype", getPlatformName() + "_login");
        // channel_id must be in place before signing, because the sign is computed over the map as
        // it stands and then added as its own field.
        params.put("channel_id", getPlatformId());
        //对参数做签名校验
        String signString = SignUtil.sign(params);
        //为参数添加sign字段
        params.put("sign", signString);
        // The caller's listener gets the raw reply; unlike order creation, nothing goes through
        // handler.
        HttpRequester.request(url, params, "", getActivity(), listener);
    }
    public Activity getActivity() {
        // Requests are tied to the game activity held by SdkCore, not to mContext.
        return SdkCore.get().getGameActivity();
    }
    //渠道支付前先请求获得订单号
    public void requestOrderFromYP(final Payinfo payinfo,Map<String,Object> params) {
        String url = ApiUrlProvider.getApiUrl();
        // The request id is the current time in milliseconds and keys the Payinfo in
        // requestPayData. Another order requested in the same millisecond would replace that
        // entry.
        final String request_id = System.currentTimeMillis()+"";
        requestPayData.put(request_id,payinfo);
        String timestamp = System.currentTimeMillis() / 1000 + "";
        SignUtil.addCommonParams(params, mContext, timestamp, "");
        params.put("request_id",request_id);
        params.put("apitype", getPlatformName() + "_create_order");
        // A logged-in user must exist here, because user_id is read from getUserInfo().
        params.put("user_id", getUserInfo().getUser_id());
        params.put("money", payinfo.getAmount());
        params.put("app_order_id", payinfo.getCpOrderId());
        params.put("channel_id", getPlatformId());
        params.put("pay_type", getPlatformPayType());
        //对参数做签名校验
        String signString = SignUtil.sign(params);
        //为参数添加sign字段
        params.put("sign", signString);
        HttpRequester.request(url, params, "", getActivity(), new HttpListener() {
            @Override
            public void onSucceed(int responseId, String response, String source) {
                // Only responseId 0 is handled, and other ids produce no result. The source string
                // is posted to handler, so parsing and requestOrderResult run on the handler's
                // Looper thread.
                switch (responseId) {
                    case 0:
                        Message msg = Message.obtain();
                        msg.what = PLATFORM_HANDLER_PAY_REQUEST_ORDER;
                        msg.obj = source;
                        handler.sendMessage(msg);
                        break;
                }
            }

            @Override
            public void onFailed(int responseId, String response) {
                // A request failure reports request id "-1" with an empty order id and no extend
                // data.
                requestOrderResult("-1", "", null);
            }

        });
    }

    /**
     * Receives the server's request id, order id and optional extend object, or "-1" on failure.
     * Implementations can look up the Payinfo in requestPayData by request id.
     */
    public abstract void requestOrderResult(String request_id,String order_id,JSONObject extendInfo);

    /**
     * Filled by requestOrderFromYP; this class only adds entries.
     */
    public Map<String,Payinfo> requestPayData = new HashMap<>();

    //服务器请求回调
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // The no-argument Handler constructor runs at field initialisation, so this handler is
            // bound to the Looper of the thread that builds the object.
            if (msg.what == PLATFORM_HANDLER_PAY_REQUEST_ORDER){
                String response = (String) msg.obj;
                LogUtil.e(response);
                JSONObject object = JSON.parseObject(response);
                String order_id = "";
                JSONObject extendinfo = null;
                // ret 0 with a request_id gives the normal result. ret 0 without one only shows a
                // toast, and no result is delivered. Any other ret reports "-1" with an empty
                // order id.
                if (object.getInteger("ret")==0){
                    if (object.containsKey("request_id")){
                        String request_id = object.getString("request_id");
                        JSONObject data = object.getJSONObject("data");
                        order_id = data.getString("order_id");
                        // extend is optional; without it extendinfo stays null.
                        if (data.containsKey("extend")){
                            extendinfo = data.getJSONObject("extend");
                        }
                        requestOrderResult(request_id,order_id,extendinfo);
                    }
                    else{
                        ToastUtil.show(mContext, "缺少request id");
                    }
                }
                else{
                    requestOrderResult("-1",order_id,extendinfo);
                }
            }
        }
    };

    public void addOrderRecod(Payinfo payinfo){
        ReportManager.OrderReportInfo orderReportInfo = new ReportManager.OrderReportInfo();
        orderReportInfo.setUid(AccountManager.get().getUid());
        orderReportInfo.setOrderId(payinfo.getCpOrderId());
        orderReportInfo.setProductName(payinfo.getProductName());
        orderReportInfo.setProductId(payinfo.getProductId());
        orderReportInfo.setProductType("gift");
        orderReportInfo.setPayChannel("empty");
        orderReportInfo.setAmount(payinfo.getAmount());
        int jrttReportLimit = Utils.getJRTTReportLimit();
        // Reporting happens only when the amount reaches the limit. For example, with a limit of
        // 6, an amount of 6 is reported and queues checkPayDelay(60), while an amount of 5 does
        // neither.
        if (payinfo.getAmount() >= jrttReportLimit) {
            ReportManager.get().reportOrder(orderReportInfo);
            SdkCore.get().checkPayDelay(60);
        }
    }
    public void checkDelayOrder(){
        SdkCore.get().checkPayDelay(60);
    }
    public void checkImediatelyOrder(){
        // Besides the delayed check, asks SdkCore's handler to show the immediate order check
        // after 3000 ms.
        SdkCore.get().checkPayDelay(60);
        Message message = Message.obtain();
        message.what = SdkCore.HANDLER_CODE_SHOW_CHECK_ORDER_IMMEDIATELY;
        SdkCore.get().getHandler().sendMessageDelayed(message, 3000);
    }
}
