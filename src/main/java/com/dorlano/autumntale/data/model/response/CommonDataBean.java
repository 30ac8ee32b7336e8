/*
 * Holds only the reply's code; a caller tests it for 0.
 */
package com.dorlano.autumntale.data.model.response;

/**
 * Reply data of a script or folder change: code 0 on success.
 */
public class CommonDataBean {
    private int code;

    /**
     * 0 on success.
     */
    public int getCode() {
        return code;
    }
}
