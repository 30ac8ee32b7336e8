/*
 * Builds Retrofit service proxies on two OkHttp clients that the static initializer creates once:
 * a plain client that adds a stored session cookie when one exists, and an encrypting client.
 * createApi chooses the client from its flags. It builds a new Retrofit for plain and encrypted
 * calls and keeps a single Retrofit for uploads. Both clients' interceptors share the static
 * cookie pair, which is loaded lazily from SPUtils and cleared by resetCookie. On the encrypting
 * client, getEncryRequst moves request parameters other than the common ones and s into an info
 * value encrypted by AESUtil, using getRequestEncryQuery and getUrlParamsByMap for GET queries.
 * The data field of 200 replies is then decrypted back into a JSON object before Retrofit converts
 * it.
 */
package com.dorlano.autumntale.net;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.dorlano.autumntale.base.BaseApplication;
import com.dorlano.autumntale.utils.LogUtils;
import com.dorlano.autumntale.utils.SPUtils;
import com.dorlano.autumntale.utils.aes.AESUtil;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class NetworkRequest {
    
    /**
     * Client behind getNetService and getUploadNetService, built once by initOkHttpClient(false)
     * with the cookie interceptor and the TLS socket factory.
     */
    private static OkHttpClient mOkHttpClient;
    
    /**
     * Client behind getEncryNetService, built once by initEncryOkHttpClient(true); it encrypts
     * request parameters and decrypts reply data.
     */
    private static OkHttpClient mEncryOkHttpClient;
    /**
     * Replaced on every non-upload createApi call, so it holds whichever base URL was requested
     * last; each caller gets its proxy from the instance just built.
     */
    private static Retrofit retrofit;
    /**
     * Built on the first upload call and reused afterwards, so later upload calls keep the first
     * base URL whatever serverUrl they pass.
     */
    private static Retrofit retrofitUpload;
    private static String apiEncry;
    
    static {
        // Both clients exist before any createApi call runs, because the class initializer
        // completes before any static method is used. cookieName and cookieValue have no
        // initializer, so they stay null until an interceptor loads them.
        initOkHttpClient(false);
        initEncryOkHttpClient(true);
    }
    /**
     * Shared by both interceptors. When either half is null or empty, the next request reads the
     * pair from SPUtils again; otherwise the cached pair is reused.
     */
    private static String cookieName;
    private static String cookieValue;
    
    /**
     * Empty strings make the next intercepted request reload the cookie from SPUtils, and a pair
     * still held there comes straight back, since this method does not touch storage.
     */
    public static void resetCookie() {
        cookieName = "";
        cookieValue = "";
    }
    
    /**
     * 不加密网络请求
     *
     * @param context
     * @param apiServerClass
     * @param serverUrl
     * @param <T>
     * @return
     */
    public static <T> T getNetService(Context context, Class<T> apiServerClass, String serverUrl) {
        return createApi(context, apiServerClass, serverUrl, false, false);
    }
    
    /**
     * 不加密网络请求
     *
     * @param context
     * @param apiServerClass
     * @param serverUrl
     * @param <T>
     * @return
     */
    public static <T> T getUploadNetService(Context context, Class<T> apiServerClass, String serverUrl) {
        // Goes to the cached upload Retrofit, which runs on the plain client.
        return createApi(context, apiServerClass, serverUrl, true, false);
    }
    
    public static <T> T getEncryNetService(Context context, Class<T> apiServerClass, String serverUrl) {
        // Calls on the returned proxy pass through getEncryRequst and through reply decryption.
        return createApi(context, apiServerClass, serverUrl, false, true);
    }
    
    private static <T> T createApi(Context context, Class<T> apiServerClass, String serverUrl, boolean isUpload, boolean isEncry) {
        serverUrl = NetUtils.localUrl(serverUrl);
        // The toast only warns; building continues and a proxy is returned either way.
        if (!NetUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, "网络异常，请检测一下网络", Toast.LENGTH_SHORT).show();
        }
        if (isEncry) {
            // Scalars is added before Gson because Retrofit tries converters in the order added:
            // String and primitive types are handled as raw text, and everything else is parsed by
            // Gson.
            retrofit = new Retrofit.Builder()
                    .baseUrl(serverUrl)
                    .client(mEncryOkHttpClient)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        } else if (!isUpload) {
            // Same setup on the plain client, rebuilt on each call.
            retrofit = new Retrofit.Builder()
                    .baseUrl(serverUrl)
                    .client(mOkHttpClient)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        } else {
            // In this branch isUpload is true, so the only choice is whether retrofitUpload exists
            // yet.
            if (retrofitUpload == null && isUpload)//第一次上传
            {
                retrofitUpload = new Retrofit.Builder()
                        .baseUrl(serverUrl)
                        .client(mOkHttpClient)
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
                return retrofitUpload.create(apiServerClass);//create方法动态代理接口
            } else if (retrofitUpload != null && isUpload)//第二次上传，直接使用
            {
                return retrofitUpload.create(apiServerClass);
            }
        }
        // Only the encrypted and plain paths reach this line, and each has just assigned retrofit;
        // both upload branches return earlier.
        return retrofit.create(apiServerClass);
    }
    
    /**
     * The null check, the lock and the second check together keep concurrent first calls from
     * building two clients.
     */
    private static void initOkHttpClient(boolean isEncry) {
        // 打印日志开关设置
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // BODY level logs headers and full bodies. Because this interceptor is added first, it
        // sees the request before the cookie interceptor changes it and sees the response that
        // interceptor returns.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        if (mOkHttpClient == null) {
            synchronized (NetworkRequest.class) {
                if (mOkHttpClient == null) {
                    // 15 s to connect and 30 s each for write and read; OkHttp retries failed
                    // connections.
                    OkHttpClient.Builder builder = new OkHttpClient.Builder()
                            .addInterceptor(httpLoggingInterceptor)
                            .retryOnConnectionFailure(true)
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .writeTimeout(30, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS);
                    // Only this client gets Tls12SocketFactory; if setup fails, the builder keeps
                    // OkHttp's default socket factory.
                    enableTls12OnPreLollipop(builder);
                    builder.addInterceptor(new Interceptor() {
                                @Override
                                public Response intercept(Chain chain) throws IOException {
                                    // If either half is missing, both are reloaded from SPUtils; a
                                    // key absent there yields the empty default, so no header is
                                    // added.
                                    if (TextUtils.isEmpty(cookieName) || TextUtils.isEmpty(cookieValue)) {
                                        //获取缓存name
                                        cookieName = (String) SPUtils.get(BaseApplication.mContext, "COOKIE_KEY", "");
                                        //获取缓存value
                                        cookieValue = (String) SPUtils.get(BaseApplication.mContext, "COOKIE_VALUE", "");
                                    }
                                    Request request = chain.request();
                                    Response finalResponse = null;
                                    // With a stored pair k and v, the request goes out unchanged
                                    // except for the header Cookie: k=v.
                                    if (!TextUtils.isEmpty(cookieName) && !TextUtils.isEmpty(cookieValue)) {
                                        Request finalRequst = request.newBuilder()
                                                .addHeader("Cookie", cookieName + "=" + cookieValue)
                                                .build();
                                        finalResponse = chain.proceed(finalRequst);
                                    } else {
                                        if (isEncry) {
                                            MediaType mediaType = MediaType.parse("text/plain; charset=utf-8");
                                            finalResponse = chain.proceed(getEncryRequst(request, mediaType));
                                            if (finalResponse.code() == 200) {
                                                ResponseBody responseBody = finalResponse.body();
                                                String json = responseBody.string();
                                                Log.d("HTTP RSP", json);
                                                try {
                                                    JSONObject mJObject = new JSONObject(json);
                                                    String respData = mJObject.optString("data");//获取数据data
                                                    String decryptRespData = AESUtil.decryptDoublease64(respData);
                                                    Log.d("HTTP RSP respData", decryptRespData);
                                                    mJObject.put("data", new JSONObject(decryptRespData));
                                                    ResponseBody body = ResponseBody.create(mediaType, mJObject.toString());
                                                    finalResponse = finalResponse.newBuilder().body(body).build();
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                                responseBody.close();
                                            }
                                        } else {
                                            // With no cookie, the request is forwarded untouched.
                                            finalResponse = chain.proceed(request);
                                        }
                                    }
                                    LogUtils.d("HTTP RSP", finalResponse.body().toString());
                                    return finalResponse;
                                }
                            }
                    );
                    mOkHttpClient = builder.build();
                }
            }
        }
    }
    
    /**
     * Same interceptor as initOkHttpClient, called with true, except that a stored cookie is added
     * to the encrypted request instead of replacing the encryption. It
     * uses a 7 s connect timeout and no TLS socket factory.
     */
    private static void initEncryOkHttpClient(boolean isEncry) {
        // 打印日志开关设置
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // Because this logger runs before the client's own interceptor, it logs the plaintext
        // request and, for 200 replies, the decrypted body.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Same one-time, lock-guarded build as initOkHttpClient.
        if (mEncryOkHttpClient == null) {
            synchronized (NetworkRequest.class) {
                if (mEncryOkHttpClient == null) {
                    mEncryOkHttpClient = new OkHttpClient.Builder()
                            .addInterceptor(httpLoggingInterceptor)
                            .retryOnConnectionFailure(true)
                            .connectTimeout(7, TimeUnit.SECONDS)
                            .writeTimeout(30, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .addInterceptor(new Interceptor() {
                                        @Override
                                        public Response intercept(Chain chain) throws IOException {
                                            // Both interceptors read and write the same static
                                            // cookie fields, so a pair loaded by one is reused by
                                            // the other.
                                            if (TextUtils.isEmpty(cookieName) || TextUtils.isEmpty(cookieValue)) {
                                                //获取缓存name
                                                cookieName = (String) SPUtils.get(BaseApplication.mContext, "COOKIE_KEY", "");
                                                //获取缓存value
                                                cookieValue = (String) SPUtils.get(BaseApplication.mContext, "COOKIE_VALUE", "");
                                            }
                                            Request request = chain.request();
                                            Response finalResponse = null;
                                            if (!TextUtils.isEmpty(cookieName) && !TextUtils.isEmpty(cookieValue)) {
                                                // A stored cookie goes along as a header; parameters and reply are encrypted either way.
                                                request = request.newBuilder()
                                                        .addHeader("Cookie", cookieName + "=" + cookieValue)
                                                        .build();
                                            }
                                            // The static initializer passes true, which the
                                            // anonymous interceptor captures, so requests on this
                                            // client take the encrypting branch.
                                            if (isEncry) {
                                                // Both the rewritten POST body and the rebuilt reply
                                                // body use this text/plain type.
                                                MediaType mediaType = MediaType.parse("text/plain; charset=utf-8");
                                                finalResponse = chain.proceed(getEncryRequst(request, mediaType));
                                                // Only HTTP 200 replies are rewritten; any other
                                                // status reaches Retrofit with the body as the
                                                // server sent it.
                                                if (finalResponse.code() == 200) {
                                                    ResponseBody responseBody = finalResponse.body();
                                                    // string() reads and consumes the whole body, so
                                                    // every path below has to attach a new body before
                                                    // returning.
                                                    String json = responseBody.string();
                                                    Log.d("HTTP RSP", json);
                                                    try {
                                                        // The reply must be an object whose data is an
                                                        // encrypted string. For example,
                                                        // {"code":200,"data":"<cipher>"} becomes
                                                        // {"code":200,"data":{"id":1}} when the cipher
                                                        // decrypts to {"id":1}, and the other fields are
                                                        // kept.
                                                        JSONObject mJObject = new JSONObject(json);
                                                        String respData = mJObject.optString("data");//获取数据data
                                                        String decryptRespData = AESUtil.decryptDoublease64(respData);
                                                        Log.d("HTTP RSP respData", decryptRespData);
                                                        // 解密后的data数据为 [] 时，替换为 {}
                                                        decryptRespData = decryptRespData.equalsIgnoreCase("[]") ? "{}" : decryptRespData;
                                                        // Any other decrypted text that is not an object
                                                        // throws here and goes to the catch.
                                                        mJObject.put("data", new JSONObject(decryptRespData));
                                                        ResponseBody body = ResponseBody.create(mediaType, mJObject.toString());
                                                        finalResponse = finalResponse.newBuilder().body(body).build();
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                        // The reply text as it came, since string() consumed the body
                                                        finalResponse = finalResponse.newBuilder().body(ResponseBody.create(mediaType, json)).build();
                                                    }
                                                    // The original body's contents are already held in
                                                    // json, so closing it does not affect the
                                                    // replacement.
                                                    responseBody.close();
                                                }
                                            } else {
                                                finalResponse = chain.proceed(request);
                                            }
                                            LogUtils.d("HTTP RSP", finalResponse.body().toString());
                                            return finalResponse;
                                        }
                                    }
                            )
                            .build();
                }
            }
        }
    }
    
    /**
     * 获取加密后得请求参数
     * @param request
     * @param mediaType
     * @return
     */
    private static Request getEncryRequst(Request request, MediaType mediaType) {
        // Only GET and POST are rewritten. Other methods come back unchanged, as does a POST whose
        // rewrite throws.
        RequestBody oldBody = request.body();
        HttpUrl httpUrl = request.url();
        String method = request.method();
        Log.d("HTTP RSP req url 1", "intercept: " + httpUrl);
        if (method.equalsIgnoreCase("GET")) {
            String finalURLStr = httpUrl.toString();
            String setUrl = finalURLStr.contains("?") ? finalURLStr.substring(0, finalURLStr.indexOf("?") + 1) : finalURLStr + "?";
            // The new query is built from the parsed URL, not from the text cut off above.
            String encryQueryParams = getRequestEncryQuery(request, httpUrl);
            Log.d("HTTP RSP req uri 1", "intercept: " + encryQueryParams);
            request = request.newBuilder()
                    .url(setUrl + encryQueryParams)
                    .build();
            Log.d("HTTP RSP new url 2", "intercept: " + request);
        } else if (method.equalsIgnoreCase("POST")) {
            Map<String, String> params = new HashMap<>();
            try {
                // The body is copied into a buffer so it can be read as UTF-8 text. It has to be a
                // JSON object with an s key, or getString throws.
                Buffer requestBuffer = new Buffer();
                oldBody.writeTo(requestBuffer);
                String oldBodyStr = requestBuffer.readUtf8();
                requestBuffer.close();
                Log.d("HTTP RSP req 1", "intercept: " + oldBodyStr);
                JSONObject jsonParams = new JSONObject(oldBodyStr);
                // Common parameters and s go out in clear at the top level, and every other key is
                // moved into the encrypted info value.
                params.putAll(ApiManager.COMMONPARAMS);
                params.put("s", jsonParams.getString("s"));
                Map<String, Object> infoMap = new HashMap<>();
                Iterator<String> keys = jsonParams.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // A body key that matches a non-null common parameter is skipped, so the
                    // common value is sent and the caller's value is dropped.
                    if (params.get(key) != null) {
                        continue;
                    }
                    infoMap.put(key, jsonParams.get(key));
                }
                // If no keys remain, there is no info field: a body of only {"s":"x"} becomes the
                // common parameters plus s.
                if (infoMap.size() > 0) {
                    String encrypJsonStr = AESUtil.encryptDoublease64(infoMap);
                    params.put("info", encrypJsonStr);
                }
                // The new body is a flat JSON object of strings: the common parameters, s and, if
                // present, info.
                String newBodyStr = new JSONObject(params).toString();
                Log.d("HTTP RSP req 2", "newBodyStr: " + newBodyStr);
                RequestBody newBody = RequestBody.create(mediaType, newBodyStr);
                // The method and the original headers are kept, and Content-Length is set from the
                // new body's length.
                request = request.newBuilder()
                        .method(request.method(), newBody)
                        .headers(request.headers())
                        .addHeader("Content-Length", String.valueOf(newBody.contentLength()))
                        .build();
            } catch (JSONException | IOException e) {
                e.printStackTrace();
            }
        }
        return request;
    }
    
    /**
     * get请求加密
     *
     * @param request
     * @param httpUrl
     * @return
     */
    private static String getRequestEncryQuery(Request request, HttpUrl httpUrl) {
        // Names come from the parsed URL. For a repeated name, queryParameter returns only the
        // first value, so later values are lost.
        Set<String> paramsNames = httpUrl.queryParameterNames();
        Map<String, String> params = new HashMap<>();
        params.putAll(ApiManager.COMMONPARAMS);
        // For ?s=a.b&id=5, params becomes the common parameters plus s=a.b, and id=5 goes into
        // infoMap and then into info.
        if (httpUrl.queryParameter("s") != null) {
            params.put("s", httpUrl.queryParameter("s"));
        }
        Map<String, Object> infoMap = new HashMap<>();
        for (String paramsName : paramsNames) {
            if (params.get(paramsName) != null) {
                continue;
            }
            infoMap.put(paramsName, httpUrl.queryParameter(paramsName));
        }
        if (infoMap.size() > 0) {
            String encrypJsonStr = AESUtil.encryptDoublease64(infoMap);
            params.put("info", encrypJsonStr);
        }
        return getUrlParamsByMap(params);
    }
    
    /**
     * 将map转成url
     *
     * @param map
     * @return
     */
    public static String getUrlParamsByMap(Map<String, String> map) {
        // Null returns an empty string, and an empty map does too, since there is no trailing & to
        // strip.
        if (map == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // Pairs are joined exactly as given, without percent-encoding, in HashMap order, which
            // is not fixed: {a=1, b=2} gives a=1&b=2 or b=2&a=1.
            sb.append(entry.getKey() + "=" + entry.getValue());
            sb.append("&");
        }
        String s = sb.toString();
        if (s.endsWith("&")) {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }
    
    /**
     * 为OkHttpClient设置TLS 1.2版本。
     *
     * @param builder 要设置的OkHttpClient的构造器实例。
     */
    private static void enableTls12OnPreLollipop(OkHttpClient.Builder builder) {
        try {
            // 使用系统默认的证书校验
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted certificates.
            trustManagerFactory.init((KeyStore) null);
            X509TrustManager trustManager = null;
            // OkHttp's sslSocketFactory overload needs this trust manager along with the factory,
            // so the first X509TrustManager found is used.
            for (TrustManager manager : trustManagerFactory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) manager;
                    break;
                }
            }
            // Without a trust manager the builder is left untouched and keeps OkHttp's defaults.
            if (trustManager == null) {
                Log.d("", "Failed to enable TLS 1.2 support: no X509TrustManager");
                return;
            }
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            // Tls12SocketFactory narrows each SSL socket it creates to TLSv1.2 and TLSv1.3 when
            // the socket supports them.
            builder.sslSocketFactory(new Tls12SocketFactory(sslContext.getSocketFactory()), trustManager);
            Log.d("", "LS 1.2 support enabled for OkHttpClient");
        } catch (NoSuchAlgorithmException | KeyManagementException | KeyStoreException e) {
            // Failures are only logged, and the caller still builds the client.
            Log.d("", "Failed to enable TLS 1.2 support" + e);
        }
    }
    
}
