package com.valrovan.sdk.platform;

import com.valrovan.sdk.common.BasePlatform;

public class PlatformCreater {
    public static BasePlatform createDefaultPlatform() {
        return new ValroVanPlatform();
    }

    /**
     * Returns the channel platform. createDefaultPlatform returns the plain ValroVan one.
     */
    public static BasePlatform createPlatform() {
        return new YingPaiSdkPlatform();
    }
}
