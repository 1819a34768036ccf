package com.valrovan.sdk.vo;

/**
 * What the game gives at init: its app id and key, the host key that picks the servers, the language and whether it runs as a cloud game ("1").
 */
public class AppInfo {
    private String appId;
    private String appKey;
    private String host;
    private String language;
    private String cloudGame;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getCloudGame() {
        return cloudGame;
    }

    public void setCloudGame(String cloudGame) {
        this.cloudGame = cloudGame;
    }
}
