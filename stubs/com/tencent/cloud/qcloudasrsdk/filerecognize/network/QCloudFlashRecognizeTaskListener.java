// Stand-in for the Tencent Cloud ASR SDK's QCloudFlashRecognizeTaskListener: told when a flash recognition request ends.
package com.tencent.cloud.qcloudasrsdk.filerecognize.network;

/**
 * 极速识别请求结束的回调（主线程）。
 */
public interface QCloudFlashRecognizeTaskListener {

    /** result is the reply text; exception is set when the request failed. */
    void recognizeResult(String result, Exception exception);
}
