/*
 * Holds the SDK's shared constants: preference and cache names, server endpoint paths with a host
 * lookup, and user-facing message strings. Message.init() fills every message field and
 * SDK_VERSION from localized resources through ResourcesUtil, so those fields stay null until it
 * has run. Api.getHosts() reads ValroVanContext.host at call time, so it returns the default host
 * list until that field names a host present in HostList.HOSTS.
 */
package com.valrovan.official.common;

import android.content.res.Resources;

import com.valrovan.official.util.ResourcesUtil;

import java.util.List;

public class Constant {

	/**
	 * Null until Message.init() loads it from the "ln4_version" resource.
	 */
	public static String SDK_VERSION;

	/**
	 * Mutable flag that starts as true.
	 */
	public static boolean DEBUG = true;

	/**
	 * Names used for local storage: the database file, preference file names, preference keys and
	 * the cache folder.
	 */
	public static final class Persistence {
		// 数据库名，缓存配置文件名，本地缓存路径
		public static final String DATA_BASE = "valrovan.db";
		public static final String DATA_PREFERENCE = "valrovan";
		public static final String DATA_PREFERENCE_DEVICE_ID_KEY = "ln4_uuid_key";
		public static final String DATA_PREFERENCE_DEVICE_ID = "deviceId";
		public static final String DATA_PREFERENCE_OAID = "oaid";
		public static final String DATA_PREFERENCE_OAID_KEY = "ln_oaid";
		/**
		 * Also used as a preference file name: UserLoginListener opens it and writes the IS_LOGOUT
		 * key inside it.
		 */
		public static final String DATA_PREFERENCE_AUTO_LOGIN = "autologin";
		public static final String IS_LOGOUT = "is_logout";

		public static final String DATA_PREFERENCE_SHOW_SAVE_ACCOUNT = "ln5_show_account";
		public static final String DATA_PREFERENCE_IS_SHOW_SAVE_ACCOUNT = "ln5_is_show_save_account";

		public static final String OTHER_DATA = "other_data";

		public static final String PROTOCOL = "protocol";

		/**
		 * Used as a preference file name in which UserLoginListener keeps one boolean per account,
		 * recording whether the verified-identity toast has been shown.
		 */
		public static final String DATA_PREFERENCE_AUTH = "ln4_auth";

		public static final String CACHE_FOLDER = "valrovan";

		public static final String PREFERENCE_ERROR_FILE = "error_log";

        // 上次登录渠道
		public static final String DATA_PREFERENCE_LATS_LOGIN_CHANNEL = "login_channel";

        public static final String DATA_PREFERENCE_LATS_LOGIN_CHANNEL_KEY = "lc";
    }

	/**
	 * Relative endpoint paths. The letter case of the prefix differs between entries ("/V5" and
	 * "/v5"), so copy each path exactly as written.
	 */
	public static final class Api {
		public static final String INIT = "/v5/app/initialize";
		
		public static final String ACCOUNT_REG = "/V5/user/register_account";
		public static final String MOBILE_REG = "/V5/user/register_mobile";
		public static final String EMAIL_REG = "/V5/user/register_email";
		public static final String AUTO_LOGIN = "/v5/user/autologin";
		public static final String LOGIN = "/v5/user/login";
		public static final String GUEST_LOGIN = "/v5/user/guest";
		public static final String SMS_LOGIN = "/v5/user/login_mobile";
		public static final String SEND_SMS = "/V5/sms/send";
		public static final String FOTGOT_PSW = "/V5/user/forget";
		public static final String REPORT_BUG = "/V5/report/bug";

		public static final String COLLECT_ROLE = "/V5/role/collect";
		public static final String BIND_PHONE = "/v5/user/bind/mobile";
		public static final String IS_BIND_MOBILE = "/V5/user/isbind";
		public static final String CERTIFICATION = "/V5/user/certification";
		public static final String PAY_CHANNEL_LIST = "/V5/order/payment";
		public static final String WEB_PAY = "/V5/order/webpay";
		public static final String NEW_SDK_PAY = "/v5/order/getNewPayLink";
		public static final String ORDER_LIST = "/V5/order/lists";

		/**
		 * app协议页面url
		 */
		public static final String AGREEMENT_URL = "http://www.sdk-vendor.example/page/16";
		
		/**
		 * Looks up the current ValroVanContext.host in HostList.HOSTS. For example, if host is "a"
		 * and the map has a key "a", that key's list is returned. Any host without an entry,
		 * including one never set, falls back to HostList.getDefault().
		 */
		public static List<HostList.Host> getHosts() {
			if (HostList.HOSTS.containsKey(ValroVanContext.host)) {
				return HostList.HOSTS.get(ValroVanContext.host);
			}
			return HostList.getDefault();
		}
	}

	/**
	 * Localized user-facing texts. Every field is null until init() assigns it, so read them only
	 * after init() has run.
	 */
	public static final class Message {
		public static String BULLETIN;

		public static String PAY_AMOUNT_NEGATIVE;
		public static String PAY_AMOUNT_INVALID;

		public static String USER_ACCOUNT_FORMAT;
		public static String USER_ACCOUNT_OVERLONG;
		public static String USER_PSW_FORMAT;
		public static String USER_PSW_INVALID;
		public static String USER_MOBILE_NULL;
		public static String USER_MOBILE_INVALID;
		public static String USER_AUTHCODE_INVALID;
		public static String USER_EMAIL_NULL;
		public static String USER_EMAIL_INVALID;

