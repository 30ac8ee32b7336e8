// Stand-in for the Tencent Cloud ASR SDK's QCloudFileRecognizerListener: told how a recording-file recognition task goes.
package com.tencent.cloud.qcloudasrsdk.filerecognize;

/**
 * 录音文件识别任务的回调（主线程）。
 */
public interface QCloudFileRecognizerListener {

    /**
     * status: 0 waiting, 1 running (result empty), 2 done (result is the text), 3 failed
     * (result empty), -1 the request failed (result is the service's error reply, or exception is set).
     */
    void recognizeResult(QCloudFileRecognizer recognizer, long taskId, String result, int status, Exception exception);
}
