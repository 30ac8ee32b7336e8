/*
 * Holds the reply shared by several account changes. A caller checks code for 0 and shows msg
 * otherwise.
 */
package com.dorlano.autumntale.data.model.response;

/**
 * Reply data of an account change (bind mobile, bind WeChat, activation code): code 0 on success,
 * else msg says why.
 */
public class BindMobileBean {
    private int code;
    private String msg;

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
}
