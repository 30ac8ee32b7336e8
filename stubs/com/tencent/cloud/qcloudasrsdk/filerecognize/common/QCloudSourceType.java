// Stand-in for the Tencent Cloud ASR SDK's QCloudSourceType: where the audio of a file recognition comes from.
package com.tencent.cloud.qcloudasrsdk.filerecognize.common;

/**
 * 录音文件识别的音频来源。
 */
public enum QCloudSourceType {
    /** The service fetches the audio from a URL. */
    QCloudSourceTypeUrl,
    /** The audio bytes travel in the request. */
    QCloudSourceTypeData
}
