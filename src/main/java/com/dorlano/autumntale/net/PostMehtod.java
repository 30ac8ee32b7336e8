package com.dorlano.autumntale.net;

import com.google.gson.Gson;
import com.dorlano.autumntale.base.BaseApplication;
import com.dorlano.autumntale.utils.SPUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 返回信息：以json串返回响应码(code)、响应消息(msg)和数据(data)；
 * <p>
 * 响应码（code）：
 * 200：接口执行成功
 * 401：用户未登录
 * 500：发生错误，详见错误消息  响应消息（msg）：提示用户或开发者
 */

public class PostMehtod {
    /**
     * Plain OkHttp helper that posts to a fixed base URL. The caller's Callback handles the
     * code/msg/data reply described above.
     */
    public static final MediaType JSON
            = MediaType.parse("application/json; charset=utf-8");
    
    /**
     * Read from storage each time a request carries it. getInstance keeps a single instance, so a
     * session id stored later is still picked up.
     */
    String sessionId() {
        return (String) SPUtils.get(BaseApplication.mContext, SESSION_ID, "");
    }
    private static PostMehtod postMehtod;
    private OkHttpClient client;
    
    public PostMehtod() {
        client = new OkHttpClient();
    }
    
    public static PostMehtod getInstance() {
        if (postMehtod == null) {
            postMehtod = new PostMehtod();
        }
        return postMehtod;
    }
    
    /**
     * 将实体类映射成表单请求体
     * 根据反射，获取实体类的每个属性和属性值，然后放入表单中
     *
     * @param object
     * @return
     * @throws Exception
     */
    public RequestBody createFormBody(Object object) throws Exception {
        // getDeclaredFields covers only the object's own class, not superclasses. Static fields and
        // null values are left out, as Gson leaves them out of JSON. Field order is not guaranteed.
        FormBody.Builder builder = new FormBody.Builder();
        //得到类对象
        Class objCalss = object.getClass();
        //得到所有属性集合
        Field[] fs = objCalss.getDeclaredFields();
        for (int i = 0; i < fs.length; i++) {
            Field f = fs[i];
            //设置些属性是可以访问的
            f.setAccessible(true);
            //得到属性值
            Object val = f.get(object);
            //设置键值
            if (val != null && !Modifier.isStatic(f.getModifiers())) {
                builder.add(f.getName(), val + "");
            }
        }
        return builder.build();
    }
    
    
    /**
     * 向服务端提交表单，并处理返回结果
     *
     * @param url
     * @param useSession
     * @param object
     * @param callback
     * @throws Exception
     */
    public void headerFormEnqueue(String url, Boolean useSession, Object object, Callback callback) throws Exception {
        // url is appended after the base's trailing slash, so "user/login" becomes base +
        // "user/login".
        RequestBody formBody = createFormBody(object);
        Request request;
        // useSession is a Boolean, so passing null throws NullPointerException when unboxed.
        if (useSession) {
            request = new Request.Builder()
                    .url("https://api.backend.example/" + url)
                    .addHeader(SESSION_ID, sessionId())
                    .post(formBody)
                    .build();
        } else {
            request = new Request.Builder()
                    .url("https://api.backend.example/" + url)
                    .post(formBody)
                    .build();
        }
        client.newCall(request).enqueue(callback);
    }
    
    /**
     * 向服务端提交JSON数据，并处理返回结果
     *
     * @param url
     * @param useSession
     * @param object
     * @param callback
     */
    public void headerJsonEnqueue(String url, Boolean useSession, Object object, Callback callback) {
        // Gson leaves null fields out of the JSON by default.
        Gson gson = new Gson();
        String jsonStr = gson.toJson(object);
        RequestBody requestBody = RequestBody.create(JSON, jsonStr);
        Request request;
        if (useSession) {
            request = new Request.Builder()
                    .url("https://api.backend.example/" + url)
                    .addHeader(SESSION_ID, sessionId())
                    .post(requestBody)
                    .build();
    
        } else {
            request = new Request.Builder()
                    .url("https://api.backend.example/" + url)
                    .post(requestBody)
                    .build();
        }
        client.newCall(request).enqueue(callback);
    }
    
    private static final String SESSION_ID = "sessionId";
    
    private static final String TAG = "AppPrompt_post";
    
    private static final String METHOND_NAME = "方法名：";
    
    private static final String GET_DATA_EXECTION = "获取数据异常";
    
}
