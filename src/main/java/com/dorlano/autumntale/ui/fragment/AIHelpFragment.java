/*
 * Shows an AI help web page in a WebView under a fixed title bar. On view setup the title bar
 * hides everything except the fragment header. The page URL is built from the saved user id, the
 * login token and the common request parameters, then loaded with JavaScript on and a JsInterface
 * exposed. Page links to https on the page's own host stay in the WebView, and other links open in
 * an outside app. A main-frame load error swaps in the error layout until the next in-host link
 * swaps it back.
 */
package com.dorlano.autumntale.ui.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dorlano.autumntale.R;
import com.dorlano.autumntale.base.BaseApplication;
import com.dorlano.autumntale.base.BaseFragment;
import com.dorlano.autumntale.listener.JsInterface;
import com.dorlano.autumntale.net.ApiManager;
import com.dorlano.autumntale.net.NetUtils;
import com.dorlano.autumntale.ui.activity.MemberCashierActivity;
import com.dorlano.autumntale.utils.MapUrlParamsUtils;
import com.dorlano.autumntale.utils.SPUtils;

public class AIHelpFragment extends BaseFragment {
    @BindView(R.id.txt_fragment_header)
    TextView txtFragmentHeader;
    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.img_title_vip_icon)
    ImageView imgTitleVipIcon;
    @BindView(R.id.txt_activity_header)
    TextView txtActivityHeader;
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.rl_err)
    RelativeLayout rlErr;


    /**
     * Of the header views, only the fragment header stays visible, showing the AI help title. The
     * VIP icon's listener opens the cashier only when checkAndToLogin returns true, and the icon
     * gets no clicks while it is GONE.
     */
    private void initTitleVeiw() {
        txtFragmentHeader.setVisibility(View.VISIBLE);
        txtFragmentHeader.setText(R.string.launch_main_navigation_ai_help);
        imgReturn.setVisibility(View.GONE);
        imgTitleVipIcon.setVisibility(View.GONE);
        txtActivityHeader.setVisibility(View.GONE);
        imgTitleVipIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkAndToLogin()) {
                    return;
                }
                MemberCashierActivity.goToMemberCashierActivity(mActivity);
            }
        });
    }

    /**
     * The arguments Bundle is empty, so the fragment reads no arguments.
     */
    public static AIHelpFragment newInstance() {
        AIHelpFragment fragment = new AIHelpFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_ai_help;
    }

    /**
     * The title is set up before the WebView, and both run after the base class's setViewData.
     */
    @Override
    public void setViewData(View view) {
        super.setViewData(view);
        initTitleVeiw();
        initWebView();
    }

    private void initWebView() {
        String prems = MapUrlParamsUtils.getUrlParamsByMap(ApiManager.COMMONPARAMS);
        String token = (String) SPUtils.get(BaseApplication.mContext, "LOCAL_LOGIN_TOKEN", "");
        // The saved user id falls back to 0 and is joined with "" into a string, so a missing id
        // would give "0".
        String userId = (SPUtils.get(BaseApplication.mContext, "LOCAL_USER_ID", 0)) + "";
        // Everything after "#/" is the URL fragment, which the page's script reads and which is
        // not sent in the HTTP request.
        String url = NetUtils.localUrl("https://api.helper.example/h5/#/?user_id=" + userId + "&token=" + token + "&" + prems);
        // The host comes from the final URL returned by NetUtils.localUrl and is final so the
        // client below can compare against it.
        final String homeHost = Uri.parse(url).getHost();
        WebSettings settings = webView.getSettings();
        // 隐藏缩放控件
        settings.setDisplayZoomControls(false);

        settings.setJavaScriptEnabled(true);
        // 加载需要显示的网页
        webView.loadUrl(url);
        // 设置Web视图
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Both the scheme and the host are compared without case. For example, an http
                // link on the same host still fails the check and goes to an outside app, and if
                // homeHost is null every link does.
                Uri target = Uri.parse(url);
                if ("https".equalsIgnoreCase(target.getScheme()) && homeHost != null
                        && homeHost.equalsIgnoreCase(target.getHost())) {
                    webView.setVisibility(View.VISIBLE);
                    rlErr.setVisibility(View.GONE);
                    view.loadUrl(url);
                    return true;
                }
                try {
                    // Returning true in both branches means the WebView never loads the URL by
                    // itself. If no app can open the URL, the exception is only printed and the
                    // click is dropped.
                    mActivity.startActivity(new Intent(Intent.ACTION_VIEW, target));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);

                // This override receives errors for any resource; only a failed main page swaps the
                // views, so a failed image or script leaves the page shown. The view swap is queued
                // on the current thread's looper.
                if (!request.isForMainFrame()) {
                    return;
                }
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        // Showing the error layout here is undone by shouldOverrideUrlLoading,
                        // which shows the WebView again on the next in-host link.
                        rlErr.setVisibility(View.VISIBLE);
                        webView.setVisibility(View.GONE);
                    }
                });
            }
        });
        // Page script reaches the JsInterface under the name "android".
        webView.addJavascriptInterface(new JsInterface(getLifecycleActivity(), webView), "android");
    }
}
