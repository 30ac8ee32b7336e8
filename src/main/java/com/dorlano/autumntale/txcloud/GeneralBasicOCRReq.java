/*
 * Sends one Base64 image to the cloud OCR endpoint and flattens the reply into plain text.
 * getImageText reads the credential pair from SPUtils, falling back to the application's defaults,
 * and builds the JSON payload. It takes one timestamp and passes it to authorization, so the
 * signature's date scope and the X-TC-Timestamp header agree. readText then walks
 * Response.TextDetections, while hmac256, sha256Hex and hex are stateless helpers for the signing
 * chain, and the class keeps no state between calls.
 */
package com.dorlano.autumntale.txcloud;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dorlano.autumntale.base.BaseApplication;
import com.dorlano.autumntale.net.NetUtils;
import com.dorlano.autumntale.utils.CommonConstant;
import com.dorlano.autumntale.utils.SPUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Tencent Cloud general OCR (API 3.0 action GeneralBasicOCR), signed with TC3-HMAC-SHA256.
 */
public class GeneralBasicOCRReq {

    private static final String TAG = "GeneralBasicOCRReq";
    private static final String URL = "https://ocr.tencentcloudapi.com/";
    private static final String SERVICE = "ocr";
    private static final String ACTION = "GeneralBasicOCR";
    private static final String VERSION = "2018-11-19";
    private static final String REGION = "ap-guangzhou";
    /**
     * Sent as the body's media type and also signed into the canonical request, so both uses must
     * stay byte-identical or the signature no longer matches.
     */
    private static final String CONTENT_TYPE = "application/json; charset=utf-8";

    /**
     * Sends the Base64 image to the OCR service and returns the recognised lines joined by "\n".
     * Blocks, so it runs on a worker thread. Returns "" when the service finds no text or fails.
     */
    public String getImageText(String imageBase64) {
        try {
            String secretId = (String) SPUtils.get(BaseApplication.mContext, CommonConstant.LOCAL_TXC_PHOTO_TEXT_ID,
                    BaseApplication.getInstance().txcSecretId);
            String secretKey = (String) SPUtils.get(BaseApplication.mContext, CommonConstant.LOCAL_TXC_PHOTO_TEXT_KEY,
                    BaseApplication.getInstance().txcSecretKey);
            // The signed host is read from this parsed URL rather than from URL, so it follows
            // whatever NetUtils.localUrl returns.
            HttpUrl url = HttpUrl.get(NetUtils.localUrl(URL));
            JSONObject params = new JSONObject();
            params.put("ImageBase64", imageBase64);
            String payload = params.toJSONString();
            // Whole seconds, not milliseconds: 1234567890123 ms becomes 1234567890, and that same
            // value goes into the header and the signature.
            long timestamp = System.currentTimeMillis() / 1000;

            Request request = new Request.Builder()
                    .url(url)
                    .header("Authorization", authorization(secretId, secretKey, url.host(), payload, timestamp))
                    .header("X-TC-Action", ACTION)
                    .header("X-TC-Version", VERSION)
                    .header("X-TC-Region", REGION)
                    .header("X-TC-Timestamp", String.valueOf(timestamp))
                    .post(RequestBody.create(MediaType.parse(CONTENT_TYPE), payload.getBytes(StandardCharsets.UTF_8)))
                    .build();
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .build();
            // try-with-resources closes the response; any exception, including a parse failure
            // inside readText, falls to the catch and yields an empty string.
            try (Response response = client.newCall(request).execute()) {
                String body = response.body() == null ? "" : response.body().string();
                return readText(body);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The DetectedText of each Response.TextDetections entry, one per line. An error reply gives "".
     */
    private String readText(String body) {
        // An error reply still arrives inside a Response object, marked by an Error key, so a
        // missing Response and an Error both give no text.
        JSONObject response = JSON.parseObject(body).getJSONObject("Response");
        if (response == null || response.containsKey("Error")) {
            Log.e(TAG, "getImageText: " + body);
            return "";
        }
        JSONArray detections = response.getJSONArray("TextDetections");
        StringBuilder text = new StringBuilder();
        // A missing TextDetections array skips the loop and returns ""; the separator goes only
        // between entries, so detections "A" and "B" give "A\nB" with no trailing newline.
        for (int i = 0; detections != null && i < detections.size(); i++) {
            if (text.length() > 0) {
                text.append("\n");
            }
            text.append(detections.getJSONObject(i).getString("DetectedText"));
        }
        return text.toString();
    }

    /**
     * The TC3-HMAC-SHA256 Authorization header for a POST of the JSON payload to host.
     */
    private String authorization(String secretId, String secretKey, String host, String payload, long timestamp)
            throws Exception {
        // The credential date is the UTC day of the timestamp, so a call just after midnight UTC
        // uses the new day even where local time is still the day before.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String date = format.format(new Date(timestamp * 1000));
        String signedHeaders = "content-type;host";
        // Method, path "/", empty query, the two signed headers each ending in a newline plus a
        // blank line, the signed header list, then the payload hash; any change to the sent
        // headers or body must be mirrored here.
        String canonicalRequest = "POST\n/\n\n"
                + "content-type:" + CONTENT_TYPE + "\n" + "host:" + host + "\n\n"
                + signedHeaders + "\n" + sha256Hex(payload);
        String credentialScope = date + "/" + SERVICE + "/tc3_request";
        String stringToSign = "TC3-HMAC-SHA256\n" + timestamp + "\n" + credentialScope + "\n" + sha256Hex(canonicalRequest);
        // Keys are chained: "TC3" plus the secret keys the date, that result keys the service
        // name, that result keys "tc3_request", and the final key signs stringToSign.
        byte[] secretDate = hmac256(("TC3" + secretKey).getBytes(StandardCharsets.UTF_8), date);
        byte[] secretService = hmac256(secretDate, SERVICE);
        byte[] secretSigning = hmac256(secretService, "tc3_request");
        String signature = hex(hmac256(secretSigning, stringToSign));
        return "TC3-HMAC-SHA256 Credential=" + secretId + "/" + credentialScope
                + ", SignedHeaders=" + signedHeaders + ", Signature=" + signature;
    }

    private static byte[] hmac256(byte[] key, String msg) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        return mac.doFinal(msg.getBytes(StandardCharsets.UTF_8));
    }

    private static String sha256Hex(String s) throws Exception {
        return hex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * Lowercase hex, two characters per byte; masking with 0xff turns a byte of -1 into "ff"
     * instead of a sign-extended value.
     */
    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
