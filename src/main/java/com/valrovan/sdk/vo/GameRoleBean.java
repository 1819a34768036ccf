/*
 * Carries one role's data from the game as plain String fields with getters and setters. Every
 * value is held as text, level, balance and server id included, and nothing here checks or
 * converts it.
 */
package com.valrovan.sdk.vo;

/**
 * The game's role. Type "1" is a new role, "2" a level up, "3" entering the game.
 */
public class GameRoleBean {
    /**
     * Holds one of the event codes named in the class comment, but nothing here limits type to
     * those three values.
     */
    private String type;
    private String roleid;
    private String rolename;
    /**
     * Level is kept as text, while RoleReportInfo keeps its level as an int. Moving a value from
     * here to there needs a parse, which fails on text that is not a number.
     */
    private String level;
    /**
     * The underscore is kept in the accessor names as well, so callers use getServer_id and
     * getServer_name.
     */
    private String server_id;
    private String server_name;
    /**
     * Balance is text too; no number format or unit is fixed here.
     */
    private String balance;
    private String channel;
    private String mount;
    private String partyname;
    private String sex;
    private String sword;
    private String vip;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRoleid() {
        return roleid;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public String getRolename() {
        return rolename;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getServer_id() {
        return server_id;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    public String getServer_name() {
        return server_name;
    }

    public void setServer_name(String server_name) {
        this.server_name = server_name;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getMount() {
        return mount;
    }

    public void setMount(String mount) {
        this.mount = mount;
    }

    public String getPartyname() {
        return partyname;
    }

    public void setPartyname(String partyname) {
        this.partyname = partyname;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSword() {
        return sword;
    }

    public void setSword(String sword) {
        this.sword = sword;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }
}
