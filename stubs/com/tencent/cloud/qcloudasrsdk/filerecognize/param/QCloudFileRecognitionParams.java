// Stand-in for the Tencent Cloud ASR SDK's QCloudFileRecognitionParams: the body of one recording-file recognition task (API 3.0 CreateRecTask).
package com.tencent.cloud.qcloudasrsdk.filerecognize.param;

import android.util.Base64;

import com.tencent.cloud.qcloudasrsdk.filerecognize.common.QCloudSourceType;

import java.util.HashMap;
import java.util.Map;

/**
 * 录音文件识别任务的参数：音频来自 URL 或随请求发送的字节。
 */
public class QCloudFileRecognitionParams extends QCloudCommonParams {

    private QCloudSourceType sourceType = QCloudSourceType.QCloudSourceTypeUrl;
    private String url = "";
    private String hotwordId = "";

    private QCloudFileRecognitionParams() {
        super("asr.tencentcloudapi.com");
    }

    /** New parameters: audio from a URL, 16k Mandarin engine, nothing filtered, numbers as digits. */
    public static QCloudFileRecognitionParams defaultRequestParams() {
        return new QCloudFileRecognitionParams();
    }

    public void setSourceType(QCloudSourceType sourceType) {
        this.sourceType = sourceType;
    }

    /** Address of the audio, for QCloudSourceTypeUrl. */
    public void setUrl(String url) {
        this.url = url;
    }

    /** Id of a hot-word list made in the console; empty for none. */
    public void setHotwordId(String hotwordId) {
        this.hotwordId = hotwordId;
    }

    @Override
    public Map<String, Object> thisInterfaceParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("EngineModelType", engineModelType);
        map.put("ChannelNum", 1);
        map.put("ResTextFormat", 0);
        map.put("FilterDirty", filterDirty);
        map.put("FilterModal", filterModal);
        map.put("ConvertNumMode", convertNumMode);
        if (hotwordId != null && !hotwordId.isEmpty()) {
            map.put("HotwordId", hotwordId);
        }
        if (sourceType == QCloudSourceType.QCloudSourceTypeData) {
            byte[] audio = data == null ? new byte[0] : data;
            map.put("SourceType", 1);
            map.put("Data", Base64.encodeToString(audio, Base64.NO_WRAP));
            map.put("DataLen", audio.length);
        } else {
            map.put("SourceType", 0);
            map.put("Url", url);
        }
        return map;
    }
}
