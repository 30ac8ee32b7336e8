/*
 * Runs the profile tab. It shows the user's name, id, avatar and VIP status, and offers entries
 * for buying or renewing membership, settings, sharing, copying a web page URL and opening QQ or a
 * WeChat mini program. setViewData takes userInfo from the locally stored copy, or from the
 * network when no copy is stored, and then draws it. Pull-to-refresh, a successful activation code
 * and a WX_PAY_FINISH broadcast each fetch the profile again through getApiUserInfo, which redraws
 * the views and saves the result locally. Both third-party entries share jumpThirdDialog, so
 * viewClick stores the target in jumpThirdType before showing the dialog, and the dialog's confirm
 * handler reads it back.
 */
package com.dorlano.autumntale.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.dorlano.autumntale.R;
import com.dorlano.autumntale.base.BaseApplication;
import com.dorlano.autumntale.base.BaseFragment;
import com.dorlano.autumntale.data.model.response.BindMobileBean;
import com.dorlano.autumntale.data.model.response.UserInfoBean;
import com.dorlano.autumntale.net.Requst.UserRequestDao;
import com.dorlano.autumntale.net.RxNetCallback;
import com.dorlano.autumntale.net.exception.ApiException;
import com.dorlano.autumntale.ui.activity.MemberCashierActivity;
import com.dorlano.autumntale.ui.activity.SettingActivity;
import com.dorlano.autumntale.utils.CheckApkExist;
import com.dorlano.autumntale.utils.SPUtils;
import com.dorlano.autumntale.utils.UIIsShowUtils;
import com.dorlano.autumntale.view.dialog.ContentDialog;
import com.dorlano.autumntale.view.image.CircleImageView;
import com.dorlano.autumntale.wxapi.WXUtils;

import java.util.HashMap;

public class PersonFragment extends BaseFragment {

