/*
 * Immutable holder that SdkCore.initSdk builds only once s_appid, s_appkey and the server address
 * are all non-empty, pairing them with the orientation and platform id.
 */
package com.milero.sdk.bean;

/**
 * The app's channel config (s_appid, s_appkey) once init has checked it.
 */
public class AppInfo {
    private final String appId;
    private final String appKey;
    private final AppConfigInfo appConfigInfo;

    public AppInfo(String appId, String appKey, AppConfigInfo appConfigInfo) {
        this.appId = appId;
        this.appKey = appKey;
        this.appConfigInfo = appConfigInfo;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public AppConfigInfo getAppConfigInfo() {
        return appConfigInfo;
    }
}
