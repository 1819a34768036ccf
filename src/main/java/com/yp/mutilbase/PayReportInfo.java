/*
 * Holds one paid order for a report call as a plain bean. The ids, names, product type and channel
 * are strings, and the amount is a float.
 */
package com.yp.mutilbase;

/**
 * A paid order as the report SDK receives it.
 */
public class PayReportInfo {
    private String uid;
    private String orderId;
    private String productName;
    private String productId;
    private String productType;
    private String payChannel;
    /**
     * A float keeps only about seven significant digits. 12345678.99 is stored as 12345679.0, and
     * an amount that was never set reads 0.0.
     */
    private float amount;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }
}
