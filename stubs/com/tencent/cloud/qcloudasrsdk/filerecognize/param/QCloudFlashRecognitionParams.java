// Stand-in for the Tencent Cloud ASR SDK's QCloudFlashRecognitionParams: the query of one flash (synchronous) recognition request.
package com.tencent.cloud.qcloudasrsdk.filerecognize.param;

import java.util.HashMap;
import java.util.Map;

/**
 * 录音文件极速识别的请求参数。音频字节放在 "DATA" 下，作为请求体发送，不进查询串。
 */
public class QCloudFlashRecognitionParams extends QCloudCommonParams {

    private String voiceFormat = "mp3";
    private int wordInfo;

    private QCloudFlashRecognitionParams() {
        super("asr.cloud.tencent.com");
    }

    /** New parameters: 16k Mandarin engine, mp3, nothing filtered, numbers as digits. */
    public static QCloudFlashRecognitionParams defaultRequestParams() {
        return new QCloudFlashRecognitionParams();
    }

    /** Audio format, e.g. "mp3", "wav", "m4a". */
    public void setVoiceFormat(String voiceFormat) {
        this.voiceFormat = voiceFormat;
    }

    /** 1 adds word-level timestamps to the reply. */
    public void setWordInfo(int wordInfo) {
        this.wordInfo = wordInfo;
    }

    @Override
    public Map<String, Object> thisInterfaceParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("engine_type", engineModelType);
        map.put("voice_format", voiceFormat);
        map.put("filter_dirty", filterDirty);
        map.put("filter_modal", filterModal);
        map.put("convert_num_mode", convertNumMode);
        map.put("word_info", wordInfo);
        map.put("timestamp", System.currentTimeMillis() / 1000);
        if (data != null) {
            map.put("DATA", data);
        }
        return map;
    }
}
