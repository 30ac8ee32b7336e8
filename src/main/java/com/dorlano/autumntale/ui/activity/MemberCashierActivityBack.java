/*
 * Runs a member-plan checkout screen: it loads the purchasable plans into a horizontal list, takes
 * the user's plan choice and agreement checkbox, asks for confirmation, creates a payment order on
 * the server and hands its prepay fields to the WeChat SDK. Completion comes back as a
 * "WX_PAY_FINISH" broadcast, which sets isPayFinished and re-fetches the user profile. A failed
 * fetch, or a profile with vip of 0 or less, then shows a dialog offering a manual refresh. The
 * user profile is read from SPUtils first, and only fetched from the API when nothing is cached.
 * Each fetched profile is written back to SPUtils.
 */
package com.dorlano.autumntale.ui.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.dorlano.autumntale.R;
import com.dorlano.autumntale.base.BaseActivity;
import com.dorlano.autumntale.base.BaseApplication;
import com.dorlano.autumntale.data.model.response.MemberMealDataBean;
import com.dorlano.autumntale.data.model.response.UserInfoBean;
import com.dorlano.autumntale.data.model.response.WxPayCreateOrderBean;
import com.dorlano.autumntale.net.Requst.CashierRequestDao;
import com.dorlano.autumntale.net.Requst.UserRequestDao;
import com.dorlano.autumntale.net.RxNetCallback;
import com.dorlano.autumntale.net.exception.ApiException;
import com.dorlano.autumntale.ui.recycle.adapter.MemberMealAdapter;
import com.dorlano.autumntale.utils.SPUtils;
import com.dorlano.autumntale.view.dialog.ContentDialog;
import com.dorlano.autumntale.wxapi.WxLogin;

import java.util.ArrayList;
import java.util.List;

/**
 * 收银台
 */
public class MemberCashierActivityBack extends BaseActivity {

    /**
     * Plan list shown by the adapter and indexed by mealSelectPosition; it is replaced with the
     * server's list on load rather than filled in place.
     */
    List<MemberMealDataBean.InfoBean.ChargeRulesBean> cashierMealDatas = new ArrayList<>();
    private MemberMealAdapter memberMealAdapter;
    /**
     * Index of the chosen plan, set from adapter clicks; it starts at 0, so the first plan counts
     * as chosen until the user taps another.
     */
    private int mealSelectPosition = 0;
    /**
     * Confirmation dialog created in initRecyclerView; its sure button is what starts order
     * creation.
     */
    private ContentDialog mPayCheckDialog;

    private static final int PAY_TYPE_WX = 2;
    /**
     * Sent to the order request as a string, so with PAY_TYPE_WX this is "2".
     */
    private String payType = PAY_TYPE_WX + "";//支付渠道，2微信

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
    @BindView(R.id.image_sel)
    ImageView imageSel;

    @BindView(R.id.ll_wechat_pay)
    LinearLayout llWechatPay;

    @BindView(R.id.ry_cashier_meal)
    RecyclerView ryCashierMeal;
    /**
     * Registered in initReceiver and unregistered in onDestroy.
     */
    private WxpayFinishBroadcastReceiver mWxpayFinishBroadcastReceiver;
    private UserInfoBean.InfoBean userInfo;
    /**
     * Set only by the pay-finished broadcast and cleared by getUserInfoFail, so the refresh dialog
     * appears at most once per broadcast.
     */
    private boolean isPayFinished = false;


    @Override
    protected int initLayout() {
        return R.layout.activity_member_cashier;
    }


    private void initTitleVeiw() {
        txtFragmentHeader.setVisibility(View.GONE);
        imgReturn.setVisibility(View.VISIBLE);
        imgTitleVipIcon.setVisibility(View.GONE);
        txtActivityHeader.setVisibility(View.VISIBLE);
        txtActivityHeader.setText(getStringResourse(R.string.launch_header_member));
    }

    /**
     * initRecyclerView must run before initReceiver, because initReceiver attaches the click
     * listener to memberMealAdapter, which initRecyclerView creates. setAgreementCheckShow then
     * draws the unchecked box.
     */
    @Override
    protected void initView() {
        initTitleVeiw();
        initRecyclerView();
        initReceiver();
        setAgreementCheckShow();
    }

    private void initRecyclerView() {
        ryCashierMeal.setFocusableInTouchMode(false);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        memberMealAdapter = new MemberMealAdapter(MemberCashierActivityBack.this, cashierMealDatas);
        ryCashierMeal.setLayoutManager(mLinearLayoutManager);
        ryCashierMeal.setAdapter(memberMealAdapter);

        // Built here, so initListen can attach its listener only after this method has run.
        mPayCheckDialog = new ContentDialog(MemberCashierActivityBack.this);

    }

    @Override
    protected void initData() {
        // getMenberMeal and the API fallback in getUserInfo finish asynchronously. With no cached
        // profile, userInfo is still null when initUserInfoView runs here, so it only shows the
        // loading toast, and it runs again from the API callback.
        getMenberMeal();
        getUserInfo();
        initUserInfoView();
    }

