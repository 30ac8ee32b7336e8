/*
 * Holds the Gson-parsed reply of a WeChat Pay order request. It has a status code and an info
 * object, and that object wraps a response holding the signed fields a WeChat payment call needs.
 * Gson fills each private field by matching its JSON key to the field name. The classes have no
 * setters, so callers only read the values the parser wrote.
 */
package com.dorlano.autumntale.data.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * Reply data of a WeChat Pay order: code 0 and the fields of the WeChat payment request.
 */
public class WxPayCreateOrderBean {
    /**
     * A reply with no code key leaves this at the int default 0, which is the same value the
     * getter documents as success.
     */
    private int code;
    /**
     * Stays null when the reply has no info object, so callers check it before calling
     * getResponse.
     */
    private InfoBean info;

    /**
     * 0 on success.
     */
    public int getCode() {
        return code;
    }

    /**
     * The order.
     */
    public InfoBean getInfo() {
        return info;
    }

    /**
     * A created order.
     */
    public static class InfoBean {
        private Response response;

        /**
         * The payment request to hand to WeChat, null when none was made.
         */
        public Response getResponse() {
            return response;
        }
    }

    /**
     * The fields of a WeChat payment request, as the pay server signed them.
     */
    public static class Response {
        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * "package" is a reserved word in Java, so it can't be a field name. This annotation maps
         * the JSON key onto packageValue, and a renamed field would stop receiving the value.
         */
        @SerializedName("package")
        private String packageValue;
        private String noncestr;
        private String timestamp;
        private String sign;

        /**
         * The WeChat app id.
         */
        public String getAppid() {
            return appid;
        }

        /**
         * The merchant id.
         */
        public String getPartnerid() {
            return partnerid;
        }

        /**
         * The prepaid order id.
         */
        public String getPrepayid() {
            return prepayid;
        }

        /**
         * The "package" field.
         */
        public String getPackageValue() {
            return packageValue;
        }

        /**
         * The random string signed.
         */
        public String getNoncestr() {
            return noncestr;
        }

        /**
         * The time signed.
         */
        public String getTimestamp() {
            return timestamp;
        }

        /**
         * The signature.
         */
        public String getSign() {
            return sign;
        }
    }
}
