/*
 * Sends one audio clip to the flash speech-recognition HTTP service on a background thread, and
 * gives the reply text, or the exception that stopped the request, to a listener on the UI thread.
 * doInBackground ignores its arguments and calls sendRequest with the params given at
 * construction. sendRequest builds a sorted, signed query string from those params, streams the
 * audio from a byte array or a file as the POST body, and reads the whole reply. onPostExecute
 * then passes the result to the listener when one is set.
 */
package com.tencent.cloud.qcloudasrsdk.filerecognize.network;

import android.os.AsyncTask;
import android.util.Log;

import com.dorlano.autumntale.net.NetUtils;
import com.tencent.cloud.qcloudasrsdk.filerecognize.network.utils.auth.LocalCredentialProvider;
import com.tencent.cloud.qcloudasrsdk.filerecognize.param.QCloudCommonParams;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求智聆极速语音识别任务的类
 */
public class QCloudFlashRecognizeBaseTask extends AsyncTask<String,Void,QCloudRecognizeResult> {

    private QCloudCommonParams params;
    private QCloudFlashRecognizeTaskListener listener;
    private String appid;
    private String secretKey;
    /**
     * Milliseconds from the start of the request to the end of reading the reply. It is set only
     * when the request succeeds.
     */
    private double requestDuration;
    /**
     * Not changed anywhere in this class, so taskId is in effect the construction time in
     * milliseconds.
     */
    private static int taskIdSeed = 0;
    public long taskId;

    public QCloudCommonParams getParams() {
        return params;
    }

