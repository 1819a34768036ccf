/*
 * Holds one role for the report SDK's createRole and enterServer calls. User, role and server ids
 * and names are strings, and the level is an int.
 */
package com.yp.mutilbase;

/**
 * A role as the report SDK receives it.
 */
public class RoleReportInfo {
    private String userId;
    private String roleId;
    private String roleName;
    /**
     * An int defaults to 0, so a role reported before setRoleLevel runs reads as level 0.
     */
    private int roleLevel;
    private String serverId;
    private String serverName;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }
}
