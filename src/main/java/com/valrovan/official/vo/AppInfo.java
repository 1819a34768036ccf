/*
 * A plain holder for the strings the game passes at init, with a getter and setter for each and no
 * checks; any field not set stays null.
 */
package com.valrovan.official.vo;

/**
 * What the game gives the official SDK at init.
 */
public class AppInfo {
    /**
     * Sent as app_id with every ApiRequest.post once ValroVanContext.appInfo is set.
     */
    private String appId;
    /**
     * The accessors keep this spelling, so callers must use getAppSeceret and setAppSeceret.
     */
    private String appSeceret;
    private String adVer;
    private String host;
    private String language;
    /**
     * The accessors keep the underscore: getClound_game and setClound_game.
     */
    private String clound_game;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppSeceret() {
        return appSeceret;
    }

    public void setAppSeceret(String appSeceret) {
        this.appSeceret = appSeceret;
    }

    public String getAdVer() {
        return adVer;
    }

    public void setAdVer(String adVer) {
        this.adVer = adVer;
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

    public String getClound_game() {
        return clound_game;
    }

    public void setClound_game(String clound_game) {
        this.clound_game = clound_game;
    }
}
