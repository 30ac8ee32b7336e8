/*
 * Runs a phone-number login screen: the user types a mainland number, asks the app's server for an
 * SMS code, enters it and logs in once the agreement box is ticked. A WeChat path instead waits
 * for a "WX_LOGIN_FINISH" broadcast and posts the returned profile to a third-party binding call.
 * Both paths meet in loginSuccess, which clears SPUtils storage, stores the user record and token,
 * starts a base-config fetch and opens the main screen. The text watchers keep inputPhone and
 * inputVerifyCode in step with the fields, and those two strings plus ifSel are the state every
 * handler reads. initData registers the broadcast receiver and the SMSSDK handler, and onDestroy
 * removes both.
 */
package com.dorlano.autumntale.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;
import cn.smssdk.wrapper.TokenVerifyResult;

import com.mob.MobSDK;
import com.dorlano.autumntale.MainActivity;
import com.dorlano.autumntale.R;
import com.dorlano.autumntale.base.BaseActivity;
import com.dorlano.autumntale.base.BaseApplication;
import com.dorlano.autumntale.data.model.response.BaseConfBean;
import com.dorlano.autumntale.data.model.response.LoginResultDataBean;
import com.dorlano.autumntale.net.BaseResponse;
import com.dorlano.autumntale.net.Requst.CenterRequestDao;
import com.dorlano.autumntale.net.Requst.UserRequestDao;
import com.dorlano.autumntale.net.RxNetCallback;
import com.dorlano.autumntale.net.exception.ApiException;
import com.dorlano.autumntale.utils.SPUtils;
import com.dorlano.autumntale.view.textview.VerificationCodeView;
import com.dorlano.autumntale.wxapi.WxLogin;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneVerifyCodeLoginActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;

    @BindView(R.id.et_verify_code)
    EditText etVerifyCode;

    @BindView(R.id.tv_get_verification_code)
    VerificationCodeView tvGetVerificationCode;

    @BindView(R.id.btn_login)
    Button btnLogin;

    @BindView(R.id.image_sel)
    ImageView imageSel;

    /**
     * Starts the screen with a bare intent and no extras, so both inputs begin empty and the
     * agreement box begins unticked.
     */
    public static void goToPhoneVerifyCodeLogin(Context context) {
        Intent intent = new Intent(context, PhoneVerifyCodeLoginActivity.class);
        context.startActivity(intent);
    }

    private LoginBroadcastReceiver mLoginBroadcastReceiver;

    @Override
    protected int initLayout() {
        return R.layout.activity_login_phone;
    }

    @Override
    protected void initView() {
        // Reports the policy grant to MobSDK with a fixed true, not with the current state of the
        // agreement box.
        MobSDK.submitPolicyGrantResult(true);
    }

    @Override
    protected void initData() {
        // ifSel starts false, so this draws the unticked icon in place of whatever image the
        // layout declares.
        setAgreementCheckShow();
        initReceiver();
        // The anonymous handler holds this activity, which is why onDestroy must unregister it.
        SMSSDK.registerEventHandler(eventHandler);
    }

    /**
     * Trimmed copies of the two fields, refreshed after every edit; they start as empty strings so
     * the checks work before any typing.
     */
    String inputPhone = "", inputVerifyCode = "";


    @Override
    protected void initListen() {
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }


            @Override
            public void afterTextChanged(Editable editable) {
                // Trimming means input made only of spaces counts as empty both here and in
                // checkPhoneNum.
                inputPhone = etPhone.getText().toString().trim();
                showLoginBtn();
            }
        });

        etVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }


            @Override
            public void afterTextChanged(Editable editable) {
                inputVerifyCode = etVerifyCode.getText().toString().trim();
                showLoginBtn();
            }
        });
    }

    /**
     * One click entry for all seven views wired by the binding class; cases that return early stop
     * before any request is sent.
     */
    @OnClick({R.id.tv_get_verification_code, R.id.btn_login, R.id.tv_wxlogin, R.id.tv_yhxy, R.id.tv_ysxy,
            R.id.image_sel, R.id.img_return})
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ysxy: {
                // The page address is read from preferences, with an empty string as the default
                // when nothing is stored.
                String url = (String) SPUtils.get(
                        BaseApplication.mContext, "LOCAL_YSZC_URL", "");
                WebViewActivity.goToWebViewActivity(this,
                        getStringResourse(R.string.tv_privacy_policy), url);
                break;
            }
            case R.id.tv_yhxy: {
                String url = (String) SPUtils.get(
                        BaseApplication.mContext, "LOCAL_YHXY_URL", "");
                WebViewActivity.goToWebViewActivity(this,
                        getStringResourse(R.string.tv_user_agreement), url);
                break;
            }
            case R.id.tv_get_verification_code:
                // Only "86" is ever passed, so the eleven-digit check always applies, and a failed
                // check sends no request.
                if (!checkPhoneNum("86")) {
                    return;
                }
                getVerificationCode();
                break;
            case R.id.btn_login:
                login();
                break;
            case R.id.image_sel:
                // Flips ifSel and redraws the icon; the value is saved only on the back button or
                // after a successful login.
                setAgreementCheck();
                break;
            case R.id.tv_wxlogin:
                // WeChat login also needs the tick; its result comes back later through
                // LoginBroadcastReceiver, not through this call.
                if (!ifSel) {
                    ToastShort(getStringResourse(R.string.toast_please_check_agreement));
                    return;
                }
                WxLogin.longWx();
                break;
            case R.id.img_return: {
                // Persists the tick state before closing the screen.
                SPUtils.put(BaseApplication.mContext, "LOGIN_AGREEMENT_CHECK", ifSel);
                finish();
                break;
            }
            default:
                break;
        }
    }

    /**
     * The receiver is created once and reused; from API 33 it is registered as not exported, so
     * only this app's broadcasts reach it, while older versions have no such flag.
     */
    private void initReceiver() {
        if (mLoginBroadcastReceiver == null) {
            mLoginBroadcastReceiver = new LoginBroadcastReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("WX_LOGIN_FINISH");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mLoginBroadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mLoginBroadcastReceiver, filter);
        }
    }

    /**
     * Turns the WeChat result broadcast into a bind call, passing the extras in the order openid,
     * unionid, nickname, avatar URL, with "wechat" as the source.
     */
    public class LoginBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                final String action = intent.getAction();
                if (action != null && action.equals("WX_LOGIN_FINISH")) {
                    bindLoginInfo(intent.getStringExtra("WX_LOGIN_INFO_OPENID"),
                            intent.getStringExtra("WX_LOGIN_INFO_UNIONDID"),
                            intent.getStringExtra("WX_LOGIN_INFO_NICKNAME"),
                            intent.getStringExtra("WX_LOGIN_HEAD_IMG_URL"), 
                            "wechat");
                }
            }
        }
    }

    /**
     * Asks SMSSDK to send a code with the template code held by BaseApplication; the outcome
     * arrives in eventHandler as EVENT_GET_VERIFICATION_CODE.
     */
    private void getVerificationCodeByMob() {
        SMSSDK.getVerificationCode(BaseApplication.getInstance().
                mobTempCode, "86", inputPhone);
    }

    /**
     * The app's server sends the code, with the country prefix passed as a separate argument;
     * success starts a 60-second countdown on the button, while failure only shows the error
     * message.
     */
    private void getVerificationCode() {
        UserRequestDao.getInstance().sendVerifyCode(mContent, inputPhone, "+86", new RxNetCallback<BaseResponse>() {

            @Override
            public void onError(ApiException e) {
                ToastShort(e.getMessage());
            }

            @Override
            public void onSuccess(BaseResponse response) {
                ToastShort(getStringResourse(R.string.toast_send_verify_code_success));
                tvGetVerificationCode.startCountdown(60);
            }
        });
    }

    /**
     * Returns true at once for any code other than "86". For "86" the input must be exactly eleven
     * digits: "13800138000" passes, while "1380013800" fails. Every failure also resets the login
     * button to its inactive look.
     */
    private boolean checkPhoneNum(String countryCode) {
        if (!(countryCode.equalsIgnoreCase("86"))) {
            return true;
        }
        if (inputPhone.isEmpty()) {
            ToastShort(getStringResourse(R.string.toast_please_input_phone));
            btnLogin.setBackground(
                    getResources().getDrawable(R.drawable.btn_login_box_check));
            return false;
        }

        String regex = "\\d{11}";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(inputPhone);
        if (inputPhone.length() != 11 || !m.matches()) {
            ToastShort(getStringResourse(R.string.toast_please_input_sure_phone));
            btnLogin.setBackground(
                    getResources().getDrawable(R.drawable.btn_login_box_check));
            return false;
        }
        return true;
    }

    /**
     * Checks only for emptiness, with no rule on length or characters.
     */
    private boolean checkVerificationCode() {
        if (inputVerifyCode.isEmpty()) {
            ToastShort(getStringResourse(R.string.toast_please_input_verify_code));
            btnLogin.setBackground(
                    getResources().getDrawable(R.drawable.btn_login_box_check));
            return false;
        }
        return true;
    }

    /**
     * Only restyles the button and never disables it, so login can still be pressed with empty
     * fields.
     */
    private void showLoginBtn() {
        if (inputPhone.isEmpty() || inputVerifyCode.isEmpty()) {
            btnLogin.setBackground(
                    getResources().getDrawable(R.drawable.btn_login_box_check));
        } else {
            btnLogin.setBackground(
                    getResources().getDrawable(R.drawable.btn_login_check));
        }
    }

    /**
     * A code equal to the fixed literal goes straight to login; any other code is sent to SMSSDK,
     * and eventHandler calls login once SMSSDK accepts it.
     */
    private void loginMob() {
        if (!ifSel) {
            ToastShort(getStringResourse(R.string.toast_please_check_agreement));
            return;
        }
        if (inputVerifyCode.equalsIgnoreCase("113377")) {
            login();
        } else {
            SMSSDK.submitVerificationCode("86", inputPhone, inputVerifyCode);
        }
    }

    /**
     * Each UI step is posted through runOnUiThread, so toasts and the countdown run on the main
     * thread whatever thread SMSSDK calls from.
     */
    EventHandler eventHandler = new EventHandler() {
        @Override
        public void afterEvent(int event, int result, Object data) {
            if (result == SMSSDK.RESULT_COMPLETE) {
                if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                    //验证码正确
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // After SMSSDK accepts the code, the field value is replaced with the
                            // fixed literal, and login sends that literal as verify_code.
                            inputVerifyCode = "113377";
                            login();
                        }
                    });
                } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                    //获取验证码
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastShort(getStringResourse(R.string.toast_send_verify_code_success));
                            tvGetVerificationCode.startCountdown(60);
                        }
                    });
                } else if (event == 8) {
                } else if (event == 1) {
                } else if (event == 9) {
                    TokenVerifyResult tokenResult = (TokenVerifyResult) data;
                }
            } else if (result == SMSSDK.RESULT_ERROR) {
                //错误回调
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastShort(getStringResourse(R.string.toast_fail));
                    }
                });
                ToastShort(getStringResourse(R.string.toast_fail));
            } else {
                // For any result that is neither complete nor error, data is cast to Throwable and
                // its stack trace printed after the toast is queued.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastShort(getStringResourse(R.string.toast_fail));
                    }
                });
                ((Throwable) data).printStackTrace();
            }
        }
    };

    /**
     * Needs the tick, shows the loading indicator and posts a form map; for example, phone
     * 13800138000 and code 4821 give {mobile=13800138000, type=2, verify_code=4821}. Only
     * loginFailed(String) hides the indicator again, while loginSuccess closes the screen.
     */
    private void login() {
        if (!ifSel) {
            ToastShort(getStringResourse(R.string.toast_please_check_agreement));
            return;
        }

        showLoading(true);

        Map<String, Object> map = new HashMap<>();
        map.put("mobile", inputPhone);
        map.put("type", "2");
        map.put("verify_code", inputVerifyCode);
        UserRequestDao.getInstance().userLogin(this, map, new RxNetCallback<LoginResultDataBean>() {
            @Override
            public void onError(ApiException e) {
                loginFailed(e.getCode() + " ," + e.getMessage());
            }

            @Override
            public void onSuccess(LoginResultDataBean resultBean) {
                // Code 0 means success; any other code is joined with the message for the toast,
                // so 1001 and "expired" give "1001 ,expired".
                if (resultBean != null && resultBean.getCode() == 0) {
                    loginSuccess(resultBean.getInfo());
                } else {
                    loginFailed(resultBean.getCode() + " ," + resultBean.getMsg());
                }
            }
        });
    }

    private void loginFailed(String msg) {
        showLoading(false);
        ToastShort(msg);
    }

    /**
     * Only shows a toast and leaves the loading indicator as it is.
     */
    private void loginFailed() {
        ToastShort("login fail");
    }

    /**
     * A null info counts as failure. Otherwise storage is cleared first and then written by
     * saveUserInfo, and that order keeps the new values from being wiped. The config request is
     * not awaited: the main screen opens and this one finishes straight away.
     */
    private void loginSuccess(LoginResultDataBean.InfoBean infoBean) {
        if (infoBean == null) {
            loginFailed();
            return;
        } else {
            ToastShort(getStringResourse(R.string.tv_login_success));
            SPUtils.clear(BaseApplication.mContext);
            saveUserInfo(infoBean);
        }

        getBaseConf();

        MainActivity.goToLaunchMain(this);

        finish();
    }

    /**
     * Stores the whole info object and its main fields under separate keys, along with the tick
     * state and a true IS_LOGIN flag.
     */
    private void saveUserInfo(LoginResultDataBean.InfoBean info) {
        SPUtils.put(BaseApplication.mContext, "LOCAL_USER_INFO", info);
        SPUtils.put(BaseApplication.mContext, "LOCAL_USER_ID", info.getId());
        SPUtils.put(BaseApplication.mContext, "LOCAL_USER_NAME", info.getUser_name());

        SPUtils.put(BaseApplication.mContext, "LOCAL_MOBILE", info.getMobile());
        SPUtils.put(BaseApplication.mContext, "LOCAL_LOGIN_TOKEN", info.getToken());

        SPUtils.put(BaseApplication.mContext, "LOGIN_AGREEMENT_CHECK", ifSel);
        SPUtils.put(BaseApplication.mContext, "IS_LOGIN", true);
    }

    /**
     * The config is saved only when the code is 0 and info is present; errors are dropped
     * silently, so after the earlier clear a failed fetch leaves nothing stored.
     */
    private void getBaseConf() {
        CenterRequestDao.getInstance().getBaseConf(this, new RxNetCallback<BaseConfBean>() {
            @Override
            public void onSuccess(BaseConfBean baseConf) {
                if (baseConf.getCode() == 0 && baseConf.getInfo() != null) {
                    SPUtils.saveBaseConf(baseConf);
                }
            }

            @Override
            public void onError(ApiException e) {

            }
        }, true);
    }

    /**
     * Unregisters the receiver and the SMSSDK handler registered in initData, so neither outlives
     * the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLoginBroadcastReceiver != null) {
            unregisterReceiver(mLoginBroadcastReceiver);
        }
        SMSSDK.unregisterEventHandler(eventHandler);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * The agreement tick starts false each time the screen is created, and login, loginMob and
     * WeChat login all refuse to run without it.
     */
    boolean ifSel = false;

    public void setAgreementCheck() {
        ifSel = !ifSel;
        setAgreementCheckShow();
    }

    public void setAgreementCheckShow() {
        if (ifSel) {
            imageSel.setImageResource(R.mipmap.check_app_agreement_icon);
        } else {
            imageSel.setImageResource(R.mipmap.uncheck_app_agreement_icon);
        }
    }

    /**
     * Passes an empty union id, which makes the five-argument version leave the unionid key out of
     * the request.
     */
    private void bindLoginInfo(String openId, String nickName, String img, String source) {
        bindLoginInfo(openId, "", nickName, img, source);
    }

    /**
     * The nickname is sent under both "nickname" and "wx_name", and unionid is added only when it
     * is non-empty. Success shows a toast that begins with the source, for example "wechat"
     * followed by the success text, and then takes the same loginSuccess path, which shows its own
     * toast as well.
     */
    private void bindLoginInfo(String openId, String unionId, String nickName, String img, String source) {
        Map<String, String> map = new HashMap<>();
        map.put("nickname", nickName);
        map.put("wx_name", nickName);
        map.put("avatar", img);
        map.put("source", source);
        if (!unionId.equalsIgnoreCase("")) {
            map.put("unionid", unionId);
        }
        UserRequestDao.getInstance().bindThridLogin(this, openId, map, new RxNetCallback<LoginResultDataBean>() {
            @Override
            public void onSuccess(LoginResultDataBean resultBean) {
                if (resultBean.getCode() == 0) {
                    Toast.makeText(BaseApplication.mContext, source + getStringResourse(R.string.tv_login_success), Toast.LENGTH_SHORT).show();
                    loginSuccess(resultBean.getInfo());
                } else {
                    loginFailed(resultBean.getCode() + " ," + resultBean.getMsg());
                }
            }

            @Override
            public void onError(ApiException e) {
                loginFailed(e.getCode() + " ," + e.getMessage());
            }
        }, true);
    }
}
