/*
 * Settings screen that shows the bound phone number (masked), the bound WeChat name, the cache
 * size and the app version, and sends each tapped row to a binding flow, a web page, a dialog or a
 * system settings screen. The user record is read from local storage under
 * LOCAL_USER_INFO_JSON_STR by setBindMobileView, both at start and on every resume.
 * getApiUserInfo, the phone-binding result and the WeChat binding all write back to that same key,
 * so the rows show whatever was stored last. WeChat binding is asynchronous: WxLogin starts it, a
 * WX_LOGIN_FINISH broadcast brings the profile to BindBroadcastReceiver, and bindThridWechat sends
 * it to the server. Logout and account cancellation both end in logout(), which clears local login
 * data and restarts at the main screen.
 */
package com.dorlano.autumntale.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorlano.autumntale.MainActivity;
import com.dorlano.autumntale.R;
import com.dorlano.autumntale.base.BaseActivity;
import com.dorlano.autumntale.base.BaseApplication;
import com.dorlano.autumntale.data.model.response.BindMobileBean;
import com.dorlano.autumntale.data.model.response.UserInfoBean;
import com.dorlano.autumntale.net.BaseResponse;
import com.dorlano.autumntale.net.Requst.UserRequestDao;
import com.dorlano.autumntale.net.RxNetCallback;
import com.dorlano.autumntale.net.exception.ApiException;
import com.dorlano.autumntale.utils.AppInfoManager;
import com.dorlano.autumntale.utils.SPUtils;
import com.dorlano.autumntale.utils.activity.AppManager;
import com.dorlano.autumntale.utils.file.FileSizeUtils;
import com.dorlano.autumntale.utils.file.FileUtils;
import com.dorlano.autumntale.view.dialog.ContentDialog;
import com.dorlano.autumntale.wxapi.WxLogin;

import java.util.HashMap;
import java.util.Map;

/**
 * @description 设置页面
 */
public class SettingActivity extends BaseActivity {

