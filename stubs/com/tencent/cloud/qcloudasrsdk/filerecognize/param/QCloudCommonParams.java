// Stand-in for the Tencent Cloud ASR SDK's QCloudCommonParams: what every recognition request carries.
package com.tencent.cloud.qcloudasrsdk.filerecognize.param;

import java.util.Map;

/**
 * 识别请求的公共参数：服务域名、SecretId、超时，以及本接口的请求参数。
 */
public abstract class QCloudCommonParams {

    private final String host;
    private String secretId;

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
