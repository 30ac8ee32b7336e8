/*
 * Holds only the code, telling whether the server recorded a use.
 */
package com.dorlano.autumntale.data.model.response;

/**
 * Reply data of recording a use (a function try or the time spent on a task): code 0 when the
 * server recorded it.
 */
public class SysFunUseBean {
    private int code;

    /**
     * 0 when recorded.
     */
    public int getCode() {
        return code;
    }
}
