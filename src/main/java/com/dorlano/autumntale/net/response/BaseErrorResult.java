/*
 * Handles one error that concerns the whole app, an expired login, and leaves every other code
 * untouched. When the code matches, it clears the login, shows a toast and may open the login
 * screen.
 */
package com.dorlano.autumntale.net.response;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.dorlano.autumntale.base.BaseApplication;
import com.dorlano.autumntale.net.StatusCode;
import com.dorlano.autumntale.ui.activity.PhoneVerifyCodeLoginActivity;
import com.dorlano.autumntale.utils.SPUtils;

/**
 * Reacts to error replies that concern the whole app rather than one screen.
 */
public class BaseErrorResult {

    /**
     * When code says the login has expired (401), forgets the stored login, shows msg and opens
     * the login screen from an activity context. Other codes are left to the caller.
     */
    public static void checkLoginExpired(int code, String msg, Context context) {
        // Every code except the no-login status returns here with no side effects.
        if (code != StatusCode.STATUS_CODE_NO_LOGIN) {
            return;
        }
        // Uses the application context so the login is cleared and the toast shown whatever
        // context the caller passed.
        SPUtils.clearLogin(BaseApplication.mContext);
        // An empty or null server message falls back to a fixed Chinese notice.
        Toast.makeText(BaseApplication.mContext, msg == null || msg.isEmpty() ? "登录已过期，请重新登录" : msg,
                Toast.LENGTH_SHORT).show();
        // Only an Activity context opens the login screen. Any other context ends with the cleared
        // login and the toast.
        if (context instanceof Activity) {
            PhoneVerifyCodeLoginActivity.goToPhoneVerifyCodeLogin(context);
        }
    }
}
