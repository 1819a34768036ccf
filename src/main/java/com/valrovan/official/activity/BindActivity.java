/*
 * Lets the user request an SMS code for a mobile number, then bind that number to the current
 * user's account with the code. Both buttons read the trimmed fields and stop with an error
 * message on empty input. Both then go through one post helper, whose done text tells the two
 * cases apart: a non-null text means a code was sent, and null means a bind finished.
 */
package com.valrovan.official.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.valrovan.official.common.Constant;
import com.valrovan.official.common.ValroVanContext;
import com.valrovan.official.rx.ApiRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Binds a mobile to the logged-in account with the code sent to it.
 */
public class BindActivity extends BaseActivity {

    private EditText mMobileEdt;
    private EditText mCodeEdt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout("ln5_bind"));
        mMobileEdt = findViewById(id("ln5_edt_bind_phone_num"));
        mCodeEdt = findViewById(id("ln5_edt_bind_phone_code"));
        findViewById(id("ln5_btn_bind_phone_code")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });
        findViewById(id("ln5_btn_bind_phone")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bind();
            }
        });
    }

    private void sendCode() {
        String mobile = mMobileEdt.getText().toString().trim();
        // A number made only of spaces is empty after trim, so it is rejected here before any
        // request is sent.
        if (mobile.isEmpty()) {
            showError(Constant.Message.USER_MOBILE_NULL);
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", mobile);
        post(Constant.Api.SEND_SMS, params, "验证码已发送");
    }

    private void bind() {
        String mobile = mMobileEdt.getText().toString().trim();
        String code = mCodeEdt.getText().toString().trim();
        if (mobile.isEmpty()) {
            showError(Constant.Message.USER_MOBILE_NULL);
            return;
        }
        if (code.isEmpty()) {
            showError(Constant.Message.USER_AUTHCODE_INVALID);
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", mobile);
        params.put("code", code);
        // union_uid comes from the shared current user, so this screen needs a logged-in user in
        // ValroVanContext before it is used.
        params.put("union_uid", ValroVanContext.currentUser.getUnion_uid());
        post(Constant.Api.BIND_PHONE, params, null);
    }

    /**
     * Sends the request; a bind that went through marks the user bound and closes the screen.
     */
    private void post(final String path, Map<String, String> params, final String done) {
        ApiRequest.post(path, params, JsonObject.class, new ScreenResponse<JsonObject>() {
            @Override
            protected void onDone(JsonObject response) {
                // On the sendCode path the text is shown and the screen stays open so the code can
                // be entered. Only the bind path, which passes null, marks the user bound and
                // finishes.
                if (done != null) {
                    Toast.makeText(BindActivity.this, done, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The bound flag is set on the shared current user, so other code reading
                // ValroVanContext sees it without a reload.
                ValroVanContext.currentUser.setBind(true);
                Toast.makeText(BindActivity.this, "绑定成功", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }
}
