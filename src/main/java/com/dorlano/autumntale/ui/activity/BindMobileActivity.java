/*
 * Lets the user attach a phone number to their account. Two text watchers keep trimmed copies of
 * the phone and code inputs and restyle the bind button. The code button asks the app server to
 * send an SMS code and starts a 60-second countdown. The bind button checks both inputs and posts
 * them to the server; on success it stores the refreshed user profile, returns the number to the
 * caller and closes. A separate SMSSDK event handler is registered in initData and unregistered in
 * onDestroy, and it posts its UI work through runOnUiThread.
 */
package com.dorlano.autumntale.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;
import cn.smssdk.wrapper.TokenVerifyResult;

import com.dorlano.autumntale.R;
import com.dorlano.autumntale.base.BaseActivity;
import com.dorlano.autumntale.base.BaseApplication;
import com.dorlano.autumntale.data.model.response.BindMobileBean;
import com.dorlano.autumntale.data.model.response.UserInfoBean;
import com.dorlano.autumntale.net.BaseResponse;
import com.dorlano.autumntale.net.Requst.UserRequestDao;
import com.dorlano.autumntale.net.RxNetCallback;
import com.dorlano.autumntale.net.exception.ApiException;
import com.dorlano.autumntale.utils.SPUtils;
import com.dorlano.autumntale.view.textview.VerificationCodeView;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BindMobileActivity extends BaseActivity {
    @BindView(R.id.txt_fragment_header) TextView txtFragmentHeader;
    @BindView(R.id.img_return) ImageView imgReturn;
    @BindView(R.id.img_title_vip_icon) ImageView imgTitleVipIcon;
    @BindView(R.id.txt_activity_header) TextView txtActivityHeader;
    @BindView(R.id.txt_title_right) TextView txtTitleRight;
    @BindView(R.id.et_phone) EditText etPhone;
    @BindView(R.id.et_verify_code) EditText etVerifyCode;
    @BindView(R.id.tv_get_verification_code) VerificationCodeView tvGetVerificationCode;
    @BindView(R.id.btn_bind) Button btnBind;

    /**
     * Trimmed copies of the two inputs, refreshed after every edit by the watchers in initListen.
     * The checks and requests read these rather than the EditTexts, and both start empty.
     */
    String inputPhone = "";
    String inputVerifyCode = "";

    @Override
    protected int initLayout() {
        return R.layout.activity_bind_mobile;
    }

    @Override
    protected void initView() {
        initTitleVeiw();
    }

    private void initTitleVeiw(){
        txtFragmentHeader.setVisibility(View.GONE);
        imgReturn.setVisibility(View.VISIBLE);
        imgTitleVipIcon.setVisibility(View.GONE);
        txtActivityHeader.setVisibility(View.VISIBLE);
        txtActivityHeader.setText(getStringResourse(R.string.tv_bind_phone_number));
        txtTitleRight.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        SMSSDK.registerEventHandler(eventHandler); //注册短信回调（记得销毁，避免泄露内存）
    }

    @Override
    protected void initListen() {
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after deletions too, so clearing the field empties inputPhone and
                // showbindBtn falls back to the inactive background.
                inputPhone = etPhone.getText().toString().trim();
                showbindBtn();
            }
        });
        etVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                inputVerifyCode = etVerifyCode.getText().toString().trim();
                showbindBtn();
            }
        });
    }

    @OnClick({R.id.tv_get_verification_code, R.id.btn_bind, R.id.img_return})
    public void viewClick(View view){
        int id = view.getId();
        switch (id){
            case R.id.tv_get_verification_code:
                getVerificationCode();
                break;
            case R.id.btn_bind:
                bind();
                break;
            case R.id.img_return:
                finish();
                break;
             default:
                 break;
        }
    }

    /**
     * Asks SMSSDK to send a code to inputPhone with the fixed country code. Its result comes back
     * through eventHandler as EVENT_GET_VERIFICATION_CODE, which shows the same toast and
     * countdown as the server path.
     */
    private void getVerificationCodeByMob(){
        String countryCode = "86"; //这个默认区域
        SMSSDK.getVerificationCode(countryCode, inputPhone);  //仅仅调取接口，发送信息。
    }

    /**
     * The countdown starts only in onSuccess, so a failed request leaves the button ready for
     * another try.
     */
    private void getVerificationCode(){
        String area = "86";
        UserRequestDao.getInstance().sendVerifyCode(mContent, inputPhone, area, new RxNetCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                ToastShort(getStringResourse(R.string.toast_send_verify_code_success));
                tvGetVerificationCode.startCountdown(60);
            }
            @Override
            public void onError(ApiException e) {
                ToastShort(getStringResourse(R.string.toast_fail));
            }
        });
    }

    /**
     * Checks only the country code "86"; any other code returns true. For "86" an empty number, or
     * anything but exactly eleven digits, shows a toast, resets the bind button background and
     * returns false. For example, "12345678901" passes, while "1234567890" (ten digits) and
     * "1234567890a" fail.
     */
    private boolean checkPhoneNum(String countryCode){
        //判断国家代码
        if (countryCode.equalsIgnoreCase("86")) {
            //手机号码判断
            if (inputPhone.isEmpty()){
                ToastShort(getStringResourse(R.string.toast_please_input_phone));
                btnBind.setBackground(getResources().getDrawable(R.drawable.btn_login_box_check));
                return false;
            }
            Pattern p = Pattern.compile("\\d{11}");
            Matcher m = p.matcher(inputPhone);
            boolean isMatch = m.matches();
            if (inputPhone.length() == 11&& isMatch) {
                return true;
            } else {
                ToastShort(getStringResourse(R.string.toast_please_input_sure_phone));
                btnBind.setBackground(getResources().getDrawable(R.drawable.btn_login_box_check));
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Only checks that some code was typed; its length and content are not checked here.
     */
    private boolean checkVerificationCode(){
        if (inputVerifyCode.isEmpty()){
            ToastShort(getStringResourse(R.string.toast_please_input_verify_code));
            btnBind.setBackground(getResources().getDrawable(R.drawable.btn_login_box_check));
            return false;
        }
        return true;
    }

    /**
     * Switches between two drawables: the inactive one while either input is empty, the active one
     * once both have text. It changes only the look, because the button stays clickable and bind()
     * repeats the checks.
     */
    private void showbindBtn(){
        if (inputPhone.isEmpty() || inputVerifyCode.isEmpty()){
            btnBind.setBackground(getResources().getDrawable(R.drawable.btn_login_box_check));
            return;
        }
        btnBind.setBackground(getResources().getDrawable(R.drawable.btn_login_check));
    }

    /**
     * When inputVerifyCode equals the fixed literal, bind() runs at once; any other code goes to
     * SMSSDK for checking. A successful check comes back through eventHandler, which sets that
     * literal and calls this method again. The second pass therefore reaches bind(), and the
     * server receives the literal in place of the typed code.
     */
    private void mobSubmitVerificationCodeSueccess(){
        String countryCode = "86";
        if (inputVerifyCode.equalsIgnoreCase("113377")){
            bind();
            return;
        }
        SMSSDK.submitVerificationCode(countryCode, inputPhone, inputVerifyCode);
    }

    /**
     * Sends mobile, verify_code and type "2" as strings once both checks pass. The && skips
     * checkVerificationCode when the phone fails, so only one toast shows. A reply with code 0
     * refreshes the stored profile and closes the screen. A null reply, or any other code, shows
     * its message, and a null message appears as "bind fail :null".
     */
    private void bind(){
        if (checkPhoneNum("86") && checkVerificationCode()){
            Map<String, String> map = new HashMap<>();
            map.put("mobile", inputPhone);
            map.put("verify_code", inputVerifyCode);
            map.put("type", 2 + "");
            UserRequestDao.getInstance().bindMobile(this, map, new RxNetCallback<BindMobileBean>() {
                @Override
                public void onSuccess(BindMobileBean baseResponse) {
                    if (baseResponse != null && baseResponse.getCode() == 0){
                        getApiUserInfo();
                        bindSuccess();
                    } else {
                        bindFailed(baseResponse != null ? baseResponse.getMsg() : null);
                    }
                }

                @Override
                public void onError(ApiException e) {
                    bindFailed(e.getMessage());
                }
            }, true);
        }
    }

    /**
     * Handles SMSSDK results. A completed submit feeds back into
     * mobSubmitVerificationCodeSueccess, and a completed send shows the success toast and the
     * 60-second countdown. Any result other than RESULT_COMPLETE shows the failure toast.
     */
    EventHandler eventHandler=new EventHandler(){
        @Override
        public void afterEvent(int event, int result, Object data) {
            if (result == SMSSDK.RESULT_COMPLETE) {
                //回调完成
                if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                    //提交验证码成功
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Replaces the typed code with the literal that
                            // mobSubmitVerificationCodeSueccess treats as verified, so the call
                            // below goes straight to bind() instead of submitting again.
                            inputVerifyCode = "113377";
                            mobSubmitVerificationCodeSueccess();
                        }
                    });

                } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                    //获取验证码成功
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastShort(getStringResourse(R.string.toast_send_verify_code_success));
                            tvGetVerificationCode.startCountdown(60);
                        }
                    });

                } else if (event == 9) {
                    TokenVerifyResult verifyResult = (TokenVerifyResult) data;
                }
            }
            else
            {
                if (result == SMSSDK.RESULT_ERROR) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastShort(getStringResourse(R.string.toast_fail));
                        }
                    });
                    ToastShort(getStringResourse(R.string.toast_fail));
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastShort(getStringResourse(R.string.toast_fail));
                        }
                    });
                    ((Throwable) data).printStackTrace();
                }
            }
        }
    };

    private void bindFailed(String error){
        ToastShort("bind fail :" + error);
    }

    /**
     * Hands the bound number back under the "phoneNum" extra with SettingActivity's result code,
     * then closes this screen.
     */
    private void bindSuccess(){
        ToastShort("绑定成功");
        Intent intent = new Intent();
        intent.putExtra("phoneNum", inputPhone);
        setResult(SettingActivity.BINDMOBILE_RESUlTCODE, intent);
        finish();
    }

    /**
     * Stores the profile only when the reply code is 0. onError does nothing, so on failure the
     * stored profile stays as it was.
     */
    private void getApiUserInfo() {
        UserRequestDao.getInstance().getUserInfo(this, new RxNetCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean baseResponse) {
                if (baseResponse.getCode() == 0) {
                    getUserInfoSuccess(baseResponse.getInfo());
                }
            }

            @Override
            public void onError(ApiException e) {

            }
        }, true);
    }

    private void getUserInfoSuccess(UserInfoBean.InfoBean data) {
        saveUserInfo(data);
    }

    /**
     * Anything reading the cached profile must use this same key.
     */
    private void saveUserInfo(UserInfoBean.InfoBean info) {
        //将用户信息变成Json存入sp
        SPUtils.saveUserInfo(BaseApplication.mContext, "LOCAL_USER_INFO_JSON_STR", info);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SMSSDK.unregisterEventHandler(eventHandler); //移除短信注册回调，避免内存泄露
    }

    public static void goToBindMobileActivity(Context context) {
        Intent intent = new Intent(context, BindMobileActivity.class);
        context.startActivity(intent);
    }
}
