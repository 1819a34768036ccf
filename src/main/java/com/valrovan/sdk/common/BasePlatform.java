package com.valrovan.sdk.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valrovan.official.common.ValroVanContext;
import com.valrovan.sdk.dto.LoginResponse;
import com.valrovan.sdk.exception.FusionException;
import com.valrovan.sdk.open.CallbackHandler;
import com.valrovan.sdk.vo.GameRoleBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

/**
 * A platform the fusion layer runs: its login is exchanged at the fusion login, and its
 * payments are ordered at the fusion server before the platform pays them.
 */
public abstract class BasePlatform {

    /** The order being paid, as the platform's pay reads it. */
    protected PayParams valroVanPayParams = new PayParams();

    public abstract void init(Activity activity, Properties appInfo, CallbackHandler.OnInitListener listener);

    public abstract void login(Activity activity);

    public abstract void logout(Activity activity);

    public abstract void exit(Activity activity, CallbackHandler.OnExitListener listener);

    public abstract void setRoleData(Context context, GameRoleBean bean);

    public abstract void onCreate(Activity activity);

    public abstract void onStop(Activity activity);

    public abstract void onDestroy(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onStart(Activity activity);

    public abstract void onRestart(Activity activity);

    public abstract void onNewIntent(Intent intent);

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    /**
     * The fusion login's parameters from what the platform's login answered.
     */
    protected abstract JSONObject getLoginParam(String... args) throws JSONException;

    /**
     * Pays the order the fusion server created (its answer's data merged into the order).
     */
    protected abstract void parseOrderAndPay(Context context, JsonObject jsonObject, CallbackHandler.OnChargeListener listener);

    protected void doFusionSdkLogin(Activity activity, String... args) {
        doFusionSdkLogin(activity, true, null, args);
    }

    /**
     * Exchanges the platform's login at the fusion login. The game hears the fusion user, or,
     * with a callback, the callback hears the answer; a refused exchange is a login failure.
     */
    protected void doFusionSdkLogin(Activity activity, boolean showLoading, final Callback<LoginResponse> callback, String... args) {
        Map<String, String> params = new HashMap<String, String>();
        try {
            JSONObject param = getLoginParam(args);
            for (Iterator<String> keys = param.keys(); keys.hasNext(); ) {
                String key = keys.next();
                params.put(key, param.getString(key));
            }
        } catch (JSONException e) {
            CallbackHandler.onLoginFailure(-1, SdkConstants.ResStrings.platformLoginFail);
            return;
        }
        FusionRequest<LoginResponse> request = new FusionRequest<LoginResponse>(activity, SdkConstants.ApiPaths.LOGIN, params, LoginResponse.class, new Callback<LoginResponse>() {
            @Override
            public void onResult(LoginResponse result) {
                SdkState.userId = result.data.getUnion_uid();
                SdkState.sessionToken = result.data.getToken();
                if (ValroVanContext.currentUser.getType() == 0) {
                    // Unless the official login screens logged a user in (they give it a login type), the official calls act for the latest fusion login's player.
                    ValroVanContext.currentUser.setUnion_uid(SdkState.userId);
                    ValroVanContext.isLogin = true;
                }
                if (callback != null) {
                    callback.onResult(result);
                } else {
                    CallbackHandler.onLoginSuccess(result.data.getAccount(), result.data.getUnion_uid(), result.data.getToken());
                }
            }

            @Override
            public void onError(FusionException exception) {
                if (callback != null) {
                    callback.onError(exception);
                } else {
                    CallbackHandler.onLoginFailure(exception.getErrorCode(), exception.getMessage());
                }
            }

            @Override
            public void onDone() {
                if (callback != null) {
                    callback.onDone();
                }
            }
        });
        request.setCancelAble(showLoading);
        request.execute();
    }

    /**
     * Orders at the fusion server, then has the platform pay the order; a failed order request
     * fails the charge.
     */
    public void orderAndPay(final Context context, final JsonObject order, final CallbackHandler.OnChargeListener listener) {
        Map<String, String> params = new HashMap<String, String>();
        for (Map.Entry<String, JsonElement> entry : order.entrySet()) {
            params.put(entry.getKey(), entry.getValue().isJsonNull() ? "" : entry.getValue().getAsString());
        }
        FusionRequest.post(context, SdkConstants.ApiPaths.PAY_REQUEST, params, JsonObject.class, new Callback<JsonObject>() {
            @Override
            public void onResult(JsonObject result) {
                for (Map.Entry<String, JsonElement> entry : result.getAsJsonObject("data").entrySet()) {
                    order.add(entry.getKey(), entry.getValue());
                }
                valroVanPayParams.orderId = order.get("order_id").getAsString();
                valroVanPayParams.gold = order.get("gold").getAsString();
                valroVanPayParams.cpGoodName = order.get("cp_goodName").getAsString();
                valroVanPayParams.serverNo = order.get("cp_serverNo").getAsString();
                valroVanPayParams.cpRoleLevel = order.get("cp_rolelevel").getAsString();
                parseOrderAndPay(context, order, listener);
            }

            @Override
            public void onError(FusionException exception) {
                if (listener != null) {
                    listener.onFailure(exception.getErrorCode(), SdkConstants.ResStrings.payRequestFail);
                }
            }

            @Override
            public void onDone() {
            }
        });
    }

    /**
     * The order being paid: from the fusion server's order and the role the game set.
     */
    public static class PayParams {
        String orderId;
        String gold;
        String cpGoodName;
        String serverNo;
        String cpRoleLevel;
        String roleId;
        String roleName;

        public void loadGameRoleBean(GameRoleBean bean) {
            roleId = bean.getRoleid();
            roleName = bean.getRolename();
        }

        public String getOrderId() {
            return orderId;
        }

        /** In fen. */
        public String getGold() {
            return gold;
        }

        public String getCpGoodName() {
            return cpGoodName;
        }

        public String getServerNo() {
            return serverNo;
        }

        public String getCpRoleLevel() {
            return cpRoleLevel;
        }

        public String getRoleId() {
            return roleId;
        }

        public String getRoleName() {
            return roleName;
        }
    }
}
