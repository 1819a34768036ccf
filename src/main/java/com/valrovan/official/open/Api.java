/*
 * The game's entry point into the official SDK, reached through a shared instance from
 * getInstance. Init fills ValroVanContext with the activity, host, language, cloud-game value and
 * app info, then asks the server and records the init status. Login, charge and role data all read
 * that shared state, so init must succeed, and a user must log in, before they can work. Logout
 * resets the shared user, onCreate stores the current activity, and onDestroy removes the login
 * banner.
 */
package com.valrovan.official.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valrovan.official.activity.QuickLoginActivity;
import com.valrovan.official.common.Constant;
import com.valrovan.official.common.ValroVanContext;
import com.valrovan.official.exception.ValroVanException;
import com.valrovan.official.logic.LoginSuccessViewManger;
import com.valrovan.official.rx.ApiRequest;
import com.valrovan.official.rx.IResponse;
import com.valrovan.official.util.PreferencesHelper;
import com.valrovan.official.vo.AppInfo;
import com.valrovan.official.vo.GameRoleBean;
import com.valrovan.official.vo.InitialResult;
import com.valrovan.official.vo.UserBean;

import java.util.HashMap;
import java.util.Map;

/**
 * The official SDK's API: init, the login screen, logout, exit, role data and charge.
 */
public class Api {

    private static final Api instance = new Api();

    public static Api getInstance() {
        return instance;
    }

