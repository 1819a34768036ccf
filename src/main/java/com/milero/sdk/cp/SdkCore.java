/*
 * Runs the YP channel for the game through one shared instance: the listener must be set and
 * initSdk called with the game activity before login, setRole, updateRoleLevel or pay. Each server
 * call goes through post, which adds common parameters, user id, apitype and signature before
 * HttpRequester sends it; the reply returns on the main thread to an Answer, whose onData runs on
 * ret 0 and onFail otherwise. The logged-in user lives in AccountManager; the role and pending
 * order id live here, and the main-looper handler drives order checks.
 */
package com.milero.sdk.cp;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.milero.sdk.api.ApiUrlProvider;
import com.milero.sdk.bean.AppConfigInfo;
import com.milero.sdk.bean.AppInfo;
import com.milero.sdk.bean.UserInfo;
import com.milero.sdk.cp.listener.YPSdkListener;
import com.milero.sdk.http.HttpRequester;
import com.milero.sdk.manager.AccountManager;
import com.milero.sdk.net.HttpListener;
import com.milero.sdk.sign.SignUtil;
import com.milero.sdk.util.LogUtil;
import com.milero.sdk.util.ResourceUtil;
import com.milero.sdk.util.ToastUtil;
import com.milero.sdk.util.Utils;
import com.yp.mutil.MutilSdk;

import java.util.HashMap;
import java.util.Map;

/**
 * The YP channel's core: its config, the login view, the user's role and the orders, each
 * answered through the YPSdkListener.
 */
public class SdkCore {

    /**
     * Both codes run the same check, but checkPayDelay removes only the delayed one, so a
     * reschedule never cancels an immediate check.
     */
    public static final int HANDLER_CODE_CHECK_ORDER = 1;
    public static final int HANDLER_CODE_SHOW_CHECK_ORDER_IMMEDIATELY = 2;

    private static final SdkCore instance = new SdkCore();

    private YPSdkListener listener;
    private Activity gameActivity;
    private AppInfo appInfo;
    /**
     * Kept by reference from setRole; only its role id is read again, by updateRoleLevel, which
     * sends an empty role_id while this is null.
     */
    private RoleInfo role;
    /** The last order created and not yet found paid. */
    private String pendingOrderId;

