/*
 * A plain holder for one user's login data, with a getter and setter per field and no checks
 * between fields.
 */
package com.valrovan.official.vo;

/**
 * A user of the official SDK. Type 11 is an account login, 12 a guest.
 */
public class UserBean {
    private String account;
    private String password;
    private String login_token;
    private String union_uid;
    /**
     * BasePlatform compares this with 0: while it is still 0, no official login has set a type, so
     * the fusion login writes its union_uid into this user and marks it logged in.
     */
    private int type;
    private long last_time;
    /**
     * bind and guest are separate flags, and nothing here keeps them consistent with each other or
     * with type.
     */
    private boolean bind;
    private boolean guest;
    private int account_type;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getLogin_token() {
        return login_token;
    }

    public void setLogin_token(String login_token) {
        this.login_token = login_token;
    }

    public String getUnion_uid() {
        return union_uid;
    }

    /**
     * Besides direct callers, BasePlatform's fusion login writes here while type is still 0.
     */
    public void setUnion_uid(String union_uid) {
        this.union_uid = union_uid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getLast_time() {
        return last_time;
    }

    public void setLast_time(long last_time) {
        this.last_time = last_time;
    }

    public boolean isBind() {
        return bind;
    }

    public void setBind(boolean bind) {
        this.bind = bind;
    }

    public boolean isGuest() {
        return guest;
    }

    public void setGuest(boolean guest) {
        this.guest = guest;
    }

    public int getAccount_type() {
        return account_type;
    }

    public void setAccount_type(int account_type) {
        this.account_type = account_type;
    }
}
