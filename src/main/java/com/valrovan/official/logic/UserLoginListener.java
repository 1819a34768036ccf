/*
 * Turns a login server response into a UserBean, sets it as the global login state in
 * ValroVanContext, and saves it through userManager.mUserDao. It then either forwards the bean to
 * the caller's listener directly or first shows the identity-verification screen. That happens
 * only when anti-addiction is enabled and the forced verification status is 0, in which case the
 * screen's close callback decides between success and error -107. responseListener may be null,
 * and every call to it is guarded.
 */
package com.valrovan.official.logic;

import android.content.Context;
import android.widget.Toast;

import com.valrovan.official.activity.CertActivity;
import com.valrovan.official.common.Constant;
import com.valrovan.official.common.ValroVanContext;
import com.valrovan.official.dto.LoginResponse;
import com.valrovan.official.exception.ValroVanException;
import com.valrovan.official.rx.IResponse;
import com.valrovan.official.util.Base64Coder;
import com.valrovan.official.util.PreferencesHelper;
import com.valrovan.official.vo.CertResult;
import com.valrovan.official.vo.UserBean;

class UserLoginListener implements IResponse<LoginResponse> {

    final int loginType;
    final UserBean user;
    final UserManager userManager;
    final IResponse responseListener;
    final Context context;

    /**
     * type is the login type chosen by UserManager. user is the caller's input bean, read only for
     * its account name on account logins.
     */
    UserLoginListener(UserManager userManager, IResponse responseListener, int type, UserBean user, Context context) {
        this.userManager = userManager;
        this.responseListener = responseListener;
        this.loginType = type;
        this.user = user;
        this.context = context;
    }

    @Override
    public void onStart() {
        if (responseListener != null) {
            responseListener.onStart();
        }
    }

    @Override
    public void onComplete(LoginResponse response) {
        UserBean bean = new UserBean();
        // The account comes from the server, except on TYPE_ACCOUNT logins, where the name the
        // user typed replaces it.
        bean.setAccount(response.data.getAccount());
        if (loginType == UserManager.TYPE_ACCOUNT) {
            bean.setAccount(user.getAccount());
        }
        bean.setLogin_token(response.data.getToken());
        bean.setUnion_uid(response.data.getUid());
        bean.setType(loginType);
        bean.setLast_time(System.currentTimeMillis());
        try {
            // The password arrives Base64-encoded and is stored decoded. If decoding fails it is
            // left unset and the login still proceeds.
            bean.setPassword(Base64Coder.decodeString(response.data.getPasswd()));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Only the exact string "1" counts as true; any other value, including null, gives false.
        bean.setBind("1".equals(response.data.getIs_bind()));

        bean.setGuest("1".equals(response.data.getIs_guest()));

        // A missing or non-numeric account type parses to 0. A 0 is then replaced by the type of a
        // stored user with the same account, if one exists. For example, a response of "" gives 0,
        // a stored user of type 2 then gives 2, and with no stored user the type stays 0.
        int account_type = 0;
        try{
            account_type = Integer.parseInt(response.data.getAccount_type());
        }catch (Exception e){
            e.printStackTrace();
        }
        if(account_type == 0){
            UserBean oldUser = userManager.findUser(bean.getAccount());
            if(oldUser != null){
                account_type = oldUser.getAccount_type();
            }
        }

        bean.setAccount_type(account_type);

        // The global state is updated before any callback, so listeners and the verification
        // screen see the new user.
        ValroVanContext.isLogin = true;
        ValroVanContext.currentUser = bean;
        ValroVanContext.certResult = CertResult.parseResult(response.data.getIs_force_cert(), response.data.getForce_cert_status());

        // For users who are not in status 0, the toast is shown only once per account; the flag is
        // kept in the DATA_PREFERENCE_AUTH preference file.
        if (ValroVanContext.certResult.getForce_cert_status() != 0 && ValroVanContext.initResultBean.isAntiAddiction) {
            PreferencesHelper preference = new PreferencesHelper(context, Constant.Persistence.DATA_PREFERENCE_AUTH);
            boolean show = preference.getBoolean(response.data.getAccount(), false);
            if (!show) {
                Toast.makeText(context, "您的实名信息已认证，可以正常登录游戏", Toast.LENGTH_SHORT).show();
                preference.setBoolean(response.data.getAccount(), true);
            }
        }
        PreferencesHelper appPreference = new PreferencesHelper(context, Constant.Persistence.DATA_PREFERENCE_AUTO_LOGIN);
        // Clears the logout flag after a successful login.
        appPreference.setBoolean(Constant.Persistence.IS_LOGOUT, false);

        // The user is saved before the caller is notified, including on the verification path.
        userManager.mUserDao.saveOrUpdateUser(bean);

        if (ValroVanContext.initResultBean.isAntiAddiction && ValroVanContext.certResult.getForce_cert_status() == 0) {
            // 1.展示验证界面
            // 2.跳转验证界面
            CertResult.setCertCallback(new CertResult.CertCallback() {
                @Override
                public void onClose(boolean need, boolean isVisitor, boolean success, String msg) {
                    if (need) {
                        if (success) {
                            if (responseListener != null) {
                                responseListener.onComplete(bean);
                            }
                        } else {
                            if (responseListener != null) {
                                responseListener.onError(new ValroVanException(-107, msg));
                            }
                        }
                    } else {
                        if (responseListener != null) {
                            responseListener.onComplete(bean);
                        }
                    }
                }
            });
            boolean isVisitor = false;
            // The screen is told the time has expired when current_time >= expire_time; for
            // example, 100 >= 100 counts as expired.
            CertActivity.showCertUI(context, response.data.getCert_msg(),
                    response.data.getCurrent_time(),
                    response.data.getExpire_time(), response.data.getCurrent_time() >= response.data.getExpire_time() ? true : false, isVisitor);
        } else {
            if (responseListener != null) {
                responseListener.onComplete(bean);
            }
        }
    }

    /**
     * Errors pass through unchanged, and no global login state is modified.
     */
    @Override
    public void onError(ValroVanException e) {
        if (responseListener != null) {
            responseListener.onError(e);
        }
    }
}