    public long getTaskId() {
        return taskId;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public QCloudFlashRecognizeBaseTask(QCloudCommonParams params, QCloudFlashRecognizeTaskListener listener, String appid, String secretKey) {
        this.params = params;
        this.listener = listener;
        this.appid = appid;
        this.secretKey = secretKey;
        this.taskId = generateTaskId();
    }

    public long generateTaskId() {
        return taskIdSeed + System.currentTimeMillis();
    }

    /**
     * query 拼接 & post数据拼接
     */
    private String paramToUrlString(TreeMap<String, Object> paramTreeMap) {
        // Writes the endpoint path and appid, then the entries in the map's key order joined by &.
        // For example, {b=2, a=1} gives ...?a=1&b=2. The same string is both signed and used as
        // the request URL.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("asr.cloud.tencent.com/asr/flash/v1/").append(appid).append("?");
        boolean isFirst = true;
        for (Map.Entry<String, Object> entry : paramTreeMap.entrySet()) {
            String k = String.valueOf(entry.getKey());
            String v = String.valueOf(entry.getValue());
            if (!isFirst) {
                stringBuilder.append("&");
            }
            stringBuilder.append(k).append("=").append(v);
            isFirst = false;
        }
        return stringBuilder.toString();
    }

    public QCloudRecognizeResult sendRequest(final QCloudCommonParams params){
        QCloudRecognizeResult data = null;
        Map<String, Object> sendMap = params.thisInterfaceParams();
        String pathStr = "";
        // PATH and DATA are removed so that neither the file path nor the raw audio ends up in the
        // query string or the signature.
        if (sendMap.containsKey("PATH")) {
            pathStr = sendMap.get("PATH").toString();
            //过滤掉path之后放入post参数中
            sendMap.remove("PATH");
        }
        byte[] audioBytes = null;
        if (sendMap.containsKey("DATA")) {
            audioBytes =  (byte[])sendMap.get("DATA");
            //过滤掉data之后放入post参数中
            sendMap.remove("DATA");
        }

        // The secretid is added before sorting and signing, so it is part of the signed string.
        sendMap.put("secretid", params.getSecretId());
        // Copying into a TreeMap fixes the key order, so the string signed here is exactly the
        // query that is later sent.
        String postStr = paramToUrlString(new TreeMap<String, Object>(sendMap));
        // The signed text is the method name in front of the query string, for example "POST" +
        // ".../appid?a=1".
        String credentialStr = new LocalCredentialProvider(secretKey).getAudioRecognizeSign("POST" + postStr);
        long fileSize = 0;
        File audioFile = null;
        // In-memory bytes take priority over PATH. A missing file only logs and leaves
        // Content-Length at 0; opening it below then throws, which ends in an exception result.
        if(audioBytes != null){
            fileSize = audioBytes.length;
        }else {
            audioFile = new File(pathStr);
            if (audioFile.exists() && audioFile.isFile()) {
                fileSize = audioFile.length();
            } else {
                Log.e(pathStr, ": file doesn't exist or is not a file");
            }
        }
        TreeMap<String, String> headers = new TreeMap<String, String>();
        headers.put("Host", params.getHost());
        headers.put("Content-Type", "application/octet-stream");
        headers.put("Authorization", credentialStr);
        headers.put("Content-Length", String.valueOf(fileSize));
        // The token header is sent only when a token is set.
        if(params.getToken() != null){
            headers.put("X-TC-Token", params.getToken());
        }
        HttpURLConnection httpURLConnection = null;
        String url = NetUtils.localUrl("https://" + postStr);
        StringBuilder result = new StringBuilder();
        // The start time is taken before connecting, so requestDuration covers connecting,
        // uploading and reading the reply.
        double startTime = System.currentTimeMillis();
        try {
            URL restURL = new URL(url);
            httpURLConnection = (HttpURLConnection) restURL.openConnection();
            httpURLConnection.setConnectTimeout(params.getConnectTimeout());
            httpURLConnection.setReadTimeout(params.getReadTimeout());
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setDoInput(true);
            httpURLConnection.setUseCaches(false);



            for (Map.Entry<String, String> header : headers.entrySet()) {
                httpURLConnection.setRequestProperty(header.getKey().toString(), "" + header.getValue());
            }
            httpURLConnection.setRequestProperty("User-Agent", "Android-sdk-v3.1.6");
            OutputStream out = httpURLConnection.getOutputStream();
            // A file is copied into the body in 1024-byte chunks, so it is never loaded whole. The
            // inner finally closes the file even if a write fails.
            if(audioBytes == null) {
                DataOutputStream dos = new DataOutputStream(out);
                FileInputStream fis = new FileInputStream(audioFile);
                byte[] buffer = new byte[1024];
                int len = 0;
                try {
                    while ((len = fis.read(buffer)) != -1) {
                        dos.write(buffer, 0, len);
                    }
                } finally {
                    fis.close();
                }
                dos.flush();
            }else{
                out.write(audioBytes);
                out.flush();
            }

            // getInputStream throws on an HTTP error status. Reply lines are joined without
            // separators, so line breaks in the body are dropped.
            InputStream in = httpURLConnection.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            String line ;
            while ((line = reader.readLine()) != null) {
                result.append(line);
            }
            double endTime = System.currentTimeMillis();
            requestDuration = endTime - startTime;
            data = new QCloudRecognizeResult();
            data.setResult(result.toString());
        } catch (Exception e) {
            e.printStackTrace();
            data = new QCloudRecognizeResult();
            data.setException(e);
        } finally {
            // Disconnect runs on success and on failure alike.
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            System.out.println("sendRequest finally thread id:" + Thread.currentThread().getId() + " name:" + Thread.currentThread().getName());
        }
        return data;
    }

    /**
     * Cancellation only defers to AsyncTask. onPostExecute does not run for a cancelled task, so
     * the listener is not told.
     */
    @Override
    protected void onCancelled(QCloudRecognizeResult qCloudRecognizeResult) {
        super.onCancelled(qCloudRecognizeResult);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected QCloudRecognizeResult doInBackground(String... strings) {
        return this.sendRequest(params);
    }

    @Override
    protected  void onPostExecute(QCloudRecognizeResult result) {
        super.onPostExecute(result);
        // The text and the exception are passed to the listener as separate arguments.
        if (listener != null) {
            listener.recognizeResult(result.getResult(),result.getException());
        }
    }



}
