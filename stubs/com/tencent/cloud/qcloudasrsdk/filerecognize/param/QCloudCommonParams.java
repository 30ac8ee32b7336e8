// Stand-in for the Tencent Cloud ASR SDK's QCloudCommonParams: what every recognition request carries.
package com.tencent.cloud.qcloudasrsdk.filerecognize.param;

import java.util.Map;

/**
 * 识别请求的公共参数：服务域名、SecretId、超时、音频与识别选项，以及本接口的请求参数。
 */
public abstract class QCloudCommonParams {

    private final String host;
    private String secretId;
    protected byte[] data;
    protected String engineModelType = "16k_zh";
    protected int filterDirty;
    protected int filterModal;
    protected int convertNumMode = 1;

    protected QCloudCommonParams(String host) {
        this.host = host;
    }

    /** Host name of the service. */
    public String getHost() {
        return host;
    }

    public String getSecretId() {
        return secretId;
    }

    /** Set by the recognizer from its credentials. */
    public void setSecretId(String secretId) {
        this.secretId = secretId;
    }

    /** The audio bytes. */
    public void setData(byte[] data) {
        this.data = data;
    }

    /** Engine, e.g. "16k_zh", "16k_en". */
    public void setEngineModelType(String engineModelType) {
        this.engineModelType = engineModelType;
    }

    /** 0 keeps rude words, 1 drops them, 2 masks them with *. */
    public void setFilterDirty(int filterDirty) {
        this.filterDirty = filterDirty;
    }

    /** 0 keeps filler words, 1 drops some, 2 drops all. */
    public void setFilterModal(int filterModal) {
        this.filterModal = filterModal;
    }

    /** 1 turns spoken numbers into digits, 0 keeps them as Chinese numerals. */
    public void setConvertNumMode(int convertNumMode) {
        this.convertNumMode = convertNumMode;
    }

    /** Token of temporary credentials; null, since the app signs with its permanent key. */
    public String getToken() {
        return null;
    }

    /** Connect timeout in milliseconds. */
    public int getConnectTimeout() {
        return 15000;
    }

    /** Read timeout in milliseconds; recognition of a long file takes a while. */
    public int getReadTimeout() {
        return 120000;
    }

    /** A new, changeable map of this interface's request parameters. */
    public abstract Map<String, Object> thisInterfaceParams();
}
