package com.milero.sdk.api;

import com.milero.sdk.YPApp;
import com.milero.sdk.util.Utils;

/**
 * The YP server's address: the manifest meta-data "s_api_url", beside s_appid and s_appkey.
 */
public class ApiUrlProvider {

    public static String getApiUrl() {
        return Utils.getMetaData(YPApp.getInstance(), "s_api_url");
    }
}
