package com.milero.sdk.bean;

/**
 * How the game runs on this channel: its orientation and the channel's platform id.
 */
public class AppConfigInfo {
    private final boolean landscape;
    private final String platformId;

    public AppConfigInfo(boolean landscape, String platformId) {
        this.landscape = landscape;
        this.platformId = platformId;
    }

    public boolean isLandscape() {
        return landscape;
    }

    public String getPlatformId() {
        return platformId;
    }
}
