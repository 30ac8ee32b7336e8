/*
 * Generic envelope that Gson fills from each reply. The type argument comes from the declared
 * return type of the Retrofit method, so data is decoded straight into that bean.
 */
package com.dorlano.autumntale.net;

/**
 * Envelope of every server reply: ret 200 when the request was served, msg, and the data
 * parsed as T.
 */
public class BaseResponse<T> {
    private int ret;
    private String msg;
    private T data;

    /**
     * 200 when served; any other value is an error described by msg (401: login expired).
     */
    public int getRet() {
        return ret;
    }

    /**
     * The server's message.
     */
    public String getMsg() {
        return msg;
    }

    /**
     * The reply's data.
     */
    public T getData() {
        return data;
    }
}
