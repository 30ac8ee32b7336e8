/*
 * Reads the Alipay order reply as code, then info, then response, then str. A caller goes down
 * this chain after checking that code is 0 and needs a null check at each step, since response can
 * be null.
 */
package com.dorlano.autumntale.data.model.response;

/**
 * Reply data of an Alipay order: code 0 and the order string for the Alipay SDK.
 */
public class AliPayCreateOrderBean {
    private int code;
    private Info info;

    /**
     * 0 on success.
     */
    public int getCode() {
        return code;
    }

    /**
     * The order.
     */
    public Info getInfo() {
        return info;
    }

    /**
     * A created order.
     */
    public static class Info {
        /**
         * Null when the server made no order, as the getter says.
         */
        private Response response;

        /**
         * The order to hand to Alipay, null when none was made.
         */
        public Response getResponse() {
            return response;
        }
    }

    /**
     * An Alipay order.
     */
    public static class Response {
        private String str;

        /**
         * The signed order string.
         */
        public String getStr() {
            return str;
        }
    }
}
