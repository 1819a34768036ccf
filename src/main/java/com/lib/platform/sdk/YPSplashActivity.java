/*
 * Abstract splash activity that starts the splash sequence right after the base onCreate, passing
 * along the saved state.
 */
package com.lib.platform.sdk;

import android.os.Bundle;

import com.milero.sdk.YPActivity;

public abstract class YPSplashActivity extends YPActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startSplash(savedInstanceState);
    }
}
