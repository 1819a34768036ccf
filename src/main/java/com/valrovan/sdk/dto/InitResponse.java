/*
 * Gson target for the init answer: the top-level data object is read field by field into Data,
 * whose getters expose it read-only to InitResult.parse.
 */
package com.valrovan.sdk.dto;

/**
 * The fusion server's answer to the init request.
 */
public class InitResponse {

    /**
     * Left null when the answer has no data key.
     */
    public Data data;

    /**
     * Gson fills these private fields by name, so each field name must stay equal to its JSON key
     * exactly as spelled; a renamed field is silently left null.
     */
    public static class Data {
        private String access_token;
        private String notice;
        private String is_barrage;
        private String barrage_content;
        private String is_log;
        private String login_notice;
        private String check_login;
        private String check_pay;
        private String pay_notice;
        /**
         * alive is the only number here. A value Gson can't read as a long throws during parsing,
         * which FusionRequest reports as a JSON error (-104).
         */
        private long alive;
        private String is_push;
        /**
         * Flags such as is_update are kept as text. Gson also turns a JSON number or boolean into
         * its text, so 1 arrives as "1".
         */
        private String is_update;
        private String is_ota;
        private String is_autologin;
        private String is_pay_failover;
        private String is_vertify;
        private String vertify_key;
        private String h5_url;
        private String is_anti_addiction;
        private String protocal_url;
        private String protocal_version;
        private String current_time;
        private String config;

        public String getAccess_token() {
            return access_token;
        }

        public String getNotice() {
            return notice;
        }

        public String getIs_barrage() {
            return is_barrage;
        }

        public String getBarrage_content() {
            return barrage_content;
        }

        public String getIs_log() {
            return is_log;
        }

        public String getLogin_notice() {
            return login_notice;
        }

        public String getCheck_login() {
            return check_login;
        }

        public String getCheck_pay() {
            return check_pay;
        }

        public String getPay_notice() {
            return pay_notice;
        }

        public long getAlive() {
            return alive;
        }

        public String getIs_push() {
            return is_push;
        }

        public String getIs_update() {
            return is_update;
        }

        public String getIs_ota() {
            return is_ota;
        }

        public String getIs_autologin() {
            return is_autologin;
        }

        public String getIs_pay_failover() {
            return is_pay_failover;
        }

        public String getIs_vertify() {
            return is_vertify;
        }

        public String getVertify_key() {
            return vertify_key;
        }

        public String getH5_url() {
            return h5_url;
        }

        public String getIs_anti_addiction() {
            return is_anti_addiction;
        }

        public String getProtocal_url() {
            return protocal_url;
        }

        public String getProtocal_version() {
            return protocal_version;
        }

        public String getCurrent_time() {
            return current_time;
        }

        public String getConfig() {
            return config;
        }
    }
}
