/*
 * Immutable record filled from the login answer's user_id, account and session_id fields; post
 * sends its user id and session id with each later request.
 */
package com.milero.sdk.bean;

/**
 * The user logged in on the channel.
 */
public class UserInfo {
    private final String user_id;
    private final String account;
    private final String session_id;

    public UserInfo(String user_id, String account, String session_id) {
        this.user_id = user_id;
        this.account = account;
        this.session_id = session_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getAccount() {
        return account;
    }

    public String getSession_id() {
        return session_id;
    }
}
