/*
 * Carries out the game's SDK calls by forwarding them to one platform object, orderService. A
 * second one, fallbackService, is used only for payments when the fusion init's answer enables pay
 * fail-over. Init runs the platform's init and the fusion server's init request side by side,
 * sharing one InitHolder. Shared state lives in static SdkState and ValroVanContext fields and in
 * initOk, ready and platformInfo, which valroVanCharge reuses to initialise a platform late.
 * invokeMethod reaches the public methods by name.
 */
package com.valrovan.sdk.flow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.valrovan.activity.RequestPermissionActivity;
import com.valrovan.official.activity.BindActivity;
import com.valrovan.official.common.Constant;
import com.valrovan.official.common.ValroVanContext;
import com.valrovan.official.exception.ValroVanException;
import com.valrovan.official.rx.ApiRequest;
import com.valrovan.official.rx.IResponse;
import com.valrovan.sdk.common.BasePlatform;
import com.valrovan.sdk.common.Callback;
import com.valrovan.sdk.common.FusionRequest;
import com.valrovan.sdk.common.SdkConstants;
import com.valrovan.sdk.common.SdkState;
import com.valrovan.sdk.dto.InitResponse;
import com.valrovan.sdk.exception.FusionException;
import com.valrovan.sdk.open.CallbackHandler;
import com.valrovan.sdk.platform.PlatformCreater;
import com.valrovan.sdk.vo.AppInfo;
import com.valrovan.sdk.vo.GameRoleBean;
import com.valrovan.sdk.vo.InitResult;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * What the game's calls do: the channel platform runs them, with the official platform kept to
 * take over payments when the fusion server says so.
 */
public class SdkAgent {

    /**
     * The platform that takes login, logout, role data, exit, payment and every lifecycle call.
     */
    final BasePlatform orderService;
    /**
     * Initialised and used only inside valroVanCharge when fail-over is on; it receives no
     * lifecycle calls.
     */
    final BasePlatform fallbackService;
    /** The platform's init went through. */
    boolean initOk;
    /** The fusion init went through. */
    boolean ready;

    /**
     * Empty until valroVanInit fills it. A charge that must initialise a platform reuses these
     * same three properties.
     */
    private Properties platformInfo = new Properties();

    public SdkAgent(Activity activity) {
        // Both static contexts point at this activity from construction on; valroVanCharge later
        // initialises platforms against SdkState.currentActivity.
        SdkState.currentActivity = activity;
        ValroVanContext.context = activity;
        Constant.Message.init();
        orderService = PlatformCreater.createPlatform();
        fallbackService = PlatformCreater.createDefaultPlatform();
    }

    /**
     * Whether the fusion init answered.
     */
    public static boolean isFusionSdk() {
        return SdkState.isInitialized();
    }

    /**
     * Checks the game's app info, then runs the platform's init and the fusion init; the one
     * that ends last tells the game.
     */
    public void valroVanInit(Activity activity, AppInfo appInfo, CallbackHandler.OnInitListener listener) {
        // Loaded before the checks, because their failure messages come from ResStrings.
        SdkConstants.ResStrings.initialize();
        // Both checks report -1 and return before any state below is touched.
        if (TextUtils.isEmpty(appInfo.getAppId())) {
            listener.onFailure(-1, SdkConstants.ResStrings.initNoAppId);
            return;
        }
        if (TextUtils.isEmpty(appInfo.getAppKey())) {
            listener.onFailure(-1, SdkConstants.ResStrings.initNoAppSecret);
            return;
        }
        SdkState.host = appInfo.getHost();
        ValroVanContext.host = appInfo.getHost();
        SdkState.language = appInfo.getLanguage();
        SdkState.cloudGame = appInfo.getCloudGame();
        // From here on, every FusionRequest carries app_id.
        FusionRequest.appId = appInfo.getAppId();
        // Paired with the unregister in onDestroy.
        SdkState.registerBatteryReceiver(activity);
        platformInfo = new Properties();
        platformInfo.setProperty("ln_appid", appInfo.getAppId());
        platformInfo.setProperty("ln_appkey", appInfo.getAppKey());
        platformInfo.setProperty("ln_fusion_ver", SdkConstants.version);

        // The holder is the only link between the two halves, which may end in either order.
        final InitHolder holder = new InitHolder(this, listener);
        // The platform's init is started before the fusion request, and neither waits for the
        // other.
        orderService.init(activity, platformInfo, new InitForwardListener(holder));
        Map<String, String> params = new HashMap<String, String>();
        params.put("language", appInfo.getLanguage());
        FusionRequest.post(activity, SdkConstants.ApiPaths.INITIALIZE, params, InitResponse.class, new Callback<InitResponse>() {
            @Override
            public void onResult(InitResponse result) {
                // initResult is stored before fusionInitDone, so a success report finds it set.
                SdkState.initResult = InitResult.parse(result);
                fusionInitDone(holder, 0, null);
            }

            @Override
            public void onError(FusionException exception) {
                fusionInitDone(holder, exception.getErrorCode(), exception.getMessage());
            }

            @Override
            public void onDone() {
            }
        });
    }

