/*
 * Abstract fragment base that keeps the host activity from onAttach and opens the default MMKV
 * store in onCreate. It inflates the subclass's setLayoutId layout with ButterKnife binding, then
 * calls the findViewById, setViewData and setClickEvent hooks in that order once the view exists.
 * Helpers build an empty-state view and read the IS_LOGIN flag, opening the phone verify-code
 * login screen when that flag is false.
 */
package com.dorlano.autumntale.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.tencent.mmkv.MMKV;
import com.dorlano.autumntale.R;
import com.dorlano.autumntale.ui.activity.PhoneVerifyCodeLoginActivity;
import com.dorlano.autumntale.utils.SPUtils;

public abstract class BaseFragment extends Fragment {
    protected Activity mActivity;

    protected String TAG = "TY_BaseFragment";
    public MMKV mmkv;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast requires the host to be an AppCompatActivity; any other host throws
        // ClassCastException here.
        mActivity = (AppCompatActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mmkv = MMKV.defaultMMKV();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(setLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The hooks run in this order so views are looked up before data is shown, and data is
        // shown before click listeners are set; each defaults to doing nothing.
        findViewById(view);
        setViewData(view);
        setClickEvent(view);
    }

    public abstract int setLayoutId();

    public void findViewById(View view) {}

    public void setViewData(View view) {}

    public void setClickEvent(View view) {}

    /**
     * Inflates not_data_layout, sets its icon and adds it to container, filling both dimensions,
     * so container must be non-null. A stringId of 0 or less keeps the layout's own tip text.
     */
    protected View initNotDataView(ViewGroup container, int icRes, int stringId) {
        View notDataView = LayoutInflater.from(getContext()).inflate(R.layout.not_data_layout, container, false);
        ImageView icIv = notDataView.findViewById(R.id.iv_not_data_ic);
        icIv.setImageResource(icRes);

        if (stringId > 0) {
            TextView tipTv = notDataView.findViewById(R.id.tv_not_data_tip);
            tipTv.setText(stringId);
        }
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container.addView(notDataView, layoutParams);
        return notDataView;
    }

    /**
     * Reads through mActivity, so it works only after onAttach.
     */
    public String getStringResourse(int id) {
        return mActivity.getResources().getString(id);
    }

    /** The activity this fragment is attached to. */
    public Activity getLifecycleActivity() { return mActivity; }

    /**
     * 检查是否登录
     */
    public boolean checkIsLogin() {
        return (boolean) SPUtils.get(BaseApplication.mContext, "IS_LOGIN", false);
    }

    /**
     * 检查并执行登录
     */
    public boolean checkAndToLogin() {
        // When not logged in it starts the login screen, then returns a second read of the flag
        // rather than the first result.
        if (!checkIsLogin()) {
            PhoneVerifyCodeLoginActivity.goToPhoneVerifyCodeLogin(mActivity);
        }

        return checkIsLogin();
    }
}