		public static String USER_CHECK_OK;
		public static String USER_CERT_FAIL;
		public static String USER_BAN_LONGIN;
		public static String USER_BAN_LOGIN2;

		public static String INIT_NOT_INIT;
		public static String INIT_NULL;

		public static String LOGIN_DISABLE_TITLE;
		public static String LOGIN_DISABLE_MESSAGE;
		public static String LOGIN_INIT_FAIL;

		public static String PAY_DISABLE_TITLE;
		public static String PAY_DISABLE_MESSAGE;

		// Http网络相关提示信息
		public static String HTTP_ERROR;
		public static String HTTP_PARSE_ERROR;
		public static String HTTP_CANCEL;
		public static String HTTP_JSON_ERROR;
		public static String HTTP_UNKNOW_ERROR;
		public static String HTTP_DOWNLOAD_ERROR;
		public static String HTTP_STATUS_ERROR;
		public static String HTTP_CONNECT_ERROR;
		public static String HTTP_SERVER_ERROR;

		public static String HTTP_TIPS_TITLE;
		public static String HTTP_TIPS_MESSAGE;
		public static String HTTP_TIPS_RETRY;
		public static String HTTP_TIPS_CANCEL;

		// 加密解密
		public static String MCRYPT_NULL_ERROR;
		public static String MCRYPT_ENCRYPT_ERROR;
		public static String MCRYPT_DECRYPT_ERROR;

		/**
		 * Cached by init() and used by getText(). Both stay null before init().
		 */
		private static ResourcesUtil resourcesUtil;
		private static Resources resources;

		/**
		 * Turns a resource name into an id through resourcesUtil, then reads the string from the
		 * cached Resources. Calling it before init() has set both fields throws a
		 * NullPointerException.
		 */
		private static String getText(String key) {
			return resources.getString(resourcesUtil.getString(key));
		}

		/**
		 * setupLocale() runs before getResources(), so every text below is read in the configured
		 * locale. Calling init() again reloads all fields, for example after the locale changes.
		 */
		public static void init() {
			resourcesUtil = ResourcesUtil.get();
			resourcesUtil.setupLocale();

			resources = resourcesUtil.getResources();

			// Fills the outer class's version field as well as the message texts.
			Constant.SDK_VERSION = getText("ln4_version");

			PAY_AMOUNT_NEGATIVE = getText("ln4_py_amount_negative");
			PAY_AMOUNT_INVALID = getText("ln4_py_amount_invalid");

			USER_ACCOUNT_FORMAT = getText("ln4_user_account_format");
			USER_ACCOUNT_OVERLONG = getText("ln4_user_account_overlong");
			USER_PSW_FORMAT = getText("ln4_user_psw_format");
			USER_PSW_INVALID = getText("ln4_user_psw_invalid");
			USER_MOBILE_NULL = getText("ln4_user_mobile_null");
			USER_MOBILE_INVALID = getText("ln4_user_mobile_invalid");
			USER_AUTHCODE_INVALID = getText("ln4_user_authcode_invalid");
			USER_EMAIL_NULL = getText("ln4_user_email_null");
			USER_EMAIL_INVALID = getText("ln4_user_email_invalid");

			USER_CHECK_OK = getText("ln4_user_check_ok");
			USER_CERT_FAIL = getText("ln4_user_cert_fail");
			USER_BAN_LONGIN = getText("ln4_user_ban_login");
			USER_BAN_LOGIN2 = getText("ln4_user_ban_login2");

			INIT_NOT_INIT = getText("ln4_init_not_init");
			INIT_NULL = getText("ln4_init_null");

			LOGIN_DISABLE_TITLE = getText("ln4_login_disable_title");
			LOGIN_DISABLE_MESSAGE = getText("ln4_login_disable_message");
			LOGIN_INIT_FAIL = getText("ln4_login_init_fail");

			PAY_DISABLE_TITLE = getText("ln4_py_disable_title");
			PAY_DISABLE_MESSAGE = getText("ln4_py_disable_message");

			BULLETIN = getText("ln4_bulletin");

			// Network-related texts use the "lnsdk_" resource prefix, while the texts above use
			// "ln4_".
			HTTP_ERROR = getText("lnsdk_http_error");
			HTTP_PARSE_ERROR = getText("lnsdk_http_parse_error");
			HTTP_CANCEL = getText("lnsdk_http_cancel");
			HTTP_JSON_ERROR = getText("lnsdk_http_json_error");
			HTTP_UNKNOW_ERROR = getText("lnsdk_http_unknow_error");
			HTTP_DOWNLOAD_ERROR = getText("lnsdk_http_download_error");
			HTTP_STATUS_ERROR = getText("lnsdk_http_status_error");
			HTTP_CONNECT_ERROR = getText("lnsdk_http_connect_error");
			HTTP_SERVER_ERROR = getText("lnsdk_http_server_error");

			HTTP_TIPS_TITLE = getText("lnsdk_http_tips_title");
			HTTP_TIPS_MESSAGE = getText("lnsdk_http_tips_message");
			HTTP_TIPS_RETRY = getText("lnsdk_http_tips_retry");
			HTTP_TIPS_CANCEL = getText("lnsdk_http_tips_cancel");

			MCRYPT_NULL_ERROR = getText("lnsdk_mcrypt_null_error");
			MCRYPT_ENCRYPT_ERROR = getText("lnsdk_mcrypt_encrypt_error");
			MCRYPT_DECRYPT_ERROR = getText("lnsdk_mcrypt_decrypt_error");
		}
	}
}