    /**
     * The fusion init ended, with code 0 or its error. Ending after the platform's init, it
     * tells the game; else it leaves that to InitForwardListener.
     */
    void fusionInitDone(InitHolder holder, int code, String message) {
        // ready reflects the latest fusion init only. On success, the holder's error fields keep
        // whatever was already stored there.
        ready = code == 0;
        if (!ready) {
            holder.errorCode = code;
            holder.errorMessage = message;
        }
        // If the platform hasn't finished, this only marks waiting and reports nothing. If the
        // platform has finished and both inits went through, onSuccess is called. Otherwise
        // onFailure gets the holder's code; for example, a fusion answer with code 500 gives
        // onFailure(500, its message).
        if (!holder.finished) {
            holder.waiting = true;
        } else if (ready && initOk) {
            holder.listener.onSuccess();
        } else {
            holder.listener.onFailure(holder.errorCode, holder.errorMessage);
        }
    }

    public void valroVanLogin(Activity activity) {
        // Login, logout, role data and exit go to orderService alone, whatever its init state.
        orderService.login(activity);
    }

    public void valroVanLogout(Activity activity) {
        orderService.logout(activity);
    }

    public void setRoleData(Context context, GameRoleBean roleData) {
        orderService.setRoleData(context, roleData);
    }

    public void valroVanExit(Activity activity, CallbackHandler.OnExitListener listener) {
        orderService.exit(activity, listener);
    }

    /**
     * Orders and pays through the channel platform (initialising it first where its init has
     * not gone through), or through the official platform when the fusion init asks for the
     * fail-over. A paid order is reported to the fusion server.
     */
    public void valroVanCharge(Context context, String orderId, String cpGoodName, long gold, String cpServerNo,
                               String cpRoleName, String cpRolelevel, boolean cpIsFixed, String ext, String productId,
                               String productDesc, CallbackHandler.OnChargeListener listener) {
        // gold is sent twice, as gold and as cp_amount, with the same value.
        JsonObject order = new JsonObject();
        order.addProperty("cp_order_id", orderId);
        order.addProperty("cp_goodName", cpGoodName);
        order.addProperty("gold", gold);
        order.addProperty("cp_amount", gold);
        order.addProperty("cp_serverNo", cpServerNo);
        order.addProperty("cp_roleName", cpRoleName);
        order.addProperty("cp_rolelevel", cpRolelevel);
        order.addProperty("cp_isFixed", cpIsFixed);
        order.addProperty("ext", ext);
        order.addProperty("product_id", productId);
        order.addProperty("product_desc", productDesc);
        OrderHolder holder = new OrderHolder(this, context);
        // The wrapping listener is stored on the holder before the branch is chosen, so each
        // branch can reach it through holder.
        holder.chargeListener = new ChargeForwardListener(holder, listener, order);
        // Fail-over is tested first, and isPayFailOver() is asked only when isInitialized() holds.
        // Next, a platform whose init hasn't gone through is initialised again before paying.
        // Otherwise the order goes straight to orderService.
        if (SdkState.isInitialized() && SdkState.initResult.isPayFailOver()) {
            // The fallback platform is initialised anew on every fail-over charge.
            fallbackService.init(SdkState.currentActivity, platformInfo, new FallbackOrderListener(holder, order));
        } else if (!initOk) {
            orderService.init(SdkState.currentActivity, platformInfo, new ServiceOrderListener(holder, order));
        } else {
            orderService.orderAndPay(context, order, holder.chargeListener);
        }
    }

