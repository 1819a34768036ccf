/*
 * Once the splash ends, looks up the class named by this activity's main_activity meta-data in the
 * manifest, starts it, and closes the splash screen; any failure on the way shows a short toast
 * instead.
 */
package com.valrovan.yingpaisdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import com.lib.platform.sdk.YPSplashActivity;

public class SplashActivity extends YPSplashActivity {
    private static final String MAIN_ACTIVITY = "main_activity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSplashBefore(Context context, Bundle savedInstanceState) {
    }

    @Override
    public void onSplashFinish() {
        try {
            PackageManager packageManager = this.getPackageManager();
            ActivityInfo activityInfo = packageManager.getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
            // A missing meta-data block or key, or a class name that cannot be loaded, ends up in
            // the catch below.
            String activityName = activityInfo.metaData.getString(MAIN_ACTIVITY);
            Intent intent = new Intent();
            intent.setClass(this, Class.forName(activityName));
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(this, "Unknown entry for game.", Toast.LENGTH_SHORT).show();
        }
        // Runs on both paths, so the splash is closed even when the game could not be started.
        this.finish();
    }
}
