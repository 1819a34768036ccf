/*
 * Carries the data block of the login answer. UserManager asks ApiRequest for this type, and the
 * fields are read only through getters.
 */
package com.valrovan.official.dto;

/**
 * The official server's login answer.
 */
public class LoginResponse {

    public Data data;

    /**
     * Data is a static nested class, so it can be created without an enclosing LoginResponse.
     */
    public static class Data {
        private String account;
        private String token;
        private String uid;
        private String passwd;
        /**
         * The flags is_bind, is_guest, is_force_cert and force_cert_status are kept as strings,
         * not booleans, so any reader has to compare their text.
         */
        private String is_bind;
        private String is_guest;
        private String account_type;
        private String is_force_cert;
        private String force_cert_status;
        private String cert_msg;
        /**
         * The two times are primitive longs, so a value that was never set reads as 0 rather than
         * null.
         */
        private long current_time;
        private long expire_time;

        public String getAccount() {
            return account;
        }

        public String getToken() {
            return token;
        }

        public String getUid() {
            return uid;
        }

        public String getPasswd() {
            return passwd;
        }

        public String getIs_bind() {
            return is_bind;
        }

        public String getIs_guest() {
            return is_guest;
        }

        public String getAccount_type() {
            return account_type;
        }

        public String getIs_force_cert() {
            return is_force_cert;
        }

        public String getForce_cert_status() {
            return force_cert_status;
        }

        public String getCert_msg() {
            return cert_msg;
        }

        public long getCurrent_time() {
            return current_time;
        }

        public long getExpire_time() {
            return expire_time;
        }
    }
}
