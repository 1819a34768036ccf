/*
 * Adapts BasePlatform to YPSdk. init registers one YPSdkListener through YPSdk.get().onCreate and
 * then calls initApp. Every later SDK result arrives through that listener: login sessions become
 * doFusionSdkLogin, logouts become CallbackHandler.onLogoutSuccess, payment results go to the
 * stored charge listener, and a successful quit closes the process. Three pieces of state last
 * between calls: the Activity from onCreate, used for intent and result forwarding; the last role
 * from setRoleData, which a payment needs; and the listener of the latest payment.
 */
package com.valrovan.sdk.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.JsonObject;
import com.valrovan.sdk.common.BasePlatform;
import com.valrovan.sdk.open.CallbackHandler;
import com.valrovan.sdk.vo.GameRoleBean;
import com.valrovan.sdk.vo.PayResult;
import com.lib.platform.sdk.YPSdk;
import com.milero.sdk.cp.LoginInfo;
import com.milero.sdk.cp.Payinfo;
import com.milero.sdk.cp.RoleInfo;
import com.milero.sdk.cp.YPCode;
import com.milero.sdk.cp.listener.YPSdkListener;

import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

class YingPaiSdkPlatform extends BasePlatform {

    private static final String TAG = YingPaiSdkPlatform.class.getSimpleName();
    /**
     * Set only by onCreate; onNewIntent and onActivityResult pass it to YPSdk, so it is null if
     * they run before onCreate.
     */
    private Activity mActivity;
    /**
     * The last role given to setRoleData, whatever its type; parseOrderAndPay refuses to pay while
     * this is null.
     */
    private GameRoleBean mGameRoleBean;

    @Override
    public void init(final Activity activity, Properties appInfo, final CallbackHandler.OnInitListener listener) {

        YPSdk.get().onCreate(activity, new YPSdkListener() {
            @Override
            public void onInit(YPCode code) {
                // Any code other than CODE_SUCCESS is reported as error -201 with a fixed message;
                // the SDK's own code is not passed on.
                if (code == YPCode.CODE_SUCCESS) {
                    if (listener != null) {
                        listener.onSuccess();
                    }
                } else {
                    if (listener != null) {
                        listener.onFailure(-201, "初始化失败");
                    }
                }
            }

            @Override
            public void onLogin(YPCode code, LoginInfo loginInfo) {
                // Only a successful login is acted on; the session id is the single value that
                // getLoginParam reads, as session_id.
                if (code == YPCode.CODE_SUCCESS) {
                    doFusionSdkLogin(activity, loginInfo.sessionId);
                }
            }

            @Override
            public void onLogout(YPCode code) {
                if (code == YPCode.CODE_SUCCESS) {
                    CallbackHandler.onLogoutSuccess();
                }
            }

            @Override
            public void onCreateOrder(YPCode code, String orderId) {
                // Order creation is only logged; the game learns the payment outcome from onPay.
                if (code == YPCode.CODE_SUCCESS) {
                    Log.e("yingpai", "下单成功：" + orderId);
                }
            }

            @Override
            public void onPay(YPCode code, String orderId) {
                if (code == YPCode.CODE_SUCCESS) {
                    // Results go to whichever listener the most recent parseOrderAndPay stored, so
                    // if two payments overlap, both results reach the second one's listener.
                    if (mOnChargeListener != null) {
                        mOnChargeListener.onSuccess(new PayResult());
                    }
                } else {
                    if (mOnChargeListener != null) {
                        mOnChargeListener.onFailure(-203, "支付失败");
                    }
                }
            }

            @Override
            public void onQuit(YPCode code, String tips) {
                if (code == YPCode.CODE_SUCCESS) {
                    // A successful quit finishes the Activity and ends the whole process with
                    // System.exit(0); the game's OnExitListener is not called on this path.
                    activity.finish();
                    System.exit(0);
                }
            }
        });
        YPSdk.get().initApp(activity);
    }

    @Override
    public void login(Activity activity) {
        YPSdk.get().login();
    }

    @Override
    public void logout(Activity activity) {
        YPSdk.get().logout();
    }

    @Override
    public void exit(Activity activity, CallbackHandler.OnExitListener listener) {
        // YPSdk is not asked here; its own quit result arrives through onQuit in init's listener.
        if (listener != null) {
            listener.onGameExit();
        }
    }

