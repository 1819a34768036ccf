/*
 * Connects the SDK's BasePlatform calls to the official Api. init builds the Api's AppInfo from
 * the game's Properties and SdkState, starts the Api and registers a user listener. From then on,
 * login results go to doFusionSdkLogin when SdkAgent reports fusion mode and straight to
 * CallbackHandler otherwise, and logouts go to CallbackHandler.onLogoutSuccess. Role data and
 * charges are copied into the Api's own value types, and charge results are translated back for
 * the game's OnChargeListener. mApi, set only by init, is the state the other Api-calling methods
 * read.
 */
package com.valrovan.sdk.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.valrovan.official.open.Api;
import com.valrovan.official.open.CallbackHelper;
import com.valrovan.sdk.common.BasePlatform;
import com.valrovan.sdk.common.Callback;
import com.valrovan.sdk.common.SdkState;
import com.valrovan.sdk.dto.LoginResponse;
import com.valrovan.sdk.flow.SdkAgent;
import com.valrovan.sdk.open.CallbackHandler;
import com.valrovan.sdk.vo.GameRoleBean;
import com.valrovan.sdk.vo.PayResult;

import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A platform backed by the official ValroVan Api. Every method other than init checks mApi first, so
 * calls made before init do nothing.
 */
public class ValroVanPlatform extends BasePlatform {

    /**
     * Holds the Api singleton from Api.getInstance; null until init runs and never cleared
     * afterwards.
     */
    private Api mApi;

    @Override
    public void init(Activity activity, Properties appInfo, final CallbackHandler.OnInitListener listener) {
        mApi = Api.getInstance();

        // 封装初始化参数
        com.valrovan.official.vo.AppInfo officialInfo = new com.valrovan.official.vo.AppInfo();
        // Only ln_appid, ln_appkey and ln_fusion_ver come from the game's Properties; the rest
        // comes from SdkState. A missing key gives null through Properties.getProperty and is
        // passed on as null.
        officialInfo.setAppId(appInfo.getProperty("ln_appid"));
        officialInfo.setAppSeceret(appInfo.getProperty("ln_appkey"));
        officialInfo.setAdVer(appInfo.getProperty("ln_fusion_ver"));
        officialInfo.setHost(SdkState.host);
        officialInfo.setLanguage(SdkState.language);
        officialInfo.setClound_game(SdkState.cloudGame);

        // 调用乐牛广告的初始化函数
        mApi.valroVanInit(activity, officialInfo, new CallbackHelper.OnInitListener() {
            // Each result is forwarded only when the game supplied a listener, so init may be
            // called with null.
            @Override
            public void onSuccess() {
                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                if (listener != null) {
                    listener.onFailure(errCode, errMsg);
                }
            }
        });

        // 设置账号中心回调
        CallbackHelper.setOnUserListener(new CallbackHelper.OnUserListener() {
            // Registered right after the Api is started, whatever its init result; the login
            // overload that takes a Callback registers a listener of the same shape again.
            @Override
            public void onLogout() {
                CallbackHandler.onLogoutSuccess();
            }

            // In fusion mode the three values go to BasePlatform's doFusionSdkLogin in the order
            // getLoginParam reads them (account, unionUid, loginToken); otherwise they reach the
            // game directly through CallbackHandler.
            @Override
            public void onLoginSuccess(String account, String unionUid, String loginToken) {
                // 通过融合SDK sessionid 获取登录信息
                if (SdkAgent.isFusionSdk()) {
                    doFusionSdkLogin(activity, account, unionUid, loginToken);
                } else {
                    CallbackHandler.onLoginSuccess(account, unionUid, loginToken);
                }
            }

            @Override
            public void onLoginFailure(int errCode, String errMsg) {
                // 回调登录接口失败
                CallbackHandler.onLoginFailure(errCode, errMsg);
            }
        });
    }

    @Override
    public void login(Activity activity) {
        if (mApi != null) {
            mApi.valroVanLogin(activity);
        }
    }

    /**
     * Starts the Api login, then registers a user listener. In fusion mode that listener routes
     * success to the Callback overload of doFusionSdkLogin; when listener is null it falls back to
     * the plain fusion login that init's listener uses.
     */
    public void login(final Activity activity, final Callback<LoginResponse> listener) {
        if (mApi != null) {
            mApi.valroVanLogin(activity);
            CallbackHelper.setOnUserListener(new CallbackHelper.OnUserListener() {

                @Override
                public void onLogout() {
                    CallbackHandler.onLogoutSuccess();
                }

                @Override
                public void onLoginSuccess(String account, String unionUid, String loginToken) {

                    if (SdkAgent.isFusionSdk()) {
                        if (listener != null) {
                            doFusionSdkLogin(activity, true, listener, account, unionUid, loginToken);
                        } else {
                            doFusionSdkLogin(activity, account, unionUid, loginToken);
                        }
                    } else {
                        CallbackHandler.onLoginSuccess(account, unionUid, loginToken);
                    }


                }

                @Override
                public void onLoginFailure(int errCode, String errMsg) {
                    // Failures never reach the Callback; they always go to
                    // CallbackHandler.onLoginFailure, which may show a toast.
                    CallbackHandler.onLoginFailure(errCode, errMsg);
                }
            });
        }
    }

