/*
 * Holds process-wide configuration: a debug flag and a version string, fixed storage and
 * preference keys, server path suffixes with host-list selection, and user-facing strings loaded
 * from Android resources. ResStrings.initialize must run once the ResourceHelper singleton can
 * supply Resources; until then every string field, and SdkConstants.version, is null.
 * ApiPaths.getHostsForLocale reads SdkState.host, so its result depends on that field being set
 * first.
 */
package com.valrovan.sdk.common;

import android.content.res.Resources;

import com.valrovan.sdk.util.ResourceHelper;

import java.util.List;

public class SdkConstants {

    /**
     * Mutable public flag, true unless changed at runtime.
     */
    public static boolean debug = true;

    /**
     * Assigned only by ResStrings.initialize from a string resource; null before that call.
     */
    public static String version;

    /**
     * Global Keys
     */
    public static final class Keys {
        public static final String PREFIX = "valrovan";
        /**
         * Also the key under which ApiHosts stores the protocol host list.
         */
        public static final String PROTOCOL = "protocol";
        //设备ID
        public static final String DEVICE_ID_KEY = "deviceId";
        //UUID
        public static final String UUID_KEY = "fusion_ln_uuid";

        // Dbs
        public static final String DB_NAME = "valrovan.db";
        public static final String ERROR_LOG_TABLE = "fusion_error_log";
        public static final String ERROR_MSG_TABLE = "fusion_error_msg";

        public static final String TIME_RECORD_TABLE = "time_record";
    }

    /**
     * Relative request paths; FusionException matches INITIALIZE, LOGIN, PAY_REQUEST and
     * YSDK_NOTIFY by substring in a request URL to decide whether a -103 error is uploaded.
     */
    public static final class ApiPaths {
        public static final String LOGO = "/sdk/app/logo";
        public static final String INITIALIZE = "/sdk/app/initialize";
        public static final String LOGIN = "/sdk/user/login";
        public static final String PAY_REQUEST = "/sdk/pay/request";
        public static final String YSDK_NOTIFY = "/sdk/ysdk/notify";
        public static final String GOOGLE_NOTIFY = "/sdk/google/notify";
        public static final String USER_CHECK = "/sdk/user/check";
        public static final String PAY_CHECK = "/sdk/pay/check";
        public static final String USER_ONLINE = "/sdk/user/online";
        public static final String CHECK_QRCODE = "/pc/user/checkQrcode";
        public static final String ROLE_COLLECT = "/sdk/role/collect";
        public static final String USER_REDIRECT = "/sdk/user/redirect";
        public static final String REPORT_BUG = "/sdk/report/bug";
        public static final String CHECK_UPDATE = "/sdk/check/update";
        public static final String CHECK_DIFF = "/sdk/check/diff";
        public static final String CHECK_COMPAT_UPDATE = "/sdk/check/compatupdate";
        public static final String GET_REBATE_ACT = "/sdk/app/getRebateAct";

        /**
         * Looks up SdkState.host in the host table. For example, host "vi-vn" returns its three
         * entries, while a null host or an unlisted key such as "fr-fr" fails containsKey and
         * returns the four-entry "cn" list.
         */
        public static List<ApiHosts.Host> getHostsForLocale() {
            if (ApiHosts.HOSTS_BY_LOCALE
                    .containsKey(SdkState.host)) {
                return ApiHosts.HOSTS_BY_LOCALE
                        .get(SdkState.host);
            }
            return ApiHosts.getCnHosts();
        }

        /**
         * Delegates to ApiHosts and returns the shared list, not a copy.
         */
        public static List<ApiHosts.Host> getProtocolHosts() {
            return ApiHosts.getProtocolHosts();
        }

    }

    /**
     * Localized message strings, all filled in one pass by initialize from the app's string
     * resources.
     */
    public static final class ResStrings {

        /**
         * Cached by initialize and read by every resolve call; calling resolve before initialize
         * throws NullPointerException on this field.
         */
        private static Resources resources;

        public static String orderFail;
        public static String notInit;
        public static String platformInitFail;
        public static String platformLoginFail;
        public static String platformPayFail;
        public static String defaultAppName;

        //默认更新提示
        public static String updateCheckFail;
        public static String updateVerifyFail;
        public static String updatePatching;
        public static String updatePatchFail;

