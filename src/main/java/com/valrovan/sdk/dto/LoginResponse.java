package com.valrovan.sdk.dto;

/**
 * The fusion server's login answer: the game's account, its union uid and the session token.
 */
public class LoginResponse {

    public Data data;

    public static class Data {
        private String account;
        private String union_uid;
        private String token;

        public String getAccount() {
            return account;
        }

        public String getUnion_uid() {
            return union_uid;
        }

        public String getToken() {
            return token;
        }
    }
}
