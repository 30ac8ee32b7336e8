/*
 * Holds the login reply. On code 0, info's id and token are the pair that later requests such as
 * ProfileBean and CreateWordsBean send as user_id and token. On failure, info is null and msg
 * gives the reason.
 */
package com.dorlano.autumntale.data.model.response;

/**
 * Reply data of a login: code 0 and the logged-in account, else msg says why.
 */
public class LoginResultDataBean {
    private int code;
    private String msg;
    private InfoBean info;

    /**
     * 0 on success.
     */
    public int getCode() {
        return code;
    }

    /**
     * The server's message.
     */
    public String getMsg() {
        return msg;
    }

    /**
     * The account, null when the login failed.
     */
    public InfoBean getInfo() {
        return info;
    }

    /**
     * The logged-in account and its login token.
     */
    public static class InfoBean {
        /**
         * An int here, while request beans take the user id as a String, so callers convert it.
         */
        private int id;
        private String user_name;
        /**
         * Can be "" when no number is bound, so an empty check is needed, not only a null check.
         */
        private String mobile;
        /**
         * Kept with the id; the two are sent together.
         */
        private String token;

        /**
         * The user id sent with later requests.
         */
        public int getId() {
            return id;
        }

        /**
         * The user's name.
         */
        public String getUser_name() {
            return user_name;
        }

        /**
         * The bound mobile number, "" when none.
         */
        public String getMobile() {
            return mobile;
        }

        /**
         * The login token sent with later requests.
         */
        public String getToken() {
            return token;
        }
    }
}
