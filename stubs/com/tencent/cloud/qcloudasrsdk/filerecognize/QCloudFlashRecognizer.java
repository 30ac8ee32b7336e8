// Stand-in for the Tencent Cloud ASR SDK's QCloudFlashRecognizer: flash (synchronous) recognition of an audio file through the SDK's request task.
package com.tencent.cloud.qcloudasrsdk.filerecognize;

import com.tencent.cloud.qcloudasrsdk.filerecognize.network.QCloudFlashRecognizeBaseTask;
import com.tencent.cloud.qcloudasrsdk.filerecognize.network.QCloudFlashRecognizeTaskListener;
import com.tencent.cloud.qcloudasrsdk.filerecognize.param.QCloudFlashRecognitionParams;

/**
 * 录音文件极速识别：用应用的 AppId、SecretId、SecretKey 发出请求，结果交给回调。
 */
public class QCloudFlashRecognizer {

    private final String appId;
    private final String secretId;
    private final String secretKey;
    private QCloudFlashRecognizerListener callback;

    public QCloudFlashRecognizer(String appId, String secretId, String secretKey) {
        this.appId = appId;
        this.secretId = secretId;
        this.secretKey = secretKey;
    }

    /** Sets the receiver of results. */
    public void setCallback(QCloudFlashRecognizerListener callback) {
        this.callback = callback;
    }

    /** Starts recognition in the background and returns the task id. Call on the main thread. */
    public long recognize(QCloudFlashRecognitionParams params) {
        params.setSecretId(secretId);
        QCloudFlashRecognizeBaseTask task = new QCloudFlashRecognizeBaseTask(params, new QCloudFlashRecognizeTaskListener() {
            @Override
            public void recognizeResult(String result, Exception exception) {
                if (callback != null) {
                    callback.recognizeResult(QCloudFlashRecognizer.this, result, exception);
                }
            }
        }, appId, secretKey);
        task.execute();
        return task.getTaskId();
    }
}
