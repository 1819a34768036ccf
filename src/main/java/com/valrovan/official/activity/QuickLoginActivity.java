/*
 * Reads an account and password, rejects empty ones with a message, and logs in through
 * UserManager. A logged-in user is handed on to checkCert. A failed login is handled by the
 * screen's base error handling and also reported to the game through CallbackHelper.
 */
package com.valrovan.official.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.valrovan.official.common.Constant;
import com.valrovan.official.exception.ValroVanException;
import com.valrovan.official.logic.UserManager;
import com.valrovan.official.open.CallbackHelper;
import com.valrovan.official.vo.UserBean;

/**
 * The login screen: account and password.
 */
public class QuickLoginActivity extends BaseActivity {

    private EditText mAccountEdt;
    private EditText mPasswordEdt;

    public static void startLogin(Context context) {
        context.startActivity(new Intent(context, QuickLoginActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout("ln5_login"));
        mAccountEdt = findViewById(id("ln5_login_accout_edt"));
        mPasswordEdt = findViewById(id("ln5_login_psw_edt"));
        findViewById(id("ln5_login_submit_btn")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        String account = mAccountEdt.getText().toString().trim();
        // Unlike the account, the password is not trimmed, so leading or trailing spaces are sent
        // as part of it. A password made only of spaces passes the empty check.
        String password = mPasswordEdt.getText().toString();
        if (account.isEmpty()) {
            showError(Constant.Message.USER_ACCOUNT_FORMAT);
            return;
        }
        if (password.isEmpty()) {
            showError(Constant.Message.USER_PSW_FORMAT);
            return;
        }
        new UserManager(this).login(this, account, password, new ScreenResponse<UserBean>() {
            @Override
            protected void onDone(UserBean user) {
                checkCert(user);
            }

            @Override
            public void onError(ValroVanException e) {
                // super.onError runs first for the screen's own error handling, then the game is
                // told the same code and message.
                super.onError(e);
                CallbackHelper.onLoginFailure(e.getErrorCode(), e.getMessage());
            }
        });
    }
}
