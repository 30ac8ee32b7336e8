/*
 * Sends HTTP GET requests through one shared OkHttpClient, either blocking until the body text
 * returns or queued with an OkHttp Callback. Each public builder joins its URL pieces with "/" and
 * hands the result to getGetExecuteResponseData or getGetEnqueueResponseData. The boolean works in
 * opposite ways on the two paths. The blocking header* methods pass true and so send no sessionId
 * header. The queued header* methods pass true to get the fixed host prefix plus the header.
 */
package com.dorlano.autumntale.net;

import com.dorlano.autumntale.base.BaseApplication;
import com.dorlano.autumntale.utils.LogUtils;
import com.dorlano.autumntale.utils.SPUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class GetMethod {

    private static final String GET_DATA_EXECTION = "获取数据异常";
    private static final String METHOND_NAME = "方法名：";
    private static final String TAG = "GAGALIANG_APP";
    public static final String SESSION_ID = "sessionId";
    private static GetMethod getMethod;
    private final OkHttpClient client = new OkHttpClient();

    /**
     * Created lazily; every request shares one OkHttpClient and reads the stored sessionId when sent.
     */
    public static GetMethod getInstance(){
        if(getMethod == null)
            getMethod = new GetMethod();
        return getMethod;
    }

    /**
     * Read from storage each time a request carries it, so a session stored later is sent. It is
     * "" when nothing is stored.
     */
    String sessionId() {
        return (String) SPUtils.get(BaseApplication.mContext,SESSION_ID,"");
    }

    /**
     * Adds each path after headerUrl with a slash: "a" with [b, c] gives "a/b/c", and an empty
     * list sends headerUrl unchanged. The request carries no sessionId header.
     */
    public String headerPathListExecute(List<String> paths, String headerUrl, String methodName) throws IOException {
        String route = headerUrl;
        for(String path:paths){
            route = route+"/"+path;
        }
        return getGetExecuteResponseData(route,methodName,true);
    }


    public String header2PathExecute(String path, String path2, String headerUrl,String methodName) throws Exception {
        String route = path+"/"+path2;
        String url = headerUrl+"/"+route;
        return getGetExecuteResponseData(url,methodName,true);
    }

    public String headerPathExecute(String path, String headerUrl,String methodName) throws Exception {
        String url = headerUrl+"/"+path;
        return getGetExecuteResponseData(url,methodName,true);
    }

    public String headerExecute(String path, String methodName) throws IOException {
        return getGetExecuteResponseData(path,methodName,true);
    }

    /**
     * This method and apiExecute pass false, so their requests do carry the sessionId header.
     */
    public String pathExecute(String pathUrl,String path,String methodName) throws IOException {
        String url = pathUrl+"/"+path;
        return getGetExecuteResponseData(url,methodName,false);
    }

    public String apiExecute(String url,String methodName) throws IOException {
        return getGetExecuteResponseData(url,methodName,false);
    }

    // withoutSession为true时不带sessionId请求头
    public String getGetExecuteResponseData(String url, String methodName,boolean withoutSession) throws IOException {
        String responseData = null;
        Request request;
        if(withoutSession)
            request = new Request.Builder()
                    .url(url)
                    .get()
                    .build();
        else
             request = new Request.Builder()
                    .url(url)
                    .get()
                    .addHeader("sessionId",sessionId())
                    .build();
        // execute() blocks until the response arrives, so these methods must run off the Android
        // main thread.
        Response response = client.newCall(request).execute();
        // The body is read before the status check. On failure it is discarded, and the
        // IOException message carries the Response's toString instead.
        responseData = response.body().string();
        if(response.isSuccessful()) {
            LogUtils.d(TAG + METHOND_NAME + methodName,responseData);
            return responseData;
        }else{
            throw new IOException(TAG + METHOND_NAME+ methodName + response);
        }
    }


    /**
     * Here the joined route is relative, since passing true prefixes the fixed host and adds the
     * sessionId header.
     */
    public void headerPathListEnqueue(List<String> paths, String headerUrl, Callback callback) {
        String route = headerUrl;
        for(String path:paths){
            route = route+"/"+path;
        }
        getGetEnqueueResponseData(route,true,callback);
    }


    public void header2PathEnqueue(String path, String path2,String headerUrl, Callback callback){
        String route = path+"/"+path2;
        String url = headerUrl+"/"+route;
        getGetEnqueueResponseData(url,true,callback);
    }

    public void headerPathEnqueue(String methodName,String headerUrl, Callback callback) {
        String url = headerUrl+"/"+methodName;
        getGetEnqueueResponseData(url,true,callback);
    }

    public void headerEnqueue(String path, Callback callback) {
        getGetEnqueueResponseData(path,true,callback);
    }

    /**
     * Passing false means pathUrl must already be a full URL and no header is sent. The methodName
     * parameter is reused to hold that URL.
     */
    public void pathEnqueue(String methodName,String pathUrl,Callback callback) {
        methodName = pathUrl+"/"+methodName;
        getGetEnqueueResponseData(methodName,false,callback);
    }

    /**
     * With isUseHeader false, route is used as the complete URL. The callback runs on OkHttp's
     * dispatcher thread, not the main thread.
     */
    public void getGetEnqueueResponseData(String route, boolean isUseHeader, Callback callback) {
        Request request;
        if(!isUseHeader)
            request = new Request.Builder()
                    .url(route)
                    .get()
                    .build();
        else{
            // Same value as ApiManager.HOST, so change both together. route must not
            // start with "/" or the URL gets a double slash.
            String url = "https://api.backend.example/"+route;
            request = new Request.Builder()
                    .url(url)
                    .get()
                    .addHeader("sessionId",sessionId())
                    .build();
        }
        client.newCall(request).enqueue(callback);
    }
}