    private void initReceiver() {
        //注册一个广播接收者监听微信是否支付完成
        if (mWxpayFinishBroadcastReceiver == null) {
            mWxpayFinishBroadcastReceiver = new WxpayFinishBroadcastReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("WX_PAY_FINISH");
        registerReceiver(mWxpayFinishBroadcastReceiver, filter);
        // Records the tapped plan's index; the pay button later checks that index against the list
        // size.
        memberMealAdapter.setOnFunctionClickListener(new MemberMealAdapter.FunctionListenner() {
            @Override
            public void itemOnClick(int position) {
                mealSelectPosition = position;
            }
        });
    }


    private void getMenberMeal() {
        CashierRequestDao.getInstance()
                .cashierMeal(this, "0", new RxNetCallback<MemberMealDataBean>() {
                    @Override
                    public void onSuccess(MemberMealDataBean bean) {
                        if (bean.getCode() == 0 && bean.getInfo() != null && bean.getInfo().getChargeRules() != null) {
                            cashierMealDatas.clear();
                            // The field now refers to the server's list, so later lookups in
                            // initListen and viewClick read the same list the adapter was given.
                            cashierMealDatas = bean.getInfo().getChargeRules();
                            memberMealAdapter.addAllNotifyChanged(cashierMealDatas);
                        } else {
                            ToastShort(getStringResourse(R.string.tv_vip_meal_empty));
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                    }
                });
    }


    /**
     * Profiles with vip above 0 are left alone. Any other profile goes to getUserInfoFail, which
     * shows the refresh dialog only right after a pay-finished broadcast. For example, if the
     * broadcast arrives and the re-fetched profile still has vip 0, the dialog appears and
     * isPayFinished is reset.
     */
    private void initUserInfoView() {
        if (userInfo == null) {
            ToastShort("loading user info !");
            return;
        }
        if (userInfo.getVip() > 0) {
            //这里先不做任何修改
        } else {
            getUserInfoFail();
        }
    }

    private void getUserInfo() {

        // A cached profile wins over the network, so the API is called only when SPUtils returns
        // null for this key.
        UserInfoBean.InfoBean saveUserInfo = SPUtils.getUserInfo(BaseApplication.mContext, "LOCAL_USER_INFO_JSON_STR");
        if (saveUserInfo != null) {
            userInfo = saveUserInfo;
        } else {
            getApiUserInfo();
        }

    }


    private void getApiUserInfo() {
        // On success the profile is stored in userInfo, checked by initUserInfoView and cached. A
        // non-zero code, a missing info object or a network error all end in getUserInfoFail.
        UserRequestDao.getInstance().getUserInfo(this, new RxNetCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean bean) {
                if (bean.getCode() == 0 && bean.getInfo() != null) {
                    userInfo = bean.getInfo();
                    initUserInfoView();
                    getUserInfoSuccess(bean.getInfo());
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

    /**
     * Shows the refresh dialog and clears the flag only if a pay-finished broadcast came first. At
     * startup the flag is false, so failures there stay silent.
     */
    private void getUserInfoFail() {
        //获取用户信息失败
        if (isPayFinished) {
            isPayFinished = false;
            shoeRefreshUserDialog();
        }
    }

    private void getUserInfoSuccess(UserInfoBean.InfoBean info) {
        saveUserInfo(info);
    }

    private void saveUserInfo(UserInfoBean.InfoBean data) {
        // Uses the same key getUserInfo reads, so the next launch of this screen starts from this
        // profile.
        SPUtils.saveUserInfo(BaseApplication.mContext, "LOCAL_USER_INFO_JSON_STR", data);
    }


    @Override
    protected void initListen() {

        mPayCheckDialog.setDialogClickListener(new ContentDialog.DialogClickListener() {
            @Override
            public void onSure(String content) {
                // Reads the index at confirm time, so a plan tapped while the dialog is open is
                // the one that gets ordered.
                String mealId = cashierMealDatas.get(mealSelectPosition).getId() + "";
                //创建预支付订单，调起支付
                createPayOrder(mealId);
            }

            @Override
            public void onCancel() {
                mPayCheckDialog.mHideDialog();
            }
        });
    }

    @OnClick({R.id.btn_pay, R.id.img_return, R.id.tv_yhxy, R.id.tv_ysxy, R.id.tv_cashier_xy, R.id.image_sel})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_pay:
                // The three checks run in order: a plan list exists, the chosen index is inside it
                // (an empty list with index 0 fails here), and the agreement box is ticked. Only
                // then is the confirmation dialog shown.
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
                // The plan name is put between the two hint strings to form the confirmation
                // message.
                String mealName = cashierMealDatas.get(mealSelectPosition).getName() + "";
                //弹窗提示
                mPayCheckDialog
                        .mShowDilaogTowButton(getStringResourse(R.string.tv_pay_tips_before_hint)
                                + mealName + getStringResourse(R.string.tv_pay_tips_end_hint));
                break;
            case R.id.img_return:
                finish();
                break;
            case R.id.tv_yhxy:
                // Each agreement link opens a page whose URL is stored in SPUtils under the given
                // key.
                goToWebView("LOCAL_YHXY_URL", getStringResourse(R.string.tv_agreement_hint_1));
                break;
            case R.id.tv_ysxy:
                goToWebView("LOCAL_YSZC_URL", getStringResourse(R.string.tv_agreement_hint_2));
                break;
            case R.id.tv_cashier_xy:
                //收银台协议
                goToWebView("LOCAL_CZXY_URL", getStringResourse(R.string.tv_agreement_hint_buy));
                break;
            case R.id.image_sel:
                setAgreementCheck();
                break;
        }
    }


    /**
     * 验证协议是否同意的单选框
     */
    boolean ifSel = false ;
    /**
     * Flips the agreement flag and redraws the icon, so two taps return it to unchecked.
     */
    public void setAgreementCheck() {
        if (ifSel) {
            ifSel = false;
        } else {
            ifSel = true;
        }
        setAgreementCheckShow();
    }

    public void setAgreementCheckShow() {
        if (ifSel) {
            imageSel.setImageResource(R.mipmap.check_app_agreement_icon);
        } else {
            imageSel.setImageResource(R.mipmap.uncheck_app_agreement_icon);
        }
    }


    private void goToWebView(String key, String hint) {
        // Missing keys fall back to "", which is then passed to WebViewActivity as the URL.
        Object keyContent = SPUtils.get(BaseApplication.mContext, key, "");
        WebViewActivity.goToWebViewActivity(this, hint, (String) keyContent);
    }


    /**
     * 生成支付订单
     */
    private void createPayOrder(String mangeroutid) {
        CashierRequestDao.getInstance()
                .createPayOrder(this, mangeroutid, payType, new RxNetCallback<WxPayCreateOrderBean>() {
                    @Override
                    public void onSuccess(WxPayCreateOrderBean bean) {
                        if (bean != null && bean.getCode() == 0 && bean.getInfo() != null) {
                            if (bean.getInfo().getResponse() != null) {
                                wxToPay(bean.getInfo());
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

    //调取微信支付
    private void wxToPay(WxPayCreateOrderBean.InfoBean wxPayCreateOrderBean) {
        // Copies the server's prepay response field by field into the SDK request. The result
        // arrives later as the "WX_PAY_FINISH" broadcast, not as a return value.
        PayReq request = new PayReq();
        request.appId = wxPayCreateOrderBean.getResponse().getAppid();
        request.partnerId = wxPayCreateOrderBean.getResponse().getPartnerid();
        request.prepayId = wxPayCreateOrderBean.getResponse().getPrepayid();
        request.packageValue = wxPayCreateOrderBean.getResponse().getPackageValue();
        request.nonceStr = wxPayCreateOrderBean.getResponse().getNoncestr();
        request.timeStamp = wxPayCreateOrderBean.getResponse().getTimestamp();
        request.sign = wxPayCreateOrderBean.getResponse().getSign();
        WxLogin.api.sendReq(request);
    }


    /**
     * 支付完成后获取不到用户信息时弹窗
     */

    private void shoeRefreshUserDialog() {
        // Not cancelable, so the user must choose refresh or finish. Refresh calls getApiUserInfo
        // again, but isPayFinished was already cleared, so a second failure shows no dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(getStringResourse(R.string.tv_pay_success_hint))
                .setMessage(getStringResourse(R.string.tv_pay_success_delay_hint))
                .setCancelable(false)
                .setNegativeButton(getStringResourse(R.string.tv_refresh_vip_status_hint),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                getApiUserInfo();
                            }
                        }).setNeutralButton(getStringResourse(R.string.tv_finish), null);
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Starts this screen with no extras; it reads everything it needs from SPUtils and the
     * network.
     */
    public static void goToMemberCashierActivity(Context context) {
        Intent intent = new Intent(context, MemberCashierActivityBack.class);
        context.startActivity(intent);
    }

    /**
     * 广播接收者，监听微信是否支付完成
     */
    public class WxpayFinishBroadcastReceiver extends BroadcastReceiver {

        /**
         * As an inner class it writes the activity's isPayFinished directly before re-fetching the
         * profile.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("WX_PAY_FINISH")) {
                isPayFinished = true;
                //当支付成功之后发起获取新会员状态
                getApiUserInfo();

            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is registered once in initView, so it is unregistered once here; the dialog
        // is hidden so it does not outlive the activity.
        if (mWxpayFinishBroadcastReceiver != null) {
            unregisterReceiver(mWxpayFinishBroadcastReceiver);
        }
        if (mPayCheckDialog != null) {
            mPayCheckDialog.mHideDialog();
        }
    }
}
