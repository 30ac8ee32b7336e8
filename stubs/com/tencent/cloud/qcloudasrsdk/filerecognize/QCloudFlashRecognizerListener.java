// Stand-in for the Tencent Cloud ASR SDK's QCloudFlashRecognizerListener: told when a flash recognition ends.
package com.tencent.cloud.qcloudasrsdk.filerecognize;

/**
 * 极速识别结束的回调（主线程）。
 */
public interface QCloudFlashRecognizerListener {

    /** result is the service's JSON reply; exception is set when the request failed. */
    void recognizeResult(QCloudFlashRecognizer recognizer, String result, Exception exception);
}
