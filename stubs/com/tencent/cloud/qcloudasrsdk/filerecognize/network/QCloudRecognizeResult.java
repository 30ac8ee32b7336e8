// Stand-in for the Tencent Cloud ASR SDK's QCloudRecognizeResult: the reply text or the error of one request.
package com.tencent.cloud.qcloudasrsdk.filerecognize.network;

/**
 * 一次识别请求的结果：服务返回的文本，或出错时的异常。
 */
public class QCloudRecognizeResult {

    private String result = "";
    private Exception exception;

    /** The reply text; empty when the request failed. */
    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /** The error of the request, or null. */
    public Exception getException() {
        return exception;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }
}