    @BindView(R.id.person_refresh_layout)
    SmartRefreshLayout personRefreshLayout;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_name_hint)
    TextView tvNameHint;
    @BindView(R.id.btn_open_member)
    Button btnOpenMenber;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_id_hint)
    TextView tvIdHint;
    @BindView(R.id.tv_vip_end_time)
    TextView tvVipEndTime;
    @BindView(R.id.txt_fragment_header)
    TextView txtFragmentHeader;
    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.img_title_vip_icon)
    ImageView imgTitleVipIcon;
    @BindView(R.id.txt_activity_header)
    TextView txtActivityHeader;
    @BindView(R.id.image_avatar)
    CircleImageView imageAvatar;
    /**
     * The profile currently on screen. It is null until it is read from local storage or the
     * network, and it stays null when nobody is logged in, so initUserInfoView draws nothing in
     * that state.
     */
    private UserInfoBean.InfoBean userInfo;
    private ContentDialog activationCodeDialog;
    /**
     * One confirmation dialog serves both the QQ entry and the mini-program entry. What confirming
     * does depends on jumpThirdType at the moment the user confirms.
     */
    private ContentDialog jumpThirdDialog;
    /**
     * Created once and kept across view recreations, so onDestroyView unregisters the same
     * instance that initReceiver registered.
     */
    private WxpayFinishBroadcastReceiver mWxpayFinishBroadcastReceiver;
    /**
     * Its visibility is decided in setViewData each time the view is built, from
     * UIIsShowUtils.isHideMINIPro().
     */
    @BindView(R.id.rl_wx_minipro)
    RelativeLayout rlWxMiniPro;

    /**
     * Sets up the shared header for a tab page: only the fragment title text is shown, and the
     * return arrow, VIP icon and activity title are hidden.
     */
    private void initTitleVeiw(){
        txtFragmentHeader.setVisibility(View.VISIBLE);
        txtFragmentHeader.setText(R.string.launch_main_navigation_person);
        imgReturn.setVisibility(View.GONE);
        imgTitleVipIcon.setVisibility(View.GONE);
        txtActivityHeader.setVisibility(View.GONE);
    }
    /**
     * Attaches an empty Bundle; no argument is read from it in this class.
     */
    public static PersonFragment newInstance() {
        PersonFragment fragment = new PersonFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The dialogs are created before initListener because that method attaches listeners to them.
     * getUserInfo runs before initUserInfoView so a stored profile appears at once; a profile that
     * has to come from the network is drawn later by the request callback.
     */
    @Override
    public void setViewData(View view) {
        super.setViewData(view);
        initTitleVeiw();
        activationCodeDialog = new ContentDialog(mActivity);
        jumpThirdDialog = new ContentDialog(mActivity);
        getUserInfo();
        initUserInfoView();
        initListener();
        initReceiver();
        if(UIIsShowUtils.isHideMINIPro()){
            rlWxMiniPro.setVisibility(View.GONE);
        }else{
            rlWxMiniPro.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void onResume() {
        // Redraws from the in-memory userInfo only and makes no request here. While userInfo is
        // null this does nothing.
        super.onResume();
        //刷新界面
        initUserInfoView();
        Log.i(TAG, "person onResume: ");
    }

    /**
     * Listens for "WX_PAY_FINISH" so the profile, including VIP state, is fetched again once a
     * payment flow ends. The action string must match the sender's exactly. The receiver instance
     * is created once and reused; it is registered with each view and unregistered with it in
     * onDestroyView.
     */
    private void initReceiver() {
        if(mWxpayFinishBroadcastReceiver == null){
            mWxpayFinishBroadcastReceiver = new WxpayFinishBroadcastReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("WX_PAY_FINISH");
        // Registered on the activity rather than on the fragment, so the receiver keeps getting
        // broadcasts until onDestroyView unregisters it.
        mActivity.registerReceiver(mWxpayFinishBroadcastReceiver,filter);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registerReceiver call in initReceiver, which runs on every setViewData.
        mActivity.unregisterReceiver(mWxpayFinishBroadcastReceiver);
    }

    private void initListener() {
        activationCodeDialog.setDialogClickListener(new ContentDialog.DialogClickListener() {
            @Override
            public void onSure(String code) {
                // Sends the entered text to the server as the activation code.
                activationCode(String.valueOf(code));
            }

            @Override
            public void onCancel() {

            }
        });
        jumpThirdDialog.setDialogClickListener(new ContentDialog.DialogClickListener() {
            @Override
            public void onSure(String content) {
                // jumpThirdType is set by viewClick just before the dialog opens. Any other value,
                // such as the initial 0, makes confirming do nothing.
                if(jumpThirdType == OPEN_JUMP_QQ){
                    WXUtils.joinQQGroup(mActivity);
                }else if(jumpThirdType == OPEN_JUMP_WX){
                    WXUtils.openWxMiniPro("",mActivity);
                }
            }

            @Override
            public void onCancel() {
            }
        });
        // Only onRefresh does any work; the other callbacks are left empty because the listener
        // interface requires them.
        personRefreshLayout.setOnMultiPurposeListener(new OnMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {

            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int maxDragHeight) {

            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int maxDragHeight) {

            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {

            }

            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {

            }

            @Override
            public void onFooterReleased(RefreshFooter footer, int footerHeight, int maxDragHeight) {

            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int maxDragHeight) {

            }

            @Override
            public void onFooterFinish(RefreshFooter footer, boolean success) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getApiUserInfo();
                // Ends the refresh indicator after the given delay without waiting for the
                // request. The views update whenever the callback arrives.
                personRefreshLayout.finishRefresh(2);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

            }
        });
    }

    /**
     * Posts the code under the key "code". On success it fetches the profile again so the screen
     * shows what the server now reports; on failure it only shows a toast with the error message.
     */
    private void activationCode(String code) {
        HashMap<String, String> map = new HashMap<>();
        map.put("code", code);
        UserRequestDao.getInstance().activationCode(mActivity, map, new RxNetCallback<BindMobileBean>() {
            @Override
            public void onSuccess(BindMobileBean mBindMobileBean) {
                getApiUserInfo();
                Toast.makeText(mActivity, "success", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(ApiException e) {
                Toast.makeText(mActivity, "fail : " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }, true);
    }

    /**
     * Draws userInfo. With vip == 1 the button shows the renewal text and the end line is built as
     * term text + end_time + expire text; an empty end_time replaces that line with the
     * tv_vip_everytime string. An 11-character nickname is masked, for example "abcdefghijk"
     * becomes "abc" + "****" + "hijk" (substring(7) is indices 7 to 10).
     */
    private void initUserInfoView() {
        if(userInfo == null){
            return;
        }
        if (userInfo.getVip() == 1) {//是会员
            btnOpenMenber.setText(getStringResourse( R.string.tv_member_renewal));
            tvVipEndTime.setText(getStringResourse(R.string.tv_vip_term) + userInfo.getEnd_time() + getStringResourse(R.string.tv_vip_expire));
            if (userInfo.getEnd_time().equals("")){
                tvVipEndTime.setText(getStringResourse(R.string.tv_vip_everytime));
            }
        }
        tvNameHint.setVisibility(View.VISIBLE);
        tvIdHint.setVisibility(View.VISIBLE);
        tvName.setText(userInfo.getNickname());
        if (userInfo.getNickname() != null && userInfo.getNickname().length() == 11) {
            tvName.setText(userInfo.getNickname().substring(0, 3) + "****" + userInfo.getNickname().substring(7));
        } else {
            tvName.setText(userInfo.getNickname());
        }
        // Appending "" turns the id into text. For a numeric id, setText with an int would instead
        // be read as a string resource id.
        tvId.setText(userInfo.getId() + "");

        // Uses the application context, so the load follows the application's lifecycle rather
        // than the fragment's. app_logo is shown when loading fails.
        Glide.with(mActivity.getApplicationContext())
                .asDrawable()
                .apply(new RequestOptions().error(R.mipmap.app_logo))
                .load(userInfo.getAvatar())
                .into(imageAvatar);
        String language = (String) SPUtils.get(BaseApplication.mContext, "SP_LANGUAGE","");
    }


    /**
     * When nobody is logged in, tvName gets the login hint and userInfo stays unset. Otherwise the
     * locally stored profile is preferred, and the network is queried only when no profile is
     * stored.
     */
    private void getUserInfo() {
        if (!checkIsLogin()) {
            tvName.setText(getStringResourse(R.string.tv_verify_code_login_hint));
            return;
        }
        // Same key that saveUserInfo writes, so a profile fetched once is reused on later view
        // creations.
        userInfo = SPUtils.getUserInfo(BaseApplication.mContext, "LOCAL_USER_INFO_JSON_STR");
        if (userInfo != null) {
            return;
        }
        getApiUserInfo();
    }

    /**
     * Applies a response only when its code is 0 and its info is not null. Errors are ignored, so
     * the previous view and stored copy remain.
     */
    private void getApiUserInfo() {
        UserRequestDao.getInstance().getUserInfo(mActivity, new RxNetCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean bean) {
                if (bean.getCode() == 0) {
                    if (bean.getInfo() != null) {
                        userInfo = bean.getInfo();
                        initUserInfoView();
                        // Saving after drawing keeps the local copy in step with what is shown, so
                        // the next getUserInfo reads this profile.
                        getUserInfoSuccess(bean.getInfo());
                    }
                }
            }

            @Override
            public void onError(ApiException e) {
            }
        }, true);
    }

    private void getUserInfoSuccess(UserInfoBean.InfoBean info) {
        saveUserInfo(info);
    }

    private void saveUserInfo(UserInfoBean.InfoBean infoBean) {
        SPUtils.saveUserInfo(BaseApplication.mContext, "LOCAL_USER_INFO_JSON_STR", infoBean);
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_person;
    }


    /**
     * One handler serves seven view ids. Membership and settings first pass checkAndToLogin and
     * return if it fails.
     */
    @OnClick({R.id.btn_open_member, R.id.image_avatar, R.id.rl_wx_minipro,
            R.id.rl_lianxi, R.id.rl_pc, R.id.rl_setting, R.id.rl_share})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_open_member:
                if (!checkAndToLogin()) return;
                MemberCashierActivity.goToMemberCashierActivity(mActivity);
                break;
            case R.id.image_avatar:
                // Only the login check runs here; its result is not used.
                checkAndToLogin();
                break;
            case R.id.rl_wx_minipro:
                // The type must be set before the dialog is shown, because the shared confirm
                // listener reads it.
                jumpThirdType = OPEN_JUMP_WX;
                jumpThirdDialog.mShowDilaogTowButton("是否允许“"+this.getStringResourse(R.string.app_name)+"”打开“微信小程序”？");
                break;
            case R.id.rl_lianxi:
                jumpThirdType = OPEN_JUMP_QQ;
                jumpThirdDialog.mShowDilaogTowButton("是否允许“"+this.getStringResourse(R.string.app_name)+"“打开“QQ”联系客服？");
                break;
            case R.id.rl_share:
                share();
                break;
            case R.id.rl_pc:
                // A stored URL is preferred, with a built-in default when none is stored. The URL
                // is passed to the copy dialog along with the key "LOCAL_WEB_URL".
                String url = (String) SPUtils.get(BaseApplication.mContext, "LOCAL_WEB_PAGE_URL", "https://api.app.example/web/#/");
                WXUtils.showCopyDialog(mActivity,url,"LOCAL_WEB_URL");
                break;
            case R.id.rl_setting:
                if (!checkAndToLogin()) return;
                SettingActivity.goToSettingActivity(mActivity);
                break;

        }
    }


    /**
     * Shares the stored download URL as plain text through the system chooser. When nothing is
     * stored, the empty default is sent.
     */
    private void share(){
        String downloadUrl = (String)SPUtils.get( BaseApplication.mContext, "LOCAL_SHARE_DOWNLOAD_URL","");
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT,downloadUrl);

        sendIntent.setType("text/plain");
        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(sendIntent, "分享好友"));
    }
    /**
     * Checks that the QQ package is installed, then checks that the chat intent can be resolved,
     * before starting it. Each failed check shows its own toast.
     */
    public void toQQ(){
        String serviceUrl =(String)  SPUtils.get(BaseApplication.mContext,"LOCAL_SERVICE_URL","");
        if(CheckApkExist.checkAppInstalled(mActivity,"com.tencent.mobileqq")){
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "mqqwpa://im/chat?chat_type=group&uin=100000001&version=1"));
            if (CheckApkExist.isValidIntent(mActivity,intent)) {
                startActivity(intent);
            } else {
                Toast.makeText(mActivity, "客服QQ群异常", Toast.LENGTH_SHORT).show();
            }
        }else{
            Toast.makeText(mActivity,"请先安装QQ客户端", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Holds OPEN_JUMP_QQ or OPEN_JUMP_WX after a third-party entry is tapped. The initial 0
     * matches neither value.
     */
    int jumpThirdType = 0;
    private static final int OPEN_JUMP_QQ = 1;
    private static final int OPEN_JUMP_WX = 2;
    /**
     * An inner class rather than a static one, so onReceive can call the fragment's
     * getApiUserInfo.
     */
    public class WxpayFinishBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter already limits delivery to this action; the check repeats it before
            // fetching the profile again.
            if(intent.getAction().equals("WX_PAY_FINISH")){
                getApiUserInfo();
                Log.i(TAG, "onReceive:  在刷新了");
            }
        }
    }
}
