/*
 * Application entry that adds nothing to the base application's startup.
 */
package com.valrovan.yingpaisdk;

import com.milero.sdk.YPApp;

public class YingPaiApplication extends YPApp {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
