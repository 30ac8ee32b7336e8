// Stand-in for the Tencent Cloud ASR SDK's QCloudFileRecognizer: recording-file recognition through Tencent Cloud API 3.0 (CreateRecTask, then DescribeTaskStatus until the task ends).
package com.tencent.cloud.qcloudasrsdk.filerecognize;

import android.os.Handler;
import android.os.Looper;

import com.tencent.cloud.qcloudasrsdk.filerecognize.param.QCloudCommonParams;
import com.tencent.cloud.qcloudasrsdk.filerecognize.param.QCloudFileRecognitionParams;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 录音文件识别：创建识别任务后每秒查询一次状态，把进度和结果交给回调。
 * 请求按腾讯云 API 3.0 的 TC3-HMAC-SHA256 签名；设置了系统属性 autumntale.server 时发往该地址。
 */
public class QCloudFileRecognizer {

    private static final String VERSION = "2019-06-14";
    private static final String CONTENT_TYPE = "application/json; charset=utf-8";
    private static final long POLL_MILLIS = 1000;
    private static final AtomicLong NEXT_ID = new AtomicLong(System.currentTimeMillis());

    private final String secretId;
    private final String secretKey;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private QCloudFileRecognizerListener callback;

    public QCloudFileRecognizer(String appId, String secretId, String secretKey) {
        this.secretId = secretId;
        this.secretKey = secretKey;
    }

    /** Sets the receiver of progress and results. */
    public void setCallback(QCloudFileRecognizerListener callback) {
        this.callback = callback;
    }

    /** Starts the task in the background and returns the id that its callbacks carry. */
    public long recognize(final QCloudFileRecognitionParams params) {
        final long taskId = NEXT_ID.incrementAndGet();
        new Thread(new Runnable() {
            @Override
            public void run() {
                runTask(taskId, params);
            }
        }, "QCloudFileRecognizer").start();
        return taskId;
    }

    /** Creates the task, then polls its status, reporting each new status once. */
    private void runTask(long taskId, QCloudFileRecognitionParams params) {
        try {
            String created = call("CreateRecTask", new JSONObject(params.thisInterfaceParams()).toString(), params);
            JSONObject response = new JSONObject(created).getJSONObject("Response");
            if (response.has("Error")) {
                report(taskId, created, -1, null);
                return;
            }
            long recTaskId = response.getJSONObject("Data").getLong("TaskId");
            int reported = -1;
            while (true) {
                Thread.sleep(POLL_MILLIS);
                String reply = call("DescribeTaskStatus", new JSONObject().put("TaskId", recTaskId).toString(), params);
                response = new JSONObject(reply).getJSONObject("Response");
                if (response.has("Error")) {
                    report(taskId, reply, -1, null);
                    return;
                }
                JSONObject data = response.getJSONObject("Data");
                int status = data.getInt("Status");
                if (status == 2) {
                    report(taskId, data.optString("Result"), 2, null);
                    return;
                } else if (status == 3) {
                    report(taskId, "", 3, null);
                    return;
                } else if (status != reported) {
                    report(taskId, "", status, null);
                    reported = status;
                }
            }
        } catch (Exception e) {
            report(taskId, "", -1, e);
        }
    }

    private void report(final long taskId, final String result, final int status, final Exception exception) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.recognizeResult(QCloudFileRecognizer.this, taskId, result, status, exception);
                }
            }
        });
    }

    /** POSTs payload as the API 3.0 action and returns the reply body. */
    private String call(String action, String payload, QCloudCommonParams params) throws Exception {
        // A non-empty autumntale.server system property sends every request to that address
        // instead of the service host, and the signature then uses that address's host; the SDK
        // class has no such switch.
        String base = System.getProperty("autumntale.server", "");
        URL url = new URL(base.isEmpty() ? "https://" + params.getHost() + "/" : base);
        long timestamp = System.currentTimeMillis() / 1000;
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setConnectTimeout(params.getConnectTimeout());
            connection.setReadTimeout(params.getReadTimeout());
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", CONTENT_TYPE);
            connection.setRequestProperty("Authorization", authorization(url.getHost(), payload, timestamp));
            connection.setRequestProperty("X-TC-Action", action);
            connection.setRequestProperty("X-TC-Version", VERSION);
            connection.setRequestProperty("X-TC-Timestamp", String.valueOf(timestamp));
            try (OutputStream out = connection.getOutputStream()) {
                out.write(payload.getBytes(StandardCharsets.UTF_8));
            }
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while (in != null && (n = in.read(buffer)) != -1) {
                body.write(buffer, 0, n);
            }
            return body.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    /** The TC3-HMAC-SHA256 Authorization header for a POST of payload to host at timestamp. */
    private String authorization(String host, String payload, long timestamp) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String date = format.format(new Date(timestamp * 1000));
        String scope = date + "/asr/tc3_request";
        String canonicalRequest = "POST\n/\n\ncontent-type:" + CONTENT_TYPE + "\nhost:" + host + "\n\ncontent-type;host\n"
                + sha256Hex(payload);
        String stringToSign = "TC3-HMAC-SHA256\n" + timestamp + "\n" + scope + "\n" + sha256Hex(canonicalRequest);
        byte[] key = hmac(("TC3" + secretKey).getBytes(StandardCharsets.UTF_8), date);
        key = hmac(key, "asr");
        key = hmac(key, "tc3_request");
        return "TC3-HMAC-SHA256 Credential=" + secretId + "/" + scope
                + ", SignedHeaders=content-type;host, Signature=" + hex(hmac(key, stringToSign));
    }

    private static byte[] hmac(byte[] key, String text) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String sha256Hex(String text) throws Exception {
        return hex(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