    /**
     * Keeps the game's activity and app info, loads the messages, then asks the official server
     * for the init result.
     */
    public void valroVanInit(Activity activity, AppInfo appInfo, final CallbackHelper.OnInitListener listener) {
        ValroVanContext.context = activity;
        ValroVanContext.host = appInfo.getHost();
        ValroVanContext.language = appInfo.getLanguage();
        // A null cloud-game value leaves the earlier ValroVanContext.clound_game in place, and
        // that is the value the request below sends.
        if (appInfo.getClound_game() != null) {
            ValroVanContext.clound_game = appInfo.getClound_game();
        }
        ValroVanContext.appInfo = appInfo;
        // Messages load after the context is stored, the same order valroVanLogin follows before
        // it reads a message.
        Constant.Message.init();
        Map<String, String> params = new HashMap<String, String>();
        params.put("ad_ver", appInfo.getAdVer());
        params.put("language", appInfo.getLanguage());
        params.put("clound_game", ValroVanContext.clound_game);
        ApiRequest.post(Constant.Api.INIT, params, JsonObject.class, new IResponse<JsonObject>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(JsonObject response) {
                // Only the data member of the answer is parsed into InitialResult. The status is
                // set before the listener hears of success, so the listener can already rely on
                // isInitSucc.
                ValroVanContext.initResultBean = new Gson().fromJson(response.get("data"), InitialResult.class);
                ValroVanContext.initStatus = ValroVanContext.INIT_SUCC;
                listener.onSuccess();
            }

            @Override
            public void onError(ValroVanException e) {
                // A failed init leaves INIT_FAIL, and valroVanLogin will then refuse to open the
                // login screen.
                ValroVanContext.initStatus = ValroVanContext.INIT_FAIL;
                listener.onFailure(e.getErrorCode(), e.getMessage());
            }
        });
    }

    /**
     * Opens the login screen; before a successful init the login fails with the loaded message.
     */
    public void valroVanLogin(Activity activity) {
        if (!ValroVanContext.isInitSucc()) {
            // The context is stored and the messages loaded here too, so LOGIN_INIT_FAIL can be
            // read even if init never ran.
            ValroVanContext.context = activity;
            Constant.Message.init();
            // Code -1 marks a failure decided locally, as in valroVanCharge.
            CallbackHelper.onLoginFailure(-1, Constant.Message.LOGIN_INIT_FAIL);
            return;
        }
        QuickLoginActivity.startLogin(activity);
    }

    public void valroVanLogout(Activity activity) {
        ValroVanContext.isLogin = false;
        // A fresh UserBean replaces the user instead of null, so later reads such as
        // getUnion_uid() do not hit a null reference.
        ValroVanContext.currentUser = new UserBean();
        // The logout flag is kept in preferences, so it outlives this process.
        new PreferencesHelper(activity, Constant.Persistence.DATA_PREFERENCE_AUTO_LOGIN).setBoolean(Constant.Persistence.IS_LOGOUT, true);
        CallbackHelper.onLogout();
    }

    /**
     * Asks the player to confirm; confirmed, the game hears onChannelExit, cancelled, nothing.
     */
    public void ValroVanExit(Activity activity, final CallbackHelper.OnExitListener listener) {
        // The cancel button has no listener, so it only dismisses the dialog. The exit listener is
        // called only when the player confirms.
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏吗？")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onChannelExit();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Sends the role to the official server with the logged-in user.
     */
    public void setRoleData(Context context, GameRoleBean role) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("union_uid", ValroVanContext.currentUser.getUnion_uid());
        params.put("balance", role.getBalance());
        params.put("channel", role.getChannel());
        params.put("level", role.getLevel());
        params.put("mount", role.getMount());
        params.put("partyname", role.getPartyname());
        params.put("roleid", role.getRoleid());
        params.put("rolename", role.getRolename());
        params.put("server_id", role.getServer_id());
        params.put("sex", role.getSex());
        params.put("sword", role.getSword());
        params.put("type", role.getType());
        params.put("vip", role.getVip());
        // No callback is given, so neither the server's answer nor any error is reported back to
        // the game.
        ApiRequest.post(Constant.Api.COLLECT_ROLE, params, JsonObject.class, null);
    }

    /**
     * Charges gold (in fen) for the game's order. Without a logged-in user or with an amount
     * that is not positive, the charge fails at once; else the official server's billing answer
     * decides.
     */
    public void valroVanCharge(Context context, String orderId, String goodName, long gold, String serverNo, String roleName,
                               String roleLevel, boolean isFixed, String ext, final CallbackHelper.OnChargeListener listener) {
        // The checks run in this order, with login first. A logged-out call with an amount of zero
        // therefore reports PAY_DISABLE_MESSAGE.
        if (!ValroVanContext.isLogin) {
            listener.onFailure(-1, Constant.Message.PAY_DISABLE_MESSAGE);
            return;
        }
        // A negative amount and a zero amount get different messages, but both use code -1.
        if (gold < 0) {
            listener.onFailure(-1, Constant.Message.PAY_AMOUNT_NEGATIVE);
            return;
        }
        if (gold == 0) {
            listener.onFailure(-1, Constant.Message.PAY_AMOUNT_INVALID);
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("union_uid", ValroVanContext.currentUser.getUnion_uid());
        params.put("order_id", orderId);
        params.put("good_name", goodName);
        // The amount travels as decimal text, so a gold of 600 is sent as "600".
        params.put("gold", String.valueOf(gold));
        params.put("server_no", serverNo);
        params.put("role_name", roleName);
        params.put("role_level", roleLevel);
        params.put("is_fixed", isFixed ? "1" : "0");
        params.put("ext", ext);
        ApiRequest.post(Constant.Api.NEW_SDK_PAY, params, JsonObject.class, new IResponse<JsonObject>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(JsonObject response) {
                // Only a data status of exactly "paid" counts as success. Any other status gives
                // code -2, which the game can tell apart from the local -1 failures.
                if ("paid".equals(response.getAsJsonObject("data").get("status").getAsString())) {
                    listener.onSuccess();
                } else {
                    listener.onFailure(-2, "支付未完成");
                }
            }

            @Override
            public void onError(ValroVanException e) {
                // Request errors pass the exception's code and message on unchanged.
                listener.onFailure(e.getErrorCode(), e.getMessage());
            }
        });
    }

    /**
     * The game's activity hosts the login banner.
     */
    public void onCreate(Activity activity) {
        // This replaces any activity stored by init or by an earlier onCreate.
        ValroVanContext.context = activity;
    }

    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    /**
     * The banner goes with the activity it stands on.
     */
    public void onDestroy(Activity activity) {
        // The banner is removed only if the manager still holds one; when it holds none, the call
        // does nothing.
        LoginSuccessViewManger.getInstance().removeLoginSuccessView(activity);
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