        //初始化错误
        public static String initNoAppSecret;
        public static String initNoAppSecretTips;
        public static String initNoAppId;
        public static String initNoAppIdTips;
        public static String initNoAd;
        public static String initNoAdTips;
        public static String initNoAdVersion;
        public static String initNoAdVersionTips;

        //强制更新
        public static String forceUpdate;

        public static String globalNotice;

        public static String payRequestFail;
        public static String autoLoginFail;

        public static String noPayment;

        public static String httpError;
        public static String httpParseError;
        public static String httpCancel;
        //网络验证UI默认提示
        public static String httpJsonError;
        public static String httpUnknownError;
        public static String httpDownloadError;
        public static String httpStatusError;
        public static String httpConnectError;
        public static String httpServerError;
        public static String httpTipsTitle;
        public static String httpTipsMessage;
        public static String httpTipsRetry;
        public static String httpTipsCancel;
        //mcrypt错误
        public static String mcryptNullError;
        public static String mcryptEncryptError;
        public static String mcryptDecryptError;

        /**
         * Fields are assigned in order, so if any lookup throws, every field after it keeps its
         * previous value, null on a first run.
         */
        public static void initialize() {
            // Must come first because resolve reads this field.
            resources = ResourceHelper.getInstance().getResources();

            // Set the version
            SdkConstants.version = resolve("lnfusion_version");

            //order fail
            orderFail = resolve("lnfusion_order_fail");
            //not init
            notInit = resolve("lnfusion_not_init");

            // Platform strings
            platformInitFail = resolve("lnfusion_platform_init_fail");
            platformLoginFail = resolve("lnfusion_platform_login_fail");
            platformPayFail = resolve("lnfusion_platform_pay_fail");
            defaultAppName = resolve("lnfusion_default_appname");
            updateCheckFail = resolve("lnfusion_update_check_fail");
            updateVerifyFail = resolve("lnfusion_update_verify_fail");
            updatePatching = resolve("lnfusion_update_patching");
            updatePatchFail = resolve("lnfusion_update_patch_fail");
            initNoAppSecret = resolve("lnfusion_init_no_appsecret");
            initNoAppSecretTips = resolve("lnfusion_init_no_appsecret_tips");
            initNoAppId = resolve("lnfusion_init_no_appid");
            initNoAppIdTips = resolve("lnfusion_init_no_appid_tips");
            initNoAd = resolve("lnfusion_init_no_ad");
            initNoAdTips = resolve("lnfusion_init_no_ad_tips");
            initNoAdVersion = resolve("lnfusion_init_no_adversion");
            initNoAdVersionTips = resolve("lnfusion_init_no_adversion_tips");

            //force update
            forceUpdate = resolve("lnfusion_force_update");
            //global notice
            globalNotice = resolve("lnfusion_global_notice");
            //pay request fail
            payRequestFail = resolve("lnfusion_pay_request_fail");
            autoLoginFail = resolve("lnfusion_auto_login_fail");

            //no payment
            noPayment = resolve("lnfusion_no_payment");

            //http
            httpError = resolve("lnsdk_http_error");
            httpParseError = resolve("lnsdk_http_parse_error");
            httpCancel = resolve("lnsdk_http_cancel");

            httpJsonError = resolve("lnsdk_http_json_error");
            httpUnknownError = resolve("lnsdk_http_unknow_error");
            httpDownloadError = resolve("lnsdk_http_download_error");
            httpStatusError = resolve("lnsdk_http_status_error");
            httpConnectError = resolve("lnsdk_http_connect_error");
            httpServerError = resolve("lnsdk_http_server_error");
            httpTipsTitle = resolve("lnsdk_http_tips_title");
            httpTipsMessage = resolve("lnsdk_http_tips_message");
            httpTipsRetry = resolve("lnsdk_http_tips_retry");
            httpTipsCancel = resolve("lnsdk_http_tips_cancel");

            //mcrypt
            mcryptNullError = resolve("lnsdk_mcrypt_null_error");
            mcryptEncryptError = resolve("lnsdk_mcrypt_encrypt_error");
            mcryptDecryptError = resolve("lnsdk_mcrypt_decrypt_error");
        }

        /**
         * Maps a resource name to its id through ResourceHelper, then reads the string; the name
         * must exist as a string resource.
         */
        private static String resolve(String key) {
            return resources.getString(ResourceHelper.getInstance().getStringId(key));
        }
    }
}
