/*
 * SdkCore passes each result here with a YPCode; orderId may be null when order creation fails.
 */
package com.milero.sdk.cp.listener;

import com.milero.sdk.cp.LoginInfo;
import com.milero.sdk.cp.YPCode;

public interface YPSdkListener {

    void onInit(YPCode code);

    void onLogin(YPCode code, LoginInfo loginInfo);

    void onLogout(YPCode code);

    void onCreateOrder(YPCode code, String orderId);

    void onPay(YPCode code, String orderId);

    void onQuit(YPCode code, String tips);
}
