// Stand-in for the Tencent Cloud ASR SDK's LocalCredentialProvider: signs flash recognition requests with the secret key.
package com.tencent.cloud.qcloudasrsdk.filerecognize.network.utils.auth;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 用本地保存的 SecretKey 给请求签名。
 */
public class LocalCredentialProvider {

    private final String secretKey;

    public LocalCredentialProvider(String secretKey) {
        this.secretKey = secretKey;
    }

    /** Base64 of the HmacSHA1 of text under the secret key: the Authorization of a flash request. */
    public String getAudioRecognizeSign(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