    /**
     * Runs on the main looper, as do HttpRequester's callbacks, so checkOrder and every Answer
     * touch pendingOrderId on one thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == HANDLER_CODE_CHECK_ORDER || msg.what == HANDLER_CODE_SHOW_CHECK_ORDER_IMMEDIATELY) {
                checkOrder();
            }
        }
    };

    public static SdkCore get() {
        return instance;
    }

    public void setYPSdkListener(YPSdkListener listener) {
        this.listener = listener;
    }

    /**
     * Checks the channel's config (s_appid, s_appkey and the server's address) and answers
     * onInit.
     */
    public boolean initSdk(Activity activity, boolean landscape, String platformId) {
        // Stored even when the check fails; login, post and initMutilSdk all use it, so initSdk
        // must come before them.
        gameActivity = activity;
        String appId = Utils.getMetaData(activity, "s_appid");
        String appKey = Utils.getMetaData(activity, "s_appkey");
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey) || TextUtils.isEmpty(ApiUrlProvider.getApiUrl())) {
            // The listener must already be set; onInit is called synchronously on the calling
            // thread before initSdk returns.
            listener.onInit(YPCode.CODE_INIT_FAIL);
            return false;
        }
        appInfo = new AppInfo(appId, appKey, new AppConfigInfo(landscape, platformId));
        listener.onInit(YPCode.CODE_SUCCESS);
        return true;
    }

    public void initMutilSdk() {
        MutilSdk.get().initMutilSdk(gameActivity);
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public Activity getGameActivity() {
        return gameActivity;
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * Shows the login view; its account and password go to the YP server, whose session
     * answers onLogin.
     */
    public void login() {
        // Captured in finals because the click listener and the login Answer run later; a second
        // login call opens a second dialog.
        final Activity activity = gameActivity;
        final Dialog view = new Dialog(activity);
        view.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Layout and view ids are looked up by name, so the layout must provide et_account,
        // et_password and btn_enter.
        view.setContentView(ResourceUtil.getLayoutId(activity, "ppa_user_login_view"));
        final EditText account = view.findViewById(ResourceUtil.getId(activity, "et_account"));
        final EditText password = view.findViewById(ResourceUtil.getId(activity, "et_password"));
        view.findViewById(ResourceUtil.getId(activity, "btn_enter")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = account.getText().toString().trim();
                String pwd = password.getText().toString();
                if (name.isEmpty() || pwd.isEmpty()) {
                    ToastUtil.show(activity, "请输入账号和密码");
                    return;
                }
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("account", name);
                params.put("password", pwd);
                // On a non-zero ret the default onFail toasts the server message and the dialog
                // stays open for another try; onLogin is called only on success.
                post("login", params, new Answer() {
                    @Override
                    void onData(JSONObject data) {
                        UserInfo user = new UserInfo(data.getString("user_id"), data.getString("account"), data.getString("session_id"));
                        // Stored first, so every later post carries this user's user_id and
                        // session_id.
                        AccountManager.get().setUser(user);
                        view.dismiss();
                        MutilSdk.get().loginReport(user.getUser_id());
                        LoginInfo info = new LoginInfo();
                        info.userId = user.getUser_id();
                        info.account = user.getAccount();
                        info.sessionId = user.getSession_id();
                        listener.onLogin(YPCode.CODE_SUCCESS, info);
                    }
                });
            }
        });
        view.show();
    }

    /**
     * Ends the logged-in user's session; with nobody logged in the logout fails.
     */
    public void logout() {
        if (AccountManager.get().getUser() == null) {
            listener.onLogout(YPCode.CODE_LOGOUT_FAIL);
            return;
        }
        // Logout is local only: no request goes to the server.
        AccountManager.get().setUser(null);
        listener.onLogout(YPCode.CODE_SUCCESS);
    }

    public void setRole(RoleInfo roleInfo) {
        // Kept before the request, so updateRoleLevel uses this role id even when set_role fails.
        role = roleInfo;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("role_id", roleInfo.getRoleId());
        params.put("role_name", roleInfo.getRoleName());
        params.put("role_level", roleInfo.getRoleLevel());
        params.put("server_id", roleInfo.getServerId());
        params.put("server_name", roleInfo.getServerName());
        post("set_role", params, new Answer());
    }

    public void updateRoleLevel(int level) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("role_id", role == null ? "" : role.getRoleId());
        params.put("role_level", level);
        post("update_level", params, new Answer());
    }

    /**
     * Creates the order on the YP server (onCreateOrder), then checks its state at once and
     * again after a minute; each check answers onPay.
     */
    public void pay(Payinfo payinfo) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("money", payinfo.getAmount());
        params.put("app_order_id", payinfo.getCpOrderId());
        params.put("product_id", payinfo.getProductId());
        params.put("product_name", payinfo.getProductName());
        params.put("role_id", payinfo.getRoleId());
        params.put("server_id", payinfo.getServerId());
        params.put("extend", payinfo.getExtend());
        post("create_order", params, new Answer() {
            @Override
            void onData(JSONObject data) {
                // Replaces any earlier pending order, so from then on only the newest order is
                // checked.
                pendingOrderId = data.getString("order_id");
                listener.onCreateOrder(YPCode.CODE_SUCCESS, pendingOrderId);
                // The immediate message is queued, not run inline, so its check starts after
                // onCreateOrder has returned.
                handler.sendEmptyMessage(HANDLER_CODE_SHOW_CHECK_ORDER_IMMEDIATELY);
                checkPayDelay(60);
            }

            @Override
            void onFail(String msg) {
                // super keeps the log and toast; then onCreateOrder and onPay both report failure
                // with a null order id.
                super.onFail(msg);
                listener.onCreateOrder(YPCode.CODE_ORDER_FAIL, null);
                listener.onPay(YPCode.CODE_PAY_FAIL, null);
            }
        });
    }

    /**
     * Checks the pending order again after the given seconds.
     */
    public void checkPayDelay(int seconds) {
        // Removing first keeps a single delayed check queued: calling checkPayDelay(60) twice
        // yields one check 60 s after the last call.
        handler.removeMessages(HANDLER_CODE_CHECK_ORDER);
        handler.sendEmptyMessageDelayed(HANDLER_CODE_CHECK_ORDER, seconds * 1000L);
    }

    private void checkOrder() {
        // Copied so the answer reports the order that was asked about even if pay replaces
        // pendingOrderId meanwhile.
        final String orderId = pendingOrderId;
        // With no pending order, for example after it was found paid, a check does nothing and
        // onPay is not called.
        if (orderId == null) {
            return;
        }
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("order_id", orderId);
        post("check_order", params, new Answer() {
            @Override
            void onData(JSONObject data) {
                if ("paid".equals(data.getString("status"))) {
                    // Cleared only when no newer order replaced it, so a late answer for an old
                    // order does not drop the new one.
                    if (orderId.equals(pendingOrderId)) {
                        pendingOrderId = null;
                    }
                    listener.onPay(YPCode.CODE_SUCCESS, orderId);
                } else {
                    // Any status other than paid reports CODE_PAY_FAIL but keeps the order pending
                    // for a later check.
                    listener.onPay(YPCode.CODE_PAY_FAIL, orderId);
                }
            }

            @Override
            void onFail(String msg) {
                super.onFail(msg);
                listener.onPay(YPCode.CODE_PAY_FAIL, orderId);
            }
        });
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * Sends a signed request of the given type to the YP server, with the user's id and session
     * where one is logged in.
     */
    private void post(String apitype, Map<String, Object> params, HttpListener answer) {
        UserInfo user = AccountManager.get().getUser();
        // The timestamp is Unix seconds as text; session_id is added only with a logged-in user,
        // since an empty session is skipped.
        SignUtil.addCommonParams(params, gameActivity, System.currentTimeMillis() / 1000 + "", user == null ? "" : user.getSession_id());
        if (user != null) {
            params.put("user_id", user.getUser_id());
        }
        // apitype and user_id go in before signing, so the signature covers every parameter, and
        // sign itself is added last.
        params.put("apitype", apitype);
        params.put("sign", SignUtil.sign(params));
        HttpRequester.request(ApiUrlProvider.getApiUrl(), params, apitype, gameActivity, answer);
    }

    /**
     * Reads the YP server's answer: its data where ret is 0, else its message.
     */
    private class Answer implements HttpListener {

        /**
         * The default ignores the data; subclasses override onData and onFail, and their onFail
         * overrides call super to keep the log and toast.
         */
        void onData(JSONObject data) {
        }

        void onFail(String msg) {
            LogUtil.e(msg);
            ToastUtil.show(gameActivity, msg);
        }

        @Override
        public void onSucceed(int responseId, String response, String source) {
            JSONObject answer = JSON.parseObject(source);
            // getIntValue gives 0 for a missing ret, so a reply without ret counts as success.
            if (answer.getIntValue("ret") == 0) {
                onData(answer.getJSONObject("data"));
            } else {
                onFail(answer.getString("msg"));
            }
        }

        @Override
        public void onFailed(int responseId, String response) {
            onFail(response);
        }
    }
}
