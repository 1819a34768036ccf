/*
 * A subclass calls startSplash to show the yp_splash layout and run its onSplashBefore at once;
 * onSplashFinish then runs on the main looper about SPLASH_MILLIS (2000 ms) later.
 */
package com.milero.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.milero.sdk.util.ResourceUtil;

/**
 * The channel's splash: shows the yp_splash view, runs onSplashBefore, then onSplashFinish once
 * the splash has been seen.
 */
public abstract class YPActivity extends Activity {

    public static final long SPLASH_MILLIS = 2000;

    public abstract void onSplashBefore(Context context, Bundle savedInstanceState);

    public abstract void onSplashFinish();

    protected void startSplash(Bundle savedInstanceState) {
        setContentView(ResourceUtil.getLayoutId(this, "yp_splash"));
        onSplashBefore(this, savedInstanceState);
        // Nothing removes this posted runnable, so onSplashFinish fires after the delay whatever
        // the activity's state by then.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                onSplashFinish();
            }
        }, SPLASH_MILLIS);
    }
}
