package com.milero.sdk.manager;

import com.milero.sdk.bean.UserInfo;

/**
 * Keeps the user logged in on the channel.
 */
public class AccountManager {

    private static final AccountManager instance = new AccountManager();

    private UserInfo user;

    public static AccountManager get() {
        return instance;
    }

    public UserInfo getUser() {
        return user;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }

    /**
     * The logged-in user's id, or "" with nobody logged in.
     */
    public String getUid() {
        return user == null ? "" : user.getUser_id();
    }
}
