package com.milero.sdk.report;

import com.milero.sdk.util.LogUtil;
import com.yp.mutil.MutilSdk;
import com.yp.mutilbase.PayReportInfo;

/**
 * Hands orders to the report SDK.
 */
public class ReportManager {

    private static final ReportManager instance = new ReportManager();

    public static ReportManager get() {
        return instance;
    }

    public void reportOrder(OrderReportInfo order) {
        LogUtil.e("reportOrder:" + order.getOrderId() + ":" + order.getAmount());
        MutilSdk.get().payReport(order);
    }

    /**
     * An order as the channel reports it.
     */
    public static class OrderReportInfo extends PayReportInfo {
    }
}
