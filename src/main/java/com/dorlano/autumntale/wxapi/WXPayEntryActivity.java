/*
 * Uses the same dispatch as the login entry: handleIntent hands the answer to onResp, then the
 * activity finishes at once. Only payment answers are acted on; the outcome picks one of three
 * notices, and only a successful payment sends WX_PAY_FINISH, limited to this app's package.
 */
package com.dorlano.autumntale.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.dorlano.autumntale.utils.AppCommonString;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * Where the WeChat app returns a payment's outcome. A paid order is announced with the
 * WX_PAY_FINISH broadcast, on which the cashier and the person page fetch the profile again; a
 * cancelled or failed one only with a notice.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Depends on WxLogin.initWx having set api.
        WxLogin.api.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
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
     * Announces a paid order, or says the payment was cancelled or failed.
     */
    @Override
    public void onResp(BaseResp resp) {
        // Answers of any other type are ignored here.
        if (resp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {
            return;
        }
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
            // The package is set so that only this app's receivers hear the broadcast; the notice
            // is shown first.
            sendBroadcast(new Intent(AppCommonString.WX_PAY_FINISH).setPackage(getPackageName()));
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            Toast.makeText(this, "支付已取消", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
        }
    }
}
