// Stand-in for XUpdate's UpdateError: a failed update step.
package com.xuexiang.xupdate.entity;

/**
 * 更新出错：错误码与说明。
 */
public class UpdateError {

    private final int code;
    private final String detailMsg;

    public UpdateError(int code, String detailMsg) {
        this.code = code;
        this.detailMsg = detailMsg;
    }

    public int getCode() {
        return code;
    }

    public String getDetailMsg() {
        return detailMsg;
    }
}