    static final int BINDMOBILE_REQUESTCODE = 0x01; // 跳转绑定手机页面的requestCode
    static final int BINDMOBILE_RESUlTCODE = 0xC8; // 绑定手机页面返回的resultCode
    @BindView(R.id.txt_fragment_header)
    TextView txtFragmentHeader;
    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.img_title_vip_icon)
    ImageView imgTitleVipIcon;
    @BindView(R.id.txt_activity_header)
    TextView txtActivityHeader;
    @BindView(R.id.txt_title_right)
    TextView txtTitleRight;

    private ContentDialog mLoginOutDialog; // 退出登录弹窗
    private ContentDialog mCancelAccountDialog; // 注销账号弹窗
    private ContentDialog jumpThirdDialog;
    private BindBroadcastReceiver mBindBroadcastReceiver; // 绑定微信信息receiver
    CountDownTimer timer; // 倒计时显示缓存清理动画
    @BindView(R.id.tv_isbind)
    TextView tvIsBind;
    @BindView(R.id.tv_wx_isbind)
    TextView tvIsWxBind;
    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    private boolean isMobileBind = false; // 是否绑定手机了

    private boolean isWeChatBind = false; // 是否绑定微信了
    /**
     * Shared by setBindMobileView, getApiUserInfo, onActivityResult and bindThridWechat; the code
     * treats null as nothing stored.
     */
    private UserInfoBean.InfoBean userInfo; // 用户信息

    /**
     * Sets up the shared title bar for this page: the back arrow and the activity title are shown;
     * the fragment title, the VIP icon and the right-hand text are hidden.
     */
    private void initTitleVeiw() {
        /* header fragment */
        txtFragmentHeader.setVisibility(View.GONE);
        imgReturn.setVisibility(View.VISIBLE);
        imgTitleVipIcon.setVisibility(View.GONE);
        txtActivityHeader.setVisibility(View.VISIBLE);
        txtActivityHeader.setText(getStringResourse(R.string.tv_setting));
        txtTitleRight.setVisibility(View.GONE);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        initTitleVeiw();
    }

    @Override
    protected void initData() {
        // initListen attaches listeners to these three dialogs, so they must exist before it runs.
        mLoginOutDialog = new ContentDialog(mContent);
        mCancelAccountDialog = new ContentDialog(mContent);
        jumpThirdDialog = new ContentDialog(mContent);

        setBindMobileView();
        // shootClear only builds the timer; it must have run before any clear-cache tap, because
        // that tap calls timer.start().
        shootClear();
        updateCacheView();
        // Registered here and unregistered again in onDestroy.
        initReceiver();

        String version = AppInfoManager.getAppVersion(SettingActivity.this, "");
        tvVersion.setText(version);
    }

    /**
     * 更新缓存显示
     */
    private void updateCacheView() {
        // Size of the app's Autumntale-Cache directory as text formatted by FileSizeUtils; the
        // clear-cache case compares this same text with "0B".
        String cacheSizeStr = FileSizeUtils.getAutoFileOrFilesSize(FileUtils.getDirPath(this, "/Autumntale-Cache/"));
        tvCacheSize.setText(cacheSizeStr);
    }

    /**
     * 设置绑定手机的Vview
     */
    private void setBindMobileView() {

        if (!isWeChatBind) {
            // 如果没有绑定微信信息，请求接口拉接口拉取最新信息
            getApiUserInfo();
        }

        // Always re-read from storage, so values saved by onActivityResult, getApiUserInfo or
        // bindThridWechat appear here; the request started just above finishes later, and its data
        // shows only on a later call, such as the next onResume.
        userInfo = SPUtils.getUserInfo(BaseApplication.mContext, "LOCAL_USER_INFO_JSON_STR");
        // Only an 11-character number counts as bound.
        if (userInfo != null && userInfo.getMobile() != null && userInfo.getMobile().length() == 11) {
            isMobileBind = true;
        }
        if (isMobileBind) {
            // Masks the middle four digits: 12345678901 gives 123 + **** + 8901 = 123****8901.
            String bindMobile = userInfo.getMobile().substring(0, 3) + "****" + userInfo.getMobile().substring(7);
            tvIsBind.setText(bindMobile);
        } else {
            tvIsBind.setText(getStringResourse(R.string.tv_unbind));
        }

        // Any non-empty union id marks WeChat as bound; an empty or missing one leaves the flag as
        // it was.
        if (userInfo != null && userInfo.getUnionid() != null && userInfo.getUnionid().length() != 0) {
            isWeChatBind = true;
        }
        if (isWeChatBind) {
            // Shows the WeChat name, falling back to the nickname when the name is empty.
            tvIsWxBind.setText(userInfo.getWx_name().isEmpty() ? userInfo.getNickname() : userInfo.getWx_name());
        } else {
            tvIsWxBind.setText(getStringResourse(R.string.tv_unbind));
        }
    }

    @Override
    protected void initListen() {
        mLoginOutDialog.setDialogClickListener(new ContentDialog.DialogClickListener() {
            @Override
            public void onSure(String mInputMsg) {
                logout(); // 退出登录
            }

            @Override
            public void onCancel() {
                mLoginOutDialog.mHideDialog();
            }
        });

        mCancelAccountDialog.setDialogClickListener(new ContentDialog.DialogClickListener() {
            @Override
            public void onSure(String mInputMsg) {
                // 注销账号
                cancelAccount();
            }

            @Override
            public void onCancel() {
                mCancelAccountDialog.mHideDialog();
            }
        });
        jumpThirdDialog.setDialogClickListener(new ContentDialog.DialogClickListener() {
            @Override
            public void onSure(String value) {
                goToSettingPermissions();// 跳转到系统应用权限管理界面
            }

            @Override
            public void onCancel() {

            }

        });

    }

    /**
     * 退出登录本地清理信息
     */
    private void logout() {
        // 清除用户sp数据
        // Used by the logout dialog and after a successful account cancellation. The local login
        // keys are removed before the restart, so the main screen opens logged out.
        SPUtils.clearLogin(BaseApplication.mContext);

        // 关闭所有Activity
        AppManager.getInstance().finishAllActivity();
        // 跳转到APP首页
        MainActivity.goToLaunchMain(SettingActivity.this);
    }

    /**
     * 注销登录接口请求
     */
    private void cancelAccount() {
        // On success the server account is gone, so local data is cleared through logout(); on
        // failure only a toast is shown and the user stays signed in.
        UserRequestDao.getInstance().cancelAccount(mContent, new RxNetCallback<BaseResponse>() {

            @Override
            public void onSuccess(BaseResponse result) {
                ToastShort(getStringResourse(R.string.tv_cancel_account_finish));
                logout();
            }

            @Override
            public void onError(ApiException ex) {
                ToastShort(getStringResourse(R.string.tv_cancel_account_fail));
            }
        }, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setBindMobileView(); // 重新获取绑定手机的信息
    }

    /**
     * view的点击
     */
    @OnClick({R.id.rl_bind_mobile, R.id.rl_bind_wechat, R.id.rl_permissions, R.id.rl_sdk_share_list, R.id.rl_infomation_list, R.id.rl_yhxy, R.id.rl_yszc, R.id.rl_cancel_account, R.id.btn_login_out, R.id.rl_clear_cache, R.id.img_return})
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.rl_bind_mobile:
                // 绑定手机
                if (isMobileBind) {
                    ToastShort(getStringResourse(R.string.tv_mobile_bound));
                    return;
                }
                // The result comes back in onActivityResult under BINDMOBILE_REQUESTCODE.
                Intent bindMobileInent = new Intent(SettingActivity.this, BindMobileActivity.class);
                SettingActivity.this.startActivityForResult(bindMobileInent, BINDMOBILE_REQUESTCODE);

                break;
            case R.id.rl_bind_wechat:
                // 绑定微信
                if (isWeChatBind) {
                    ToastShort(getStringResourse(R.string.tv_wx_bound));
                    return;
                }
                // The outcome is handled by BindBroadcastReceiver when a WX_LOGIN_FINISH broadcast
                // arrives.
                WxLogin.longWx(); // 调用微信登录

                break;
            case R.id.rl_permissions:
                //去设置权限
                jumpThirdDialog.mShowDilaogTowButton("是否允许“" + getStringResourse(R.string.app_name) + "“打开“设置”权限管理？");
                break;
            case R.id.rl_sdk_share_list:
                // 第三方共享清单
                String sdkUrl = (String) SPUtils.get(BaseApplication.mContext, "LOCAL_SDK_COMMON_BILL", "");
                WebViewActivity.goToWebViewActivity(SettingActivity.this, getStringResourse(R.string.tv_sdk_share_list), sdkUrl);
                break;
            case R.id.rl_infomation_list:
                // 个人信息收集清单
                String infoUrl = (String) SPUtils.get(BaseApplication.mContext, "LOCAL_INFOMATIONS_LIST", "");
                WebViewActivity.goToWebViewActivity(SettingActivity.this, getStringResourse(R.string.tv_infomations_list), infoUrl);
                break;
            case R.id.rl_yhxy:
                // 点击跳转用户协议
                String yhxyUrl = (String) SPUtils.get(BaseApplication.mContext, "LOCAL_YHXY_URL", "");
                WebViewActivity.goToWebViewActivity(SettingActivity.this, getStringResourse(R.string.tv_user_agreement), yhxyUrl);
                break;
            case R.id.rl_yszc:
                // 隐私政策点击跳转
                String yszcUrl = (String) SPUtils.get(BaseApplication.mContext, "LOCAL_YSZC_URL", "");
                WebViewActivity.goToWebViewActivity(SettingActivity.this, getStringResourse(R.string.tv_privacy_policy), yszcUrl);
                break;
            case R.id.rl_cancel_account:
                // 注销账号
                String xyUrl = (String) SPUtils.get(BaseApplication.mContext, "LOCAL_CANCEL_XY_URL", "");
                WebViewActivity.goToWebViewActivity(SettingActivity.this, getStringResourse(R.string.tv_cancel_account), xyUrl);
                break;
            case R.id.btn_login_out:
                // 退出登录
                if (mLoginOutDialog != null) {
                    mLoginOutDialog.mShowDilaogTowButton(getStringResourse(R.string.tv_login_out_check));
                }
                break;
            case R.id.rl_clear_cache:
                // 清理缓存
                if (tvCacheSize.getText().toString().equals("0B")) {
                    ToastShort(getStringResourse(R.string.tv_clear_cache_nothing));
                    return;
                }
                // The deletion below is started right after the timer; the progress dialog stays
                // up until the timer's onFinish, which then re-reads the size.
                mLoadingProgressDialog.show();
                timer.start();

                FileUtils.deleteDir(FileUtils.getDirPath(this, "/Autumntale-Cache/"), false);

                break;
            case R.id.img_return:
                finish();
                break;
        }
    }

    /**
     * Opens the same system app-details page as goToSettingPermissions, but builds the URI with
     * Uri.fromParts and starts it in a new task.
     */
    public void toSelfSetting() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    /**
     * 模拟清理缓存动画
     */
    private void shootClear() {
        // Runs 2000 ms with 1000 ms ticks; the ticks are ignored, so only onFinish matters, about
        // two seconds after start().
        timer = new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (mLoadingProgressDialog != null) {
                    mLoadingProgressDialog.dismiss();
                }
                // Recomputes the size after deletion, so the label and the "0B" check stay in
                // step.
                updateCacheView();
                ToastShort(getStringResourse(R.string.tv_clear_cache_finish));
            }
        };

    }

    /**
     * 初始化receiver
     */
    private void initReceiver() {
        // The receiver is created once and kept in the field, so onDestroy can unregister the same
        // instance.
        if (mBindBroadcastReceiver == null) {
            mBindBroadcastReceiver = new BindBroadcastReceiver();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("WX_LOGIN_FINISH");
        // The flag form exists from API 33; RECEIVER_NOT_EXPORTED keeps broadcasts from other apps
        // from reaching this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mBindBroadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mBindBroadcastReceiver, intentFilter);
        }
    }

    /**
     * 微信登录的广播接收器
     */
    public class BindBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The extras are passed on as read, and "wechat" is sent as the source.
            if (intent.getAction().equals("WX_LOGIN_FINISH")) {
                bindThridWechat(intent.getStringExtra("WX_LOGIN_INFO_OPENID"),
                        intent.getStringExtra("WX_LOGIN_INFO_UNIONDID"),
                        intent.getStringExtra("WX_LOGIN_INFO_NICKNAME"),
                        intent.getStringExtra("WX_LOGIN_HEAD_IMG_URL"),
                        "wechat");
            }
        }
    }

    /**
     * intent 参数回调接受
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case BINDMOBILE_REQUESTCODE:
                // Any other result code, such as the cancel result from a back press in
                // BindMobileActivity, changes nothing.
                if (resultCode == BINDMOBILE_RESUlTCODE) {
                    String phoneNum = data.getStringExtra("phoneNum");
                    // Only an 11-character number is saved, the same rule setBindMobileView uses,
                    // and only into stored info; without any, the next profile request brings it.
                    if (phoneNum.length() == 11 && userInfo != null) {
                        userInfo.setMobile(phoneNum);
                        SPUtils.saveUserInfo(BaseApplication.mContext, "LOCAL_USER_INFO_JSON_STR", userInfo);
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver from initReceiver and hides the logout dialog.
        super.onDestroy();
        if (mLoginOutDialog != null) {
            mLoginOutDialog.mHideDialog();
        }
        if (mBindBroadcastReceiver != null) {
            SettingActivity.this.unregisterReceiver(mBindBroadcastReceiver);
        }
    }

    /**
     * 绑定微信信息
     *
     * @param wxOpenId  微信openId
     * @param wxUnionId 微信unionId
     * @param wx_name   微信用户名称
     * @param wx_avatar 微信用户头像
     * @param from      来源
     */
    private void bindThridWechat(String wxOpenId, String wxUnionId, String wx_name, String wx_avatar, String from) {
        // nickname and wx_name both carry the same WeChat name; unionid is added only when it is
        // non-empty.
        Map<String, String> bindMap = new HashMap<>();
        bindMap.put("nickname", wx_name);
        bindMap.put("avatar", wx_avatar);
        bindMap.put("source", from);
        bindMap.put("openid", wxOpenId);
        bindMap.put("wx_name", wx_name);
        if (!wxUnionId.equalsIgnoreCase("")) {
            bindMap.put("unionid", wxUnionId);
        }
        UserRequestDao.getInstance().bindThridWechat(SettingActivity.this, bindMap, new RxNetCallback<BindMobileBean>() {
            @Override
            public void onSuccess(BindMobileBean bean) {
                // A response that parsed can still report failure through a non-zero code; its
                // message is then shown instead.
                if (bean.getCode() == 0) {

                    ToastShort(getStringResourse(R.string.tv_wx_bound));
                    // Stored first, because setBindMobileView draws the rows from the stored copy.
                    userInfo.setWx_name(wx_name);
                    // With an empty union id the row stays unbound after the refresh, because
                    // setBindMobileView needs a non-empty one.
                    userInfo.setUnionid(wxUnionId);
                    SPUtils.saveUserInfo(BaseApplication.mContext, "LOCAL_USER_INFO_JSON_STR", userInfo);
                    setBindMobileView(); // 重新更新所有数据
                } else {
                    ToastShort(bean.getMsg());
                }
            }

            @Override
            public void onError(ApiException ex) {
                // Network or parsing errors show the exception's message.
                ToastShort(ex.getMessage());
            }
        }, true);
    }

    /**
     * 获取用户信息更新
     */
    private void getApiUserInfo() {
        // Only a code-0 response that carries info replaces the field and the stored copy; errors
        // are ignored, and the last stored data stays.
        UserRequestDao.getInstance().getUserInfo(this, new RxNetCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean bean) {
                if (bean.getCode() == 0) {
                    if (bean.getInfo() != null) {
                        userInfo = bean.getInfo();

                        SPUtils.saveUserInfo(BaseApplication.mContext, "LOCAL_USER_INFO_JSON_STR", userInfo);

                    }
                }
            }

            @Override
            public void onError(ApiException ex) {
            }
        }, true);
    }

    /**
     * A plain start with no extras; the screen loads everything it needs from storage and the
     * server.
     */
    public static void goToSettingActivity(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    /**
     * 引导用户到设置中心的应用详情页
     */
    private void goToSettingPermissions() {
        getPackageManager();
        String pkgName = getApplicationContext().getPackageName();
        Intent  intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Builds a package: URI, the form ACTION_APPLICATION_DETAILS_SETTINGS uses to pick which
        // app's page to open.
        Uri uri = Uri.parse("package:" + pkgName);
        intent.setData(uri);
        startActivity(intent);
    }
}
