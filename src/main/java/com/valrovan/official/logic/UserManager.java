package com.valrovan.official.logic;

import android.content.Context;

import com.valrovan.official.common.Constant;
import com.valrovan.official.dto.LoginResponse;
import com.valrovan.official.rx.ApiRequest;
import com.valrovan.official.rx.IResponse;
import com.valrovan.official.vo.UserBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Logs users in on the official server and keeps them in the database.
 */
public class UserManager {

    /** The login type of an account and password. */
    public static final int TYPE_ACCOUNT = 11;

    final UserDao mUserDao;

    public UserManager(Context context) {
        mUserDao = new UserDao(context);
    }

    /**
     * Logs in with the account and password; the listener hears the logged-in user.
     */
    public void login(Context context, String account, String password, IResponse<UserBean> listener) {
        UserBean user = new UserBean();
        user.setAccount(account);
        user.setPassword(password);
        Map<String, String> params = new HashMap<String, String>();
        params.put("account", account);
        params.put("password", password);
        ApiRequest.post(Constant.Api.LOGIN, params, LoginResponse.class,
                new UserLoginListener(this, listener, TYPE_ACCOUNT, user, context));
    }

    public UserBean findUser(String account) {
        return mUserDao.findUser(account);
    }
}
