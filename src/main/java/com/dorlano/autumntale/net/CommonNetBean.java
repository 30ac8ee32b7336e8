/*
 * Response envelope that pairs a payload of type T with a result code and an error message,
 * exposed only through getters and setters. The class comment gives the choice of T for object,
 * bean or list payloads.
 */
package com.dorlano.autumntale.net;

/**
 * Description：公共结果数据bean，带有结果编码（resultCode）和错误信息（errMsg）
 * <p>key：bussData</p>
 * <p>data：具体实际的业务数据</p>
 * <p>1、如果data类型是{@link com.google.gson.JsonObject}，外层需要CommonNetBean<JsonObject>包裹</p>
 * <p>2、如果data类型是Bean实体类，外层需要CommonNetBean<Bean>包裹</p>
 * <p>3、如果data类型是集合{@link java.util.List}，外层需要CommonNetBean<List<Bean>>包裹</p>
 *
 */
public class CommonNetBean<T> {
    private T bussData;
    private String errMsg;
    /**
     * A primitive, so it reads 0 when the response never set it.
     */
    private int resultCode;

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public T getBussData() {
        return bussData;
    }

    public void setBussData(T bussData) {
        this.bussData = bussData;
    }

    @Override
    public String toString() {
        // A null payload prints as the text null. errMsg is wrapped in single quotes, so an empty
        // message shows as ''.
        return "CommonNetBean{" +
                "bussData=" + (bussData != null?bussData.toString():"null") +
                ", errMsg='" + errMsg + '\'' +
                ", resultCode=" + resultCode +
                '}';
    }
}
