package com.yp.mutil;

import com.yp.mutilbase.MutilBaseSdk;

/**
 * The one report SDK this app has: MutilBaseSdk as it stands.
 */
public class MutilSdk extends MutilBaseSdk {

    private static final MutilSdk instance = new MutilSdk();

    public static MutilSdk get() {
        return instance;
    }
}
