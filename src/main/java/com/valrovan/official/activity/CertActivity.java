/*
 * Shows a certification form with a message passed in the intent and posts the entered name and id
 * number for the current user. When the screen closes, it reports the outcome to the callback held
 * by CertResult. The intent extras fix two flags at start: whether the time has expired, and
 * whether the user is a visitor. A successful post closes with need and success both true. The
 * close button and back both close with success false and with need equal to the expired flag.
 */
package com.valrovan.official.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valrovan.official.common.Constant;
import com.valrovan.official.common.ValroVanContext;
import com.valrovan.official.rx.ApiRequest;
import com.valrovan.official.vo.CertResult;

import java.util.HashMap;
import java.util.Map;

/**
 * The real-name certification: name and id number. Its close tells the CertResult callback
 * whether the user may go on.
 */
public class CertActivity extends BaseActivity {

    private static final String EXTRA_MSG = "msg";
    private static final String EXTRA_CURRENT_TIME = "current_time";
    private static final String EXTRA_EXPIRE_TIME = "expire_time";
    private static final String EXTRA_EXPIRED = "expired";
    private static final String EXTRA_VISITOR = "visitor";

    private boolean mExpired;
    private boolean mVisitor;

    public static void showCertUI(Context context, String msg, long currentTime, long expireTime, boolean expired, boolean isVisitor) {
        Intent intent = new Intent(context, CertActivity.class);
        intent.putExtra(EXTRA_MSG, msg);
        intent.putExtra(EXTRA_CURRENT_TIME, currentTime);
        intent.putExtra(EXTRA_EXPIRE_TIME, expireTime);
        intent.putExtra(EXTRA_EXPIRED, expired);
        intent.putExtra(EXTRA_VISITOR, isVisitor);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout("ln_cert"));
        // Absent extras read as false, so a start that skips showCertUI treats the user as not
        // expired and not a visitor.
        mExpired = getIntent().getBooleanExtra(EXTRA_EXPIRED, false);
        mVisitor = getIntent().getBooleanExtra(EXTRA_VISITOR, false);
        ((TextView) findViewById(id("lnfusion_cert_title_txt"))).setText(getIntent().getStringExtra(EXTRA_MSG));
        final EditText name = findViewById(id("lnfusion_cert_name_edt"));
        final EditText number = findViewById(id("lnfusion_cert_num_edt"));
        findViewById(id("lnfusion_cert_submit_btn")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are trimmed and then sent as they are, empty strings included; the
                // server's answer decides the outcome.
                certify(name.getText().toString().trim(), number.getText().toString().trim());
            }
        });
        findViewById(id("lnfusion_cert_close_ibtn")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button goes through onBackPressed, so both ways out report the same
                // result.
                onBackPressed();
            }
        });
    }

    private void certify(String name, String number) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("name", name);
        params.put("id_card", number);
        params.put("union_uid", ValroVanContext.currentUser.getUnion_uid());
        params.put("token", ValroVanContext.currentUser.getLogin_token());
        ApiRequest.post(Constant.Api.CERTIFICATION, params, JsonObject.class, new ScreenResponse<JsonObject>() {
            @Override
            protected void onDone(JsonObject response) {
                // The shared cert result is replaced before the callback runs, so a listener that
                // reads ValroVanContext.certResult sees the new value.
                ValroVanContext.certResult = CertResult.parseResult("1", "1");
                close(true, true, Constant.Message.USER_CHECK_OK);
            }
        });
    }

    /**
     * Closed without certifying: once the time has run out the user may not go on.
     */
    @Override
    public void onBackPressed() {
        close(mExpired, false, Constant.Message.USER_CERT_FAIL);
    }

    private void close(boolean need, boolean success, String msg) {
        // finish() runs first and the callback after it. When no callback is set, the screen
        // simply closes without reporting anything.
        finish();
        if (CertResult.getCertCallback() != null) {
            CertResult.getCertCallback().onClose(need, mVisitor, success, msg);
        }
    }
}
