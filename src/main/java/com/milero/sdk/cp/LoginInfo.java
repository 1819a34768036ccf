package com.milero.sdk.cp;

/**
 * What a successful channel login hands to the game: the session the fusion login exchanges.
 */
public class LoginInfo {
    public String userId;
    public String account;
    public String sessionId;
}