    @Override
    public void logout(Activity activity) {
        if (mApi != null) {
            mApi.valroVanLogout(activity);
        }
    }

    @Override
    public void exit(Activity activity, final CallbackHandler.OnExitListener listener) {
        if (mApi != null) {
            // The Api's exit method is spelled ValroVanExit; each of its two outcomes is forwarded
            // one-to-one, and only when listener is non-null.
            mApi.ValroVanExit(activity, new CallbackHelper.OnExitListener() {
                @Override
                public void onChannelExit() {
                    if (listener != null) {
                        listener.onChannelExit();
                    }
                }

                @Override
                public void onGameExit() {
                    if (listener != null) {
                        listener.onGameExit();
                    }
                }
            });
        } else {
            if (listener != null) {
                listener.onGameExit();
            }
        }
    }

    @Override
    public void setRoleData(Context context, GameRoleBean bean) {
        if (mApi != null) {
            // Copies field by field into the Api's own bean type; only the twelve fields set below
            // reach the Api.
            com.valrovan.official.vo.GameRoleBean finalGameRoleBean = new com.valrovan.official.vo.GameRoleBean();
            finalGameRoleBean.setBalance(bean.getBalance()); //游戏货币余额
            finalGameRoleBean.setChannel(bean.getChannel()); // 渠道
            finalGameRoleBean.setLevel(bean.getLevel()); // 等级
            finalGameRoleBean.setMount(bean.getMount()); // 战马
            finalGameRoleBean.setPartyname(bean.getPartyname()); // 帮派
            finalGameRoleBean.setRoleid(bean.getRoleid()); // 角色Id
            finalGameRoleBean.setRolename(bean.getRolename()); // 角色名字
            finalGameRoleBean.setServer_id(bean.getServer_id()); // 服务器id
            finalGameRoleBean.setSex(bean.getSex()); // 性别
            finalGameRoleBean.setSword(bean.getSword()); // 战剑
            finalGameRoleBean.setType(bean.getType()); // 状态
            finalGameRoleBean.setVip(bean.getVip()); // vip
            mApi.setRoleData(context, finalGameRoleBean);
        }
    }

    @Override
    public void onCreate(Activity activity) {
        if (mApi != null) {
            mApi.onCreate(activity);
        }
    }

    @Override
    public void onStop(Activity activity) {
        if (mApi != null) {
            mApi.onStop(activity);
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        if (mApi != null) {
            mApi.onDestroy(activity);
        }
    }

    @Override
    public void onResume(Activity activity) {
        if (mApi != null) {
            mApi.onResume(activity);
        }
    }

    @Override
    public void onPause(Activity activity) {
        if (mApi != null) {
            mApi.onPause(activity);
        }
    }

    @Override
    public void onStart(Activity activity) {
        if (mApi != null) {
            mApi.onStart(activity);
        }
    }

    @Override
    public void onRestart(Activity activity) {
        if (mApi != null) {
            mApi.onRestart(activity);
        }
    }

    /**
     * onNewIntent and onActivityResult carry no Activity, so the Api gets only the intent or the
     * result values.
     */
    @Override
    public void onNewIntent(Intent intent) {
        if (mApi != null) {
            mApi.onNewIntent(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mApi != null) {
            mApi.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Reads args by position: args[0] becomes account, args[1] union_uid and args[2] login_token.
     * Fewer than three arguments throws ArrayIndexOutOfBoundsException.
     */
    @Override
    protected JSONObject getLoginParam(String... args) throws JSONException {
        JSONObject param = new JSONObject();
        param.put("account", args[0]);
        param.put("union_uid", args[1]);
        param.put("login_token", args[2]);
        return param;
    }

    @Override
    public void parseOrderAndPay(Context context, JsonObject jsonObject, final CallbackHandler.OnChargeListener listener) {
        if (mApi != null) {
            // Every key must be present: Gson's get returns null for a missing key and the
            // following getAs call throws, so no charge starts. gold is passed on as it is, with
            // no unit conversion; 600, for example, stays 600.
            String ext = jsonObject.get("ext").getAsString();
            long gold = jsonObject.get("gold").getAsLong();
            String orderId = jsonObject.get("order_id").getAsString();
            String goodName = jsonObject.get("cp_goodName").getAsString();
            String serverNo = jsonObject.get("cp_serverNo").getAsString();
            String roleName = jsonObject.get("cp_roleName").getAsString();
            String rolelevel = jsonObject.get("cp_rolelevel").getAsString();
            boolean isFixed = jsonObject.get("cp_isFixed").getAsBoolean();
            // Only the eight values read above reach the Api, with no product id or description.
            mApi.valroVanCharge(context, orderId, goodName, gold, serverNo, roleName, rolelevel, isFixed, ext, new CallbackHelper.OnChargeListener() {
                @Override
                public void onSuccess() {
                    if (listener != null) {
                        // The Api's success carries no data, so the game receives a freshly
                        // constructed PayResult.
                        listener.onSuccess(new PayResult());
                    }
                }

                @Override
                public void onFailure(int errCode, String errMsg) {
                    if (listener != null) {
                        listener.onFailure(errCode, errMsg);
                    }
                }
            });
        }
    }

}
