/*
 * Holds the process-wide IWXAPI in a static field. initWx must run before longWx, the entry
 * activities or WXUtils use api, since each of them dereferences it. longWx sends a SendAuth
 * request, and WXEntryActivity reads APP_ID and APP_SECRET for the code exchange that follows.
 */
package com.dorlano.autumntale.wxapi;

import android.content.Context;
import android.widget.Toast;

import com.dorlano.autumntale.base.BaseApplication;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The app's link to the WeChat app: registration, login requests and the shared IWXAPI through
 * which payments and mini-program requests go. Answers come back to WXEntryActivity and
 * WXPayEntryActivity.
 */
public class WxLogin {

    /**
     * The app's id at the WeChat open platform.
     */
    public static final String APP_ID = "YOUR_WX_APP_ID";
    /**
     * The app's secret at the WeChat open platform, used in the login's code exchange.
     */
    public static final String APP_SECRET = "YOUR_WX_APP_SECRET";

    /**
     * The WeChat API, set by initWx.
     */
    public static IWXAPI api;

    /**
     * Creates the API and registers the app with WeChat.
     */
    public static void initWx(Context context) {
        // Registered under the same id the API was created with.
        api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        api.registerApp(APP_ID);
    }

    /**
     * Asks the WeChat app to log the user in (scope snsapi_userinfo); says so when WeChat is not
     * installed.
     */
    public static void longWx() {
        // Checked first, so no request goes out without WeChat; the notice uses
        // BaseApplication.mContext because no activity is passed in.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(BaseApplication.mContext, "请先安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // WeChat returns this state in its answer to the request.
        req.state = "autumntale_wx_login";
        api.sendReq(req);
    }
}
