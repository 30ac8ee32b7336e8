/*
 * Displays a page from the URL passed in the Intent, with the title in the shared header and the
 * header's other parts hidden. When the title is the account-closing string, a tick box and a
 * close button appear under the page. The button opens a two-button dialog only once ifSel is
 * true, and the dialog's confirm runs cancelAccount. On the server's success the stored login is
 * wiped, every tracked activity is finished and the main screen is launched; on failure only a
 * toast is shown.
 */
package com.dorlano.autumntale.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dorlano.autumntale.MainActivity;
import com.dorlano.autumntale.R;
import com.dorlano.autumntale.base.BaseActivity;
import com.dorlano.autumntale.base.BaseApplication;
import com.dorlano.autumntale.databinding.ActivityWebviewBinding;
import com.dorlano.autumntale.net.BaseResponse;
import com.dorlano.autumntale.net.Requst.UserRequestDao;
import com.dorlano.autumntale.net.RxNetCallback;
import com.dorlano.autumntale.net.exception.ApiException;
import com.dorlano.autumntale.utils.SPUtils;
import com.dorlano.autumntale.utils.activity.AppManager;
import com.dorlano.autumntale.view.dialog.ContentDialog;

/**
 * Shows a web page (agreements, help, lists) under a title. Opened with the title "注销账号" it
 * is the account-closing page: below the terms the user ticks image_sel and presses
 * btn_cancel_account, confirms, and the account is closed (CloseAccount) and logged out.
 */
public class WebViewActivity extends BaseActivity {

    /**
     * Extra keys shared by goToWebViewActivity and the reads in initView and initData.
     */
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_URL = "url";

    private ActivityWebviewBinding binding;
    /**
     * Created in initView; initListen and onDestroy both use it, so initView must run before them.
     */
    private ContentDialog mCancelAccountDialog;
    /**
     * Whether the closing terms are ticked.
     */
    private boolean ifSel = false;

    /**
     * Opens url under title.
     */
    public static void goToWebViewActivity(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initView() {
        // Binds to the view already placed under android.R.id.content instead of inflating a new
        // one, so the activity_webview layout must be set before this runs.
        binding = ActivityWebviewBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        findViewById(R.id.txt_fragment_header).setVisibility(View.GONE);
        findViewById(R.id.img_title_vip_icon).setVisibility(View.GONE);
        findViewById(R.id.txt_title_right).setVisibility(View.GONE);
        TextView txtActivityHeader = findViewById(R.id.txt_activity_header);
        txtActivityHeader.setVisibility(View.VISIBLE);
        txtActivityHeader.setText(title);

        // Any title other than the tv_cancel_account text, null included, hides both the closing
        // bar and its hint.
        int cancelVisibility = getStringResourse(R.string.tv_cancel_account).equals(title) ? View.VISIBLE : View.GONE;
        binding.llCancelAccount.setVisibility(cancelVisibility);
        binding.llAgreementHint.setVisibility(cancelVisibility);
        // ifSel starts false, so the box first shows unticked.
        setAgreementCheckShow();
        mCancelAccountDialog = new ContentDialog(this);
    }

    @Override
    protected void initData() {
        binding.webview.getSettings().setJavaScriptEnabled(true);
        binding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only a failed page, not a failed image or script, replaces the page by the error view.
                if (request.isForMainFrame()) {
                    showError();
                }
            }
        });
        String url = getIntent().getStringExtra(EXTRA_URL);
        // Without a URL nothing is loaded and the error view shows at once.
        if (url == null || url.isEmpty()) {
            showError();
        } else {
            binding.webview.loadUrl(url);
        }
    }

    @Override
    protected void initListen() {
        findViewById(R.id.img_return).setOnClickListener(v -> finish());
        binding.imageSel.setOnClickListener(v -> {
            // Each tap flips the choice and redraws the icon to match.
            ifSel = !ifSel;
            setAgreementCheckShow();
        });
        binding.btnCancelAccount.setOnClickListener(v -> {
            // The dialog is reached only with the terms ticked.
            if (!ifSel) {
                ToastShort("请先阅读并同意注销协议");
                return;
            }
            mCancelAccountDialog.mShowDilaogTowButton(getStringResourse(R.string.tv_cancel_account_hint));
        });
        mCancelAccountDialog.setDialogClickListener(new ContentDialog.DialogClickListener() {
            @Override
            public void onSure(String value) {
                // Confirming is the only path to the server request.
                cancelAccount();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    private void showError() {
        // Nothing here shows the web view again, so the error view stays for the rest of this
        // screen.
        binding.webview.setVisibility(View.GONE);
        binding.rlErr.setVisibility(View.VISIBLE);
    }

    private void setAgreementCheckShow() {
        binding.imageSel.setImageResource(ifSel ? R.mipmap.check_app_agreement_icon : R.mipmap.uncheck_app_agreement_icon);
    }

    /**
     * Closes the account on the server, then logs out locally and restarts at the main screen.
     */
    private void cancelAccount() {
        UserRequestDao.getInstance().cancelAccount(this, new RxNetCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse result) {
                ToastShort(getStringResourse(R.string.tv_cancel_account_finish));
                // Removing IS_LOGIN and LOCAL_USER_INFO_JSON_STR makes MemberUtil treat the user
                // as logged out with no profile.
                for (String key : new String[]{"LOCAL_USER_INFO", "LOCAL_USER_INFO_JSON_STR", "LOCAL_USER_ID",
                        "LOCAL_USER_NAME", "LOCAL_MOBILE", "LOCAL_LOGIN_TOKEN", "IS_LOGIN"}) {
                    SPUtils.remove(BaseApplication.mContext, key);
                }
                // Every tracked activity, this one included, is finished before the launch, so the
                // main screen starts without the old screens beneath it. This activity can still
                // serve as the Context because finish only schedules its close.
                AppManager.getInstance().finishAllActivity();
                MainActivity.goToLaunchMain(WebViewActivity.this);
            }

            @Override
            public void onError(ApiException e) {
                ToastShort(getStringResourse(R.string.tv_cancel_account_fail));
            }
        }, true);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog's window is not left on a destroyed
        // activity.
        mCancelAccountDialog.mHideDialog();
        super.onDestroy();
    }
}