    @Override
    public void setRoleData(Context context, GameRoleBean bean) {
        // Stored before any parsing, so even a role with an unknown type enables payment.
        mGameRoleBean = bean;
        RoleInfo roleInfo = new RoleInfo();
        roleInfo.setRoleId(bean.getRoleid());
        int level = 0;
        try {
            // A non-numeric or null level falls back to 0; for example, "35" gives 35 and "35a"
            // gives 0.
            level = Integer.parseInt(bean.getLevel());
        } catch (Exception e) {
            e.printStackTrace();
        }
        roleInfo.setRoleLevel(level);
        roleInfo.setRoleName(bean.getRolename());
        roleInfo.setServerId(bean.getServer_id());
        roleInfo.setServerName(bean.getServer_name());
        // Type "2" sends only the level to roleUpgrade, "1" sends the full RoleInfo to roleCreate
        // and "3" sends it to enterGame; any other type reports nothing to YPSdk.
        if ("2".equals(bean.getType())) {
            YPSdk.get().roleUpgrade(level);
        } else if ("1".equals(bean.getType())) {
            YPSdk.get().roleCreate(roleInfo);
        } else if ("3".equals(bean.getType())) {
            YPSdk.get().enterGame(roleInfo);
        }
    }

    @Override
    public void onCreate(Activity activity) {
        // YPSdk's own onCreate is called in init with the listener, so this only remembers the
        // Activity.
        mActivity = activity;
    }

    @Override
    public void onStop(Activity activity) {
        YPSdk.get().onStop(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        YPSdk.get().onDestroy(activity);
    }

    @Override
    public void onResume(Activity activity) {
        YPSdk.get().onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        YPSdk.get().onPause(activity);
    }

    @Override
    public void onStart(Activity activity) {
        YPSdk.get().onStart(activity);
    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onNewIntent(Intent intent) {
        YPSdk.get().onNewIntent(mActivity, intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        YPSdk.get().onActivityResult(mActivity, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        YPSdk.get().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected JSONObject getLoginParam(String... args) throws JSONException {
        JSONObject param = new JSONObject();
        param.put("session_id", args[0]);
        return param;
    }

    CallbackHandler.OnChargeListener mOnChargeListener;

    @Override
    protected void parseOrderAndPay(Context context, JsonObject jsonObject, CallbackHandler.OnChargeListener listener) {
        // The listener is set before the role check. Without role data no payment starts and the
        // charge fails.
        mOnChargeListener = listener;
        if (mGameRoleBean != null) {
            // valroVanPayParams is inherited from BasePlatform; it is filled from the stored role
            // before the Payinfo is built from it.
            valroVanPayParams.loadGameRoleBean(mGameRoleBean);
            Payinfo info = new Payinfo();
            float gold = 0;
            try {
                // gold is read as hundredths and converted to the yuan amount that Payinfo takes,
                // so "650" becomes 6.5; unparsable or null gold becomes 0.
                gold = Float.parseFloat(valroVanPayParams.getGold()) / 100f;
            } catch (Exception e) {
                e.printStackTrace();
            }
            info.setAmount(gold); //支付金额，单位元
            info.setRoleId(valroVanPayParams.getRoleId()); //支付角色
            info.setRoleName(valroVanPayParams.getRoleName()); //支付角色名字
            info.setCpOrderId(valroVanPayParams.getOrderId());
            int roleLevel = 0;
            // A role level that is not an integer is sent as 0, as setRoleData sends it.
            try {
                roleLevel = Integer.parseInt(valroVanPayParams.getCpRoleLevel());
            } catch (Exception e) {
                e.printStackTrace();
            }
            info.setRoleLevel(roleLevel); //角色等级
            // The product id here is always "0", and both server fields carry the server number.
            info.setProductId("0"); //商品ID

            info.setProductName(valroVanPayParams.getCpGoodName()); //商品名称
            info.setServerId(valroVanPayParams.getServerNo()); //游戏分区ID
            info.setServerName(valroVanPayParams.getServerNo()); //游戏分区名称
            info.setExtend(""); //扩展参数
            YPSdk.get().pay(info);
        } else if (listener != null) {
            // Same error code and message as a failed payment in onPay.
            listener.onFailure(-203, "支付失败");
        }
    }
}
