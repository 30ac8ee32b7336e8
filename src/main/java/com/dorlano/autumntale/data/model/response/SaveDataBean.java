/*
 * Holds only the save reply's code, which is 0 on success.
 */
package com.dorlano.autumntale.data.model.response;

/**
 * Reply data of saving a script: code 0 on success.
 */
public class SaveDataBean {
    private int code;

    /**
     * 0 on success.
     */
    public int getCode() {
        return code;
    }
}
