package com.dorlano.autumntale.utils.aes;

import android.util.Base64;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES encryption of request parameters and reply data, shared with the server: AES/CBC/PKCS5Padding
 * with the key and IV below over UTF-8 text, the cipher text Base64-encoded twice.
 */
public class AESUtil {
    /**
     * Key and IV shared with the server.
     */
    private static final byte[] KEY = "AutumnTaleAesKey".getBytes(StandardCharsets.UTF_8);
    private static final byte[] IV = "AutumnTaleAes_IV".getBytes(StandardCharsets.UTF_8);

    /**
     * The parameters as JSON object text, encrypted and Base64-encoded twice.
     */
    public static String encryptDoublease64(Map<String, Object> params) {
        try {
            byte[] plain = new JSONObject(params).toString().getBytes(StandardCharsets.UTF_8);
            byte[] once = Base64.encode(cipher(Cipher.ENCRYPT_MODE).doFinal(plain), Base64.NO_WRAP);
            return Base64.encodeToString(once, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The text that encryptDoublease64's scheme encrypted into data; "" when data is not such a
     * text.
     */
    public static String decryptDoublease64(String data) {
        try {
            byte[] cipherText = Base64.decode(Base64.decode(data, Base64.NO_WRAP), Base64.NO_WRAP);
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(cipherText), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * An AES cipher in the given mode on the shared key and IV.
     */
    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        return cipher;
    }
}
