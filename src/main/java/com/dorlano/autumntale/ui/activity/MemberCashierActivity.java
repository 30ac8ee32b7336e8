/*
 * Shows the membership purchase screen: plans fetched from the server fill a list, the user picks
 * WeChat or Alipay and ticks the agreement, and other tool screens can be opened from shortcuts.
 * The pay button checks the plan list, the selected position and the agreement, then opens a
 * confirm dialog. That dialog's sure button creates a server order for the chosen plan and hands
 * it to the matching payment SDK. Alipay runs on a worker thread and reports through mHandler,
 * which broadcasts "WX_PAY_FINISH" on success. The receiver for that action sets isPayFinished and
 * re-fetches user info, and a failed refresh offers a retry dialog.
 */
package com.dorlano.autumntale.ui.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.dorlano.autumntale.MainActivity;
import com.dorlano.autumntale.R;
import com.dorlano.autumntale.base.BaseActivity;
import com.dorlano.autumntale.base.BaseApplication;
import com.dorlano.autumntale.data.model.response.AliPayCreateOrderBean;
import com.dorlano.autumntale.data.model.response.MemberMealDataBean;
import com.dorlano.autumntale.data.model.response.UserInfoBean;
import com.dorlano.autumntale.data.model.response.WxPayCreateOrderBean;
import com.dorlano.autumntale.net.Requst.CashierRequestDao;
import com.dorlano.autumntale.net.Requst.UserRequestDao;
import com.dorlano.autumntale.net.RxNetCallback;
import com.dorlano.autumntale.net.exception.ApiException;
import com.dorlano.autumntale.ui.recycle.adapter.MemberMealAdapter;
import com.dorlano.autumntale.utils.MemberUtil;
import com.dorlano.autumntale.utils.SPUtils;
import com.dorlano.autumntale.utils.UIIsShowUtils;
import com.dorlano.autumntale.view.dialog.ContentDialog;
import com.dorlano.autumntale.wxapi.WXUtils;
import com.dorlano.autumntale.wxapi.WxLogin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MemberCashierActivity extends BaseActivity {
    /**
     * Pay type codes are sent to the server with each order and also select which SDK path
     * createPayOrder takes; WeChat is the default.
     */
    private static final String PAY_TYPE_WX = "2";
    private static final String PAY_TYPE_ALI = "1";
    @BindView(R.id.image_sel)
    ImageView imageSel;
    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.txt_activity_header)
    TextView txtActivityHeader;
    @BindView(R.id.txt_fragment_header)
    TextView txtFragmentHeader;
    @BindView(R.id.img_title_vip_icon)
    ImageView imgTitleVipIcon;
    @BindView(R.id.ry_cashier_meal)
    RecyclerView ryCashierMeal;
    @BindView(R.id.tv_wx_minipro)
    TextView tvWxMiniPro;
    @BindView(R.id.tv_synonym)
    TextView tvSynonym;
    @BindView(R.id.tv_id)
    TextView tvVipEndTime;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_ali_pay)
    LinearLayout llAliPay;
    @BindView(R.id.ll_wechat_pay)
    LinearLayout llWechatPay;
    private MemberMealAdapter memberMealAdapter;
    /**
     * Holds the plans shown by memberMealAdapter; mealSelectPosition indexes into this list when
     * the user pays, so both must describe the same plans.
     */
    List<MemberMealDataBean.InfoBean.ChargeRulesBean> cashierMealDatas = new ArrayList<>();
    /**
     * Starts at 0, so the first plan counts as selected without a tap. Only the adapter's click
     * callback changes it, and btn_pay range-checks it before use.
     */
    private int mealSelectPosition = 0;
    private String payType = PAY_TYPE_WX;
    private UserInfoBean.InfoBean userInfo;
    private WxpayFinishBroadcastReceiver mWxpayFinishBroadcastReceiver;
    /**
     * Created in initRecyclerView; initListen attaches its buttons, so it must exist before
     * initListen runs.
     */
    private ContentDialog mPayCheckDialog;

    private void initTitleVeiw() {
        txtFragmentHeader.setVisibility(View.GONE);
        imgReturn.setVisibility(View.VISIBLE);
        imgTitleVipIcon.setVisibility(View.GONE);
        txtActivityHeader.setVisibility(View.VISIBLE);
        txtActivityHeader.setText(getStringResourse(R.string.launch_header_member));
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_member_cashier;
    }

    @Override
    protected void initView() {
        initTitleVeiw();
        initRecyclerView();
        initSelectedPayView();
        initReceiver();
        setAgreementCheckShow();
        if (UIIsShowUtils.isHideAIUi()) {
            tvSynonym.setVisibility(View.GONE);
        } else {
            tvSynonym.setVisibility(View.VISIBLE);
        }
        if (UIIsShowUtils.isHideMINIPro()) {
            tvWxMiniPro.setVisibility(View.GONE);
        } else {
            tvWxMiniPro.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Swaps the two box drawables so the selected method gets the check drawable. viewClick calls
     * this after each change of payType so the highlight stays in step with it.
     */
    private void initSelectedPayView() {
        if (payType.equals(PAY_TYPE_WX)) {
            llAliPay.setBackground(getResources().getDrawable(R.drawable.cashier_item_bug_box));
            llWechatPay.setBackground(getResources().getDrawable(R.drawable.cashier_item_check_box));
        } else {
            llAliPay.setBackground(getResources().getDrawable(R.drawable.cashier_item_check_box));
            llWechatPay.setBackground(getResources().getDrawable(R.drawable.cashier_item_bug_box));

        }
    }

    private void initRecyclerView() {
        ryCashierMeal.setFocusableInTouchMode(false);
        LinearLayoutManager manager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        memberMealAdapter = new MemberMealAdapter(this, cashierMealDatas);
        ryCashierMeal.setLayoutManager(manager);
        ryCashierMeal.setAdapter(memberMealAdapter);
        mPayCheckDialog = new ContentDialog(MemberCashierActivity.this);
    }

    @Override
    protected void initData() {

        getMenberMeal();
        getUserInfo();
        initUserInfoView();
        memberMealAdapter.setOnFunctionClickListener(new MemberMealAdapter.FunctionListenner() {
            @Override
            public void itemOnClick(int position) {
                // The position is stored unchecked; btn_pay rejects it if it is not below the list
                // size.
                mealSelectPosition = position;
            }
        });
    }

    private void initReceiver() {
        // The receiver is created only once, and the filter matches the single action that the
        // Alipay handler and the pay flow use.
        if (mWxpayFinishBroadcastReceiver == null) {
            mWxpayFinishBroadcastReceiver = new WxpayFinishBroadcastReceiver();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("WX_PAY_FINISH");
        registerReceiver(mWxpayFinishBroadcastReceiver, intentFilter);
    }

    private void getMenberMeal() {
        // The "0" argument is passed to the server as given. A reply with code 0 and non-null
        // charge rules replaces the list and refreshes the adapter; any other reply shows the
        // empty-plans toast, and a network error is ignored.
        CashierRequestDao.getInstance().cashierMeal(MemberCashierActivity.this,
                "0", new RxNetCallback<MemberMealDataBean>() {
                    @Override
                    public void onSuccess(MemberMealDataBean response) {
                        if (response.getCode() == 0 && response.getInfo() != null && response.getInfo().getChargeRules() != null) {
                            cashierMealDatas.clear();
                            // mealSelectPosition is not reset here; if the new list is shorter,
                            // btn_pay's size check stops an out-of-range pick.
                            cashierMealDatas = response.getInfo().getChargeRules();
                            memberMealAdapter.addAllNotifyChanged(cashierMealDatas);
                            return;
                        }
                        ToastShort(getStringResourse(R.string.tv_vip_meal_empty));
                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                });
    }

    private void initUserInfoView() {
        // Returns early with a toast when no user is loaded yet; the API callback calls this again
        // after loading.
        if (userInfo == null) {
            ToastShort("loading user info !");
            return;
        }
        tvName.setText(userInfo.getNickname());
        // An 11-character nickname is masked: characters 0–2 are kept, then "****", then
        // characters from index 7 on. For example "abcdefghijk" becomes "abc****hijk"; any other
        // length is shown unchanged.
        if (userInfo.getNickname().length() == 11) {
            tvName.setText(userInfo.getNickname().substring(0, 3)
                    + "****" + userInfo.getNickname().substring(7));
        } else {
            tvName.setText(userInfo.getNickname());
        }
        // VIP users see the term text built around end_time, and an empty end_time swaps in the
        // unlimited-term string. Non-VIP users go to getUserInfoFail, which does something only
        // just after a payment broadcast.
        if (userInfo.getVip() > 0) {
            tvVipEndTime.setText(getStringResourse(R.string.tv_vip_term)
                    + userInfo.getEnd_time()
                    + getStringResourse(R.string.tv_vip_expire));
            if (userInfo.getEnd_time().equals("")) {
                tvVipEndTime.setText(getStringResourse(R.string.tv_vip_everytime));
            }
        } else {
            getUserInfoFail();
        }
    }


    private void getUserInfo() {
        // The cached copy wins, so the API is only asked when nothing is stored under this key.
        userInfo = SPUtils.getUserInfo(BaseApplication.mContext, "LOCAL_USER_INFO_JSON_STR");
        if (userInfo != null) {
            return;
        }
        getApiUserInfo();
    }

    private void getApiUserInfo() {
        // On success the view is redrawn and the info saved under the same cache key getUserInfo
        // reads. A non-zero code, a null info or an error all lead to getUserInfoFail.
        UserRequestDao.getInstance().getUserInfo(MemberCashierActivity.this,
                new RxNetCallback<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean response) {
                        if (response.getCode() == 0
                                && response.getInfo() != null) {
                            userInfo = response.getInfo();
                            initUserInfoView();
                            getUserInfoSuccess(response.getInfo());
                        } else {
                            getUserInfoFail();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        getUserInfoFail();
                    }
                }, true);
    }

    private void getUserInfoFail() {
        // The flag is cleared before the dialog opens, so each payment broadcast shows the dialog
        // at most once. A retry from that dialog that fails again shows nothing, because the flag
        // is already false.
        if (isPayFinished) {
            isPayFinished = false;
            shoeRefreshUserDialog();
        }
    }

    private void getUserInfoSuccess(UserInfoBean.InfoBean response) {
        saveUserInfo(response);
    }

    private void saveUserInfo(UserInfoBean.InfoBean infoBean) {
        SPUtils.saveUserInfo(BaseApplication.mContext,
                "LOCAL_USER_INFO_JSON_STR", infoBean);
    }

    @Override
    protected void initListen() {
        mPayCheckDialog.setDialogClickListener(new ContentDialog.DialogClickListener() {
            @Override
            public void onSure(String content) {
                // The dialog only opens after btn_pay's range check, so this index is valid unless
                // the list changed in between; the id is turned into a string by concatenation.
                String chargeId = "" + cashierMealDatas.get(mealSelectPosition).getId();
                createPayOrder(chargeId);
            }

            @Override
            public void onCancel() {
                mPayCheckDialog.mHideDialog();
            }
        });
    }

    @OnClick({R.id.image_sel, R.id.tv_web, R.id.btn_pay, R.id.tv_yhxy, R.id.tv_ysxy,
            R.id.img_return, R.id.tv_image_2_text, R.id.tv_video_2_text,
            R.id.tv_lianxi, R.id.tv_wx_minipro, R.id.tv_move_logo,
            R.id.tv_xfc, R.id.tv_tcq, R.id.tv_prohibited, R.id.ll_wechat_pay,
            R.id.ll_ali_pay, R.id.tv_cashier_xy, R.id.tv_file_2_text, R.id.tv_link_2_text,
            R.id.tv_synonym, R.id.tv_get_src, R.id.tv_change_md5


    })
    public void viewClick(View view) {
        // Navigation shortcuts only start other screens; payment method, agreement and pay buttons
        // change this screen's state.
        switch (view.getId() /*to get clicked view id**/) {
            case R.id.image_sel:
                setAgreementCheck();
                break;
            case R.id.img_return:
                finish();
                break;
            case R.id.tv_synonym:
                SynonymActivity.goToSynonymActivity(MemberCashierActivity.this);
                break;
            case R.id.tv_get_src:
                GetLinkResourceActivity.goToGetLinkResourceActivity(MemberCashierActivity.this);
                break;
            case R.id.tv_change_md5:
                ChangeVideoMD5Activity.goToChangeVideoMD5Activity(MemberCashierActivity.this);
                break;
            case R.id.tv_xfc:
            case R.id.tv_tcq:
                TeleprompterWordsListActivity.goTeleprompterWordsListActivity(MemberCashierActivity.this);
                break;
            case R.id.tv_file_2_text:
                FileToTextActivity.goToFileToTextActivity(MemberCashierActivity.this);
                break;
            case R.id.tv_link_2_text:
                VideoLinkActivity.goToVideoLinkActivity(MemberCashierActivity.this,
                        getResources().getString(R.string.tv_link_to_text), VideoLinkActivity.TYPE_LINK_TO_TEXT);
                break;
            case R.id.tv_move_logo:
                VideoLinkActivity.goToVideoLinkActivity(MemberCashierActivity.this,
                        getResources().getString(R.string.tv_move_logo), VideoLinkActivity.TYPE_MOVE_LOGO);
                break;
            case R.id.tv_lianxi:
                WXUtils.joinQQGroup(MemberCashierActivity.this);
                break;
            case R.id.tv_wx_minipro:
                WXUtils.openWxMiniPro("", MemberCashierActivity.this);
                break;
            case R.id.tv_image_2_text:
                // With try uses left, the album opens under the "imageToText" tag, and the picked
                // image comes back in onActivityResult. With none left, a new instance of this
                // screen is started and a toast explains why.
                if (MemberUtil.getNotVipTryTimes("imageToText") > 0) {
                    openAlbum("imageToText");
                } else {
                    goToMemberCashierActivity(MemberCashierActivity.this);
                    ToastShort(getStringResourse(R.string.tv_out_of_try_times_show));
                }
                break;
            case R.id.tv_video_2_text:
                VideoToTextActivity.goToVideoToTextActivity(MemberCashierActivity.this);
                break;
            case R.id.tv_prohibited:
                ProhibitedCheckActivity.goToProhibitedCheckActivity(MemberCashierActivity.this);
                break;
            case R.id.ll_wechat_pay:
                payType = PAY_TYPE_WX;
                initSelectedPayView();
                break;
            case R.id.ll_ali_pay:
                payType = PAY_TYPE_ALI;
                initSelectedPayView();
                break;
            case R.id.btn_pay:
                // Checks run in order: list missing, position out of range (an empty list fails
                // since 0 <= 0), agreement unticked. Only when all pass does the confirm dialog
                // open, and payment itself starts from its sure button.
                if (cashierMealDatas == null) {
                    ToastShort(getStringResourse(R.string.tv_vip_meal_loading));
                    return;
                }
                if (cashierMealDatas.size() <= mealSelectPosition) {
                    ToastShort(getStringResourse(R.string.tv_vip_meal_select_hint));
                    return;
                }
                if (!ifSel) {
                    ToastShort(getStringResourse(R.string.tv_check_agreement_pay_hint));
                    return;
                }
                String name = "" + cashierMealDatas.get(mealSelectPosition).getName();
                mPayCheckDialog.mShowDilaogTowButton(getStringResourse(R.string.tv_pay_tips_before_hint)
                        + name + getStringResourse(R.string.tv_pay_tips_end_hint));

                break;
            case R.id.tv_web:
                new AlertDialog.Builder(this).setTitle(getStringResourse(R.string.tv_dialog_hint))
                        .setMessage("请在电脑上打开小程序使用")
                        .setCancelable(false)
                        .setPositiveButton(getStringResourse(R.string.sure), null)
                        .create().show();
                break;
            case R.id.tv_cashier_xy:
                // 充值协议
                goToWebView("LOCAL_CZXY_URL", getStringResourse(R.string.tv_agreement_hint_buy));
                break;
            case R.id.tv_yhxy:
                // 用户协议
                goToWebView("LOCAL_YHXY_URL", getStringResourse(R.string.tv_agreement_hint_1));
                break;
            case R.id.tv_ysxy:
                // 隐私政策
                goToWebView("LOCAL_YSZC_URL", getStringResourse(R.string.tv_agreement_hint_2));
                break;
        }
    }

    /**
     * Toggled only by the agreement icon and required by btn_pay; it is not persisted, so each new
     * screen starts unticked.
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


    private void goToWebView(String urlTag, String title) {
        // The URL is read from preferences under the given key, falling back to an empty string
        // when absent.
        String url = (String) SPUtils.get(BaseApplication.mContext, urlTag, "");
        WebViewActivity.goToWebViewActivity(MemberCashierActivity.this, title, url);
    }

    private void createPayOrder(String chargeId) {
        // payType only ever holds one of the two constants, so exactly one branch runs.
        if (payType.equals(PAY_TYPE_WX)) {
            createPayOrderWeChat(chargeId);
        } else if (payType.equals(PAY_TYPE_ALI)) {
            createPayOrderAli(chargeId);
        }
    }

    private void createPayOrderAli(String chargeId) {
        // An order needs code 0, a non-null info and a non-null inner response before payment
        // starts; every other outcome, network errors included, shows the same order-failed toast.
        CashierRequestDao.getInstance().createAliPayOrder(MemberCashierActivity.this,
                chargeId,
                payType,
                new RxNetCallback<AliPayCreateOrderBean>() {
                    @Override
                    public void onSuccess(AliPayCreateOrderBean response) {
                        if (response != null && response.getCode() == 0
                                && response.getInfo() != null) {
                            if (response.getInfo().getResponse() != null) {
                                AliToPay(response.getInfo());
                            } else {
                                ToastShort(getStringResourse(R.string.tv_pay_order_create_fail_hint));
                            }
                        } else {
                            ToastShort(getStringResourse(R.string.tv_pay_order_create_fail_hint));
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastShort(getStringResourse(R.string.tv_pay_order_create_fail_hint));
                    }
                }, true);
    }

    private static final int ALI_SDK_PAY_FLAG = 1;
    /**
     * Created as an activity field, so it binds to the main thread's looper, and the toasts and
     * broadcast in handleMessage run on the UI thread even though the pay thread sends the
     * message.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case ALI_SDK_PAY_FLAG:
                    Map<String,String > resultMap = (Map<String, String>) msg.obj;
                    String resultStatus = resultMap.get("resultStatus");
                    // Status "9000" takes the success branch and broadcasts "WX_PAY_FINISH", so an
                    // Alipay payment reuses the same receiver and VIP refresh as WeChat. Other
                    // statuses show the SDK's memo text.
                    if (resultStatus.equals("9000")) {
                        ToastShort("支付成功");
                        // 发送支付成功广播
                        sendBroadcast(new Intent("WX_PAY_FINISH"));
                    }else{
                        ToastShort("支付失败, " + resultMap.get("memo"));
                    }
                    break;
            }
        }
    };

    private void AliToPay(AliPayCreateOrderBean.Info response) {
        // payV2 blocks until the payment UI returns, which is why it runs on its own thread. Its
        // result map is posted to mHandler as an ALI_SDK_PAY_FLAG message, and the same map is
        // then logged key by key.
        String orderInfo = response.getResponse().getStr();
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(MemberCashierActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo,true);
                Message msg = new Message();
                msg.what = ALI_SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
                for (String key : result.keySet()) {
                    Log.i(TAG, "run: key=" + key + " , value=" + result.get(key));
                }
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    private void createPayOrderWeChat(String chargeId) {
        // Mirrors createPayOrderAli: the same success conditions and the same failure toast, but
        // with a WeChat order bean.
        CashierRequestDao.getInstance().createPayOrder(MemberCashierActivity.this,
                chargeId, payType, new RxNetCallback<WxPayCreateOrderBean>() {
                    @Override
                    public void onSuccess(WxPayCreateOrderBean response) {
                        if (response != null && response.getCode() == 0
                                && response.getInfo() != null) {
                            if (response.getInfo().getResponse() != null) {
                                wxToPay(response.getInfo());
                            } else {
                                ToastShort(getStringResourse(R.string.tv_pay_order_create_fail_hint));
                            }
                        } else {
                            ToastShort(getStringResourse(R.string.tv_pay_order_create_fail_hint));
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastShort(getStringResourse(R.string.tv_pay_order_create_fail_hint));
                    }
                }, true);
    }

    private void wxToPay(WxPayCreateOrderBean.InfoBean result) {
        // Each PayReq field is copied from the server's prepay response and sent through
        // WxLogin.api. No result is awaited here; this screen only refreshes when a
        // "WX_PAY_FINISH" broadcast reaches its receiver.
        PayReq req = new PayReq();
        req.appId = result.getResponse().getAppid();
        req.partnerId = result.getResponse().getPartnerid();
        req.prepayId = result.getResponse().getPrepayid();
        req.packageValue = result.getResponse().getPackageValue();
        req.nonceStr = result.getResponse().getNoncestr();
        req.timeStamp = result.getResponse().getTimestamp();
        req.sign = result.getResponse().getSign();
        WxLogin.api.sendReq(req);
    }

    /**
     * Set by the receiver and consumed by getUserInfoFail, so the retry dialog appears only for a
     * failed refresh right after a payment.
     */
    private boolean isPayFinished = false;

    public class WxpayFinishBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Marks the payment as finished before fetching, so a failed or still non-VIP refresh
            // opens the retry dialog.
            if (intent.getAction().equals("WX_PAY_FINISH")) {
                isPayFinished = true;
                getApiUserInfo();
            }
        }
    }

    private void shoeRefreshUserDialog() {
        // The dialog can't be dismissed by back or outside touch. Its refresh button calls the API
        // again and the finish button only closes it.
        new AlertDialog.Builder(this).setTitle(getStringResourse(R.string.tv_pay_success_hint))
                .setMessage(getStringResourse(R.string.tv_pay_success_delay_hint))
                .setCancelable(false)
                .setNegativeButton(getStringResourse(R.string.tv_refresh_vip_status_hint),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int btn) {
                                getApiUserInfo();
                            }
                        })
                .setNeutralButton(getStringResourse(R.string.tv_finish), null)
                .create().show();
        return;
    }

    public static void goToMemberCashierActivity(Context context) {
        context.startActivity(new Intent(context, MemberCashierActivity.class));
    }

    /**
     * The image picked from the image-to-text shortcut (openAlbum's request 100) is read to text.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the photo-to-text request code yields a path; other results give "" and are
        // skipped.
        String path = requestCode == MainActivity.OPEN_PHOTO_TO_TEXT_ACTIVITY_RETCODE ? handleImageOnKitKat(data) : "";
        if (!path.equals("")) {
            getImageText(path);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in initView and hides the confirm dialog if it is
        // showing.
        if (mWxpayFinishBroadcastReceiver != null) {
            unregisterReceiver(mWxpayFinishBroadcastReceiver);
        }
        if (mPayCheckDialog != null) {
            mPayCheckDialog.mHideDialog();
        }
    }
}
