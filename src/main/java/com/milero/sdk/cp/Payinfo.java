/*
 * Mutable bean the game fills before SdkCore.pay, which reads the amount, order and product ids,
 * product name, role id, server id and extend and sends them as money, app_order_id, product_id,
 * product_name, role_id, server_id and extend.
 */
package com.milero.sdk.cp;

/**
 * A payment the game asks the channel for; the amount is in yuan.
 */
public class Payinfo {
    /**
     * A float sent as text: the form body and the signature both use String.valueOf, so 6 yuan
     * goes out as "6.0" in each.
     */
    private float amount;
    private String cpOrderId;
    private String productId;
    private String productName;
    private String roleId;
    private String roleName;
    private int roleLevel;
    private String serverId;
    private String serverName;
    /**
     * Passed to the server unchanged; a null becomes an empty value in both the form body and the
     * signature.
     */
    private String extend;

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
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

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }
}
