/*
 * Receives WeChat's answers through WxLogin.api.handleIntent, which calls onReq or onResp, and
 * finishes at once without showing anything. An authorised answer starts a background thread that
 * makes two GET requests in order, the second needing the access_token and openid from the first,
 * then broadcasts the result only to receivers in this app's package. A failure in either request
 * shows a notice on the main thread; a refused login shows its own notice.
 */
package com.dorlano.autumntale.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.dorlano.autumntale.net.ApiManager;
import com.dorlano.autumntale.net.NetUtils;
import com.dorlano.autumntale.utils.AppCommonString;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Where the WeChat app returns the login's answer. An authorised code is exchanged at the WeChat
 * API for the user's openid, unionid, nickname and picture, which go out in the WX_LOGIN_FINISH
 * broadcast that the login and settings screens receive.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * One client is shared by all exchanges, so OkHttp can reuse its connections and threads from
     * one login to the next.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs WxLogin.initWx to have run; until then api is null.
        WxLogin.api.handleIntent(getIntent(), this);
        // Finishing right after handling means the screen never stays up; any work that outlives
        // it uses the application context.
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent match the intent being handled when the activity is reused.
        setIntent(intent);
        WxLogin.api.handleIntent(intent, this);
        finish();
    }

    /**
     * Requests from WeChat are not handled.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    /**
     * Starts the code exchange for an authorised login; anything else ends the login.
     */
    @Override
    public void onResp(BaseResp resp) {
        // Every other errCode of an auth answer, not only a cancel, leads to the cancel notice;
        // answers of other types are ignored.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            final String code = ((SendAuth.Resp) resp).code;
            // The application context is used because this activity finishes right away while the
            // thread runs on.
            final Context context = getApplicationContext();
            // OkHttp's execute blocks, and network I/O isn't allowed on the main thread, so the
            // exchange runs on its own thread.
            new Thread(() -> exchangeCode(context, code)).start();
        } else if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            Toast.makeText(this, "微信登录已取消", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Exchanges code for an access token (/sns/oauth2/access_token), reads the user's profile
     * (/sns/userinfo) and broadcasts it; says so when either step fails.
     */
    private static void exchangeCode(Context context, String code) {
        try {
            JSONObject token = getJson(NetUtils.localUrl(ApiManager.WX_HOST + ApiManager.WX_ACCESS_TOKEN
                    + "?appid=" + WxLogin.APP_ID + "&secret=" + WxLogin.APP_SECRET
                    + "&code=" + code + "&grant_type=authorization_code"));
            // getString throws JSONException when openid is missing, which ends in the failure
            // notice.
            String openId = token.getString("openid");
            JSONObject user = getJson(NetUtils.localUrl(ApiManager.WX_HOST + ApiManager.WX_USER_INFO
                    + "?access_token=" + token.getString("access_token") + "&openid=" + openId));
            Intent intent = new Intent(AppCommonString.WX_LOGIN_FINISH);
            // setPackage keeps the broadcast inside this app.
            intent.setPackage(context.getPackageName());
            intent.putExtra(AppCommonString.WX_LOGIN_INFO_OPENID, openId);
            // unionid comes from the profile, else from the token reply, else it is an empty
            // string.
            intent.putExtra(AppCommonString.WX_LOGIN_INFO_UNIONDID, user.optString("unionid", token.optString("unionid")));
            // The nickname is required and a missing one fails the login; the picture URL may be
            // empty.
            intent.putExtra(AppCommonString.WX_LOGIN_INFO_NICKNAME, user.getString("nickname"));
            intent.putExtra(AppCommonString.WX_LOGIN_HEAD_IMG_URL, user.optString("headimgurl"));
            context.sendBroadcast(intent);
        } catch (IOException | JSONException e) {
            // exchangeCode runs off the main thread, so the Toast is posted to the main looper.
            new Handler(Looper.getMainLooper()).post(() ->
                    Toast.makeText(context, "微信登录失败", Toast.LENGTH_SHORT).show());
        }
    }

    /**
     * GETs url and parses the reply as a JSON object; a WeChat error reply ("errcode") fails.
     */
    private static JSONObject getJson(String url) throws IOException, JSONException {
        // try-with-resources closes the response and releases its connection, even when parsing
        // throws.
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            // The body must be a single JSON object; any other reply throws JSONException.
            JSONObject json = new JSONObject(response.body().string());
            // WeChat reports errors in a normal reply with a nonzero errcode; this turns them into
            // a JSONException carrying errmsg, so the caller's single catch covers both kinds of
            // failure.
            if (json.optInt("errcode", 0) != 0) {
                throw new JSONException(json.optString("errmsg"));
            }
            return json;
        }
    }
}
