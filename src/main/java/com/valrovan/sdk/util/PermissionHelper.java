package com.valrovan.sdk.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;

/**
 * Asks an activity's user for permissions and tells the callback which were granted and which
 * denied; the activity hands its permission results to
 * {@link #onRequestPermissionsResult(int, String[], int[])}.
 */
public class PermissionHelper {

    public static final int REQUEST_CODE = 10013;

    /**
     * granted and denied hear the permissions of each kind; success follows when none was denied.
     */
    public interface Listener {
        void success();

        void granted(ArrayList<String> permissions);

        void denied(ArrayList<String> permissions);
    }

    private final Activity activity;
    private Listener callback;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public void request(String[] permissions, Listener callback) {
        this.callback = callback;
        ArrayList<String> missing = new ArrayList<String>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            int[] grants = new int[permissions.length];
            onRequestPermissionsResult(REQUEST_CODE, permissions, grants);
        } else {
            activity.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || callback == null) {
            return;
        }
        ArrayList<String> granted = new ArrayList<String>();
        ArrayList<String> denied = new ArrayList<String>();
        for (int i = 0; i < permissions.length; i++) {
            (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
        }
        if (!granted.isEmpty()) {
            callback.granted(granted);
        }
        if (denied.isEmpty()) {
            callback.success();
        } else {
            callback.denied(denied);
        }
    }
}
