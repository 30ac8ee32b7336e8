/*
 * Bridges JavaScript in a WebView to native screens: once this object is registered on the
 * WebView, page script can call the methods marked JavascriptInterface. Most calls receive a JSON
 * string and pull fields such as content and title from it through getCallBackValue. They then
 * open an activity, copy text or finish the host screen through the stored Context. Navigation and
 * copying are posted through a Handler, so they run later rather than inside the script call.
 */
package com.dorlano.autumntale.listener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorlano.autumntale.base.BaseApplication;
import com.dorlano.autumntale.net.ApiManager;
import com.dorlano.autumntale.ui.activity.MemberCashierActivity;
import com.dorlano.autumntale.ui.activity.PhoneVerifyCodeLoginActivity;
import com.dorlano.autumntale.ui.activity.WebViewActivity;
import com.dorlano.autumntale.utils.MapUrlParamsUtils;
import com.dorlano.autumntale.utils.SPUtils;
import com.dorlano.autumntale.utils.TextUtils;

public class JsInterface {
    private WebView mWebView;
    /**
     * Used both to start activities and, in ATBack, cast to Activity, so it should be the hosting
     * Activity.
     */
    private Context mContext;

    public JsInterface(Context context, WebView webView) {
        this.mWebView = webView;
        this.mContext = context;
    }

    @JavascriptInterface
    public void pushViewControlWithMember(final String jsCallJava) {

        Log.d("callback","pushViewControlWithMember: "+jsCallJava);

        if(mContext == null)
            return;
        Intent intent = new Intent(mContext, MemberCashierActivity.class);
        mContext.startActivity(intent);
    }
    @JavascriptInterface
    public void pushViewControlWithApple(final String jsCallJava) {

        Handler handle = new Handler();
        handle.post(new Runnable() {
            @Override
            public void run() {
                String userParam = MapUrlParamsUtils.getUrlParamsByMap(ApiManager.COMMONPARAMS);

                String token = (String) SPUtils.get(BaseApplication.mContext, "LOCAL_LOGIN_TOKEN", "");
                // Appending "" turns the stored value, read with 0 as its default, into text.
                String userId = SPUtils.get(BaseApplication.mContext, "LOCAL_USER_ID", 0) + "";
                Log.d("callback","pushViewControlWithApple: "+jsCallJava);
                String urlString = getCallBackValue(jsCallJava,"content");
                // Extends the page's content URL with the stored login values and the common
                // parameters. For example, content "page?a=1", user id 42, token "t" and params
                // "v=2" give "page?a=1&user_id=42&token=t&v=2". The content is expected to already
                // carry a query string, because the parts are joined with "&" and never "?".
                urlString += "&user_id=" + userId + "&" + "token=" + token + "&"+userParam;
                String title = getCallBackValue(jsCallJava,"title");
                if(mContext == null)
                    return;
                WebViewActivity.goToWebViewActivity(mContext, title, urlString);
            }
        });

    }

    @JavascriptInterface
    public void pushViewControlWithLogin(final String jsCallJava) {
        Handler handle = new Handler();
        handle.post(new Runnable() {
            @Override
            public void run() {
                Log.d("callback","pushViewControlWithLogin: "+jsCallJava);
                if(mContext == null)
                    return;
                PhoneVerifyCodeLoginActivity.goToPhoneVerifyCodeLogin(mContext);
            }
        });

    }

    @JavascriptInterface
    public void copyWithSring(final String jsCallJava) {
        Handler handle = new Handler();
        handle.post(new Runnable() {
            @Override
            public void run() {
                Log.d("callback","pushViewControlWithLogin: "+jsCallJava);
                String urlString = getCallBackValue(jsCallJava,"content");
                TextUtils.copyText(mContext, urlString);
            }
        });

    }

    @JavascriptInterface
    public void ATBack(String jsCallJava){
        Log.d("callback","ATBack: "+jsCallJava);
        ((Activity)mContext).finish();
    }

    /**
     * Any parsing failure is caught, so callers get "" plus a short toast rather than an
     * exception.
     */
    private String getCallBackValue(String jsCallJava,String key){
        String value = "";
        try {//用try  catch 捕获  ,例：{"content":"http://203.0.113.10:3000","title":"商城","url":""}  最后多写了一个逗号 当解析时 会报错
            JSONObject json = JSON.parseObject(jsCallJava);
            value = json.getString(key);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mContext,"数据为空，请稍后重试！",Toast.LENGTH_SHORT).show();
        }
        return value;
    }
}