    /**
     * Calls this agent's public method of that name, handing it the activity and the JSON text
     * where it takes them; an unknown name gives null.
     */
    public Object invokeMethod(Activity activity, String name, String json) {
        // getMethods lists public methods only, inherited ones included. The declaring-class test
        // keeps only SdkAgent's own, and the first name match wins.
        for (Method method : getClass().getMethods()) {
            if (!method.getName().equals(name) || method.getDeclaringClass() != SdkAgent.class) {
                continue;
            }
            Class<?>[] types = method.getParameterTypes();
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                // String parameters get json, Activity or Context parameters get activity, and all
                // others get null. For example, scan(Activity, String) gets (activity, json), and
                // valroVanVerifiMobile gets a null listener.
                args[i] = types[i] == String.class ? json : Activity.class.isAssignableFrom(types[i]) || types[i] == Context.class ? activity : null;
            }
            try {
                // A static method such as isFusionSdk works too, since the receiver is ignored. A
                // void method also returns null, so null doesn't tell a miss from a call. A
                // primitive parameter given null makes invoke throw, which lands in the catch.
                return method.invoke(this, args);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * The channel's label, the manifest meta-data "ln_channel".
     */
    public String getChannelLabel(Activity activity) {
        try {
            // Null when the manifest has no meta-data block or the package can't be found.
            Bundle metaData = activity.getPackageManager()
                    .getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData == null ? null : metaData.getString("ln_channel");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * This and the next two getters read the fusion init's answer as InitResult.parse kept it.
     */
    public String getVerifyKey() {
        return SdkState.initResult.getVertifyKey();
    }

    public boolean isVerify() {
        return SdkState.initResult.isVertify();
    }

    public String getH5Url() {
        return SdkState.initResult.getH5Url();
    }

    /**
     * Whether the player (the official SDK's user, else the fusion login's) has bound a mobile.
     */
    public void valroVanVerifiMobile(Context context, final CallbackHandler.OnVerifiMobileListener listener) {
        // A player who is not logged in fails at once with -1, before any request.
        if (!ValroVanContext.isLogin) {
            listener.onFailure(-1, Constant.Message.PAY_DISABLE_MESSAGE);
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        // The uid comes from ValroVanContext.currentUser only.
        params.put("union_uid", ValroVanContext.currentUser.getUnion_uid());
        ApiRequest.post(Constant.Api.IS_BIND_MOBILE, params, JsonObject.class, new IResponse<JsonObject>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(JsonObject response) {
                // Only is_bind equal to the text "1" counts as bound; any other value fails with
                // -1 and a fixed message.
                if ("1".equals(response.getAsJsonObject("data").get("is_bind").getAsString())) {
                    listener.onSuccess();
                } else {
                    listener.onFailure(-1, "未绑定手机");
                }
            }

            @Override
            public void onError(ValroVanException e) {
                listener.onFailure(e.getErrorCode(), e.getMessage());
            }
        });
    }

    public void valroVanBindPhone(Activity activity) {
        activity.startActivity(new Intent(activity, BindActivity.class));
    }

    public void valrovanOpenWeb(Activity activity, String url) {
        // Opens the url with whatever app handles ACTION_VIEW for it.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public void scan(Activity activity, String isShowToast) {
        RequestPermissionActivity.startScan(activity, isShowToast);
    }

    public void onCreate(Activity activity) {
        // Lifecycle calls reach orderService only; fallbackService gets none.
        orderService.onCreate(activity);
    }

    public void onStart(Activity activity) {
        orderService.onStart(activity);
    }

    public void onRestart(Activity activity) {
        orderService.onRestart(activity);
    }

    public void onResume(Activity activity) {
        orderService.onResume(activity);
    }

    public void onPause(Activity activity) {
        orderService.onPause(activity);
    }

    public void onStop(Activity activity) {
        orderService.onStop(activity);
    }

    public void onDestroy(Activity activity) {
        orderService.onDestroy(activity);
        // Undoes the battery receiver registered in valroVanInit.
        SdkState.unregisterBatteryReceiver(activity);
    }

    public void onNewIntent(Intent intent) {
        orderService.onNewIntent(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        orderService.onActivityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        orderService.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Neither platform keeps state of its own across a configuration change.
     */
    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}
