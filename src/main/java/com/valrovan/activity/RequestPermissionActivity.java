package com.valrovan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.valrovan.sdk.common.Callback;
import com.valrovan.sdk.common.FusionRequest;
import com.valrovan.sdk.common.SdkConstants;
import com.valrovan.sdk.common.SdkState;
import com.valrovan.sdk.exception.FusionException;
import com.valrovan.sdk.util.PermissionHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * The QR scan: asks for the camera, runs the scanner (request 10014) and sends what it read to
 * the fusion server for the logged-in user. A denied camera is explained, with a way to the
 * app's settings (request 10015), after which the camera is asked for again.
 */
public class RequestPermissionActivity extends BaseActivity {

    public static final int REQUEST_SCAN = 10014;
    public static final int REQUEST_SETTINGS = 10015;
    /** The scanner's result extra: the text it read. */
    public static final String SCAN_RESULT = "SCAN_RESULT";

    private static final String EXTRA_SHOW_TOAST = "is_show_toast";

    private PermissionHelper mPermissions;

    /**
     * Starts the scan; with isShowToast "1" the server's answer shows as a toast.
     */
    public static void startScan(Activity activity, String isShowToast) {
        Intent intent = new Intent(activity, RequestPermissionActivity.class);
        intent.putExtra(EXTRA_SHOW_TOAST, isShowToast);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPermissions = new PermissionHelper(this);
        requestCamera();
    }

    private void requestCamera() {
        mPermissions.request(new String[]{"android.permission.CAMERA"}, new CameraPermissionListener(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SETTINGS) {
            requestCamera();
        } else if (requestCode == REQUEST_SCAN) {
            if (resultCode != RESULT_OK || data == null) {
                finish();
                return;
            }
            Map<String, String> params = new HashMap<String, String>();
            params.put("qrcode", data.getStringExtra(SCAN_RESULT));
            params.put("user_id", SdkState.userId);
            params.put("token", SdkState.sessionToken);
            FusionRequest.post(this, SdkConstants.ApiPaths.CHECK_QRCODE, params, JsonObject.class, new CheckAnswer());
        }
    }

    /**
     * Shows the server's answer where the scan asked for it, then closes the scan.
     */
    private class CheckAnswer implements Callback<JsonObject> {

        private void show(String message) {
            if ("1".equals(getIntent().getStringExtra(EXTRA_SHOW_TOAST))) {
                Toast.makeText(RequestPermissionActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onResult(JsonObject result) {
            show(result.get("msg").getAsString());
        }

        @Override
        public void onError(FusionException exception) {
            show(exception.getMessage());
        }

        @Override
        public void onDone() {
            finish();
        }
    }
}
