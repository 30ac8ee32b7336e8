/*
 * Wraps an RxJava Observer so each request shows a loading dialog while it runs and reports every
 * failure as an ApiException. onSubscribe checks connectivity and then shows the dialog. onError
 * converts the throwable, passes it to the abstract onError(ApiException) and hides the dialog.
 * onComplete hides the dialog and drops it. Subclasses still supply onNext and the ApiException
 * handler.
 */
package com.dorlano.autumntale.net;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.dorlano.autumntale.R;
import com.dorlano.autumntale.net.exception.ApiException;
import com.dorlano.autumntale.utils.LogUtils;
import com.dorlano.autumntale.utils.activity.AppManager;
import com.dorlano.autumntale.view.dialog.LoadingProgressDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Description：封装请求接口的回调结果
 */
public abstract class BaseObserver<T> implements Observer<T> {
    private Context context;
    private LoadingProgressDialog mLoadingProgressDialog;
    private boolean isNeedCahe;
    private boolean isShowLoadingDialog = true;

    public BaseObserver(Context context) {
        this.context = context;
        if (mLoadingProgressDialog == null) {
            mLoadingProgressDialog = new LoadingProgressDialog(context, R.style.LoadingDialog);
        }
    }

    /**
     * With isShowLoadingDialog false no dialog is created, and the null checks in show and hide
     * turn both into no-ops.
     */
    public BaseObserver(Context mContext, boolean isShowLoadingDialog) {
        this.context = mContext;
        this.isShowLoadingDialog = isShowLoadingDialog;
        if (isShowLoadingDialog && mLoadingProgressDialog == null) {
            mLoadingProgressDialog = new LoadingProgressDialog(context, R.style.LoadingDialog);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        LogUtils.d("ThomasDebug", "BaseObserver : Http is start");
        //无网络时提示，取消请求并回到onComplete
        if (!NetUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show();
            d.dispose();
            onComplete();
        }
        showProgressDialog();
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.d("BaseObserver", "onError : " + e.getMessage());
        // Any other throwable is wrapped with code 1000, so the subclass handler sees only
        // ApiException.
        if (e instanceof ApiException) {
            onError((ApiException) e);
        } else {
            onError(new ApiException(e, 1000));
        }
        hideProgressDialog();
    }

    @Override
    public void onComplete() {
        LogUtils.d("BaseObserver", "onCompleted : Http is complete");
        try {
            hideProgressDialog();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Nulling here makes the dialog one-shot: if this observer is subscribed again, no
            // dialog appears.
            mLoadingProgressDialog = null;
        }
    }

    private void hideProgressDialog() {
        if (mLoadingProgressDialog != null && mLoadingProgressDialog.isShowing()) {
            mLoadingProgressDialog.dismiss();
        }
    }

    private void showProgressDialog() {
        if (isShowLoadingDialog && mLoadingProgressDialog != null && context != null) {
            if (AppManager.isOnForground(context)) {
                // A dialog that is already showing is dismissed first, so show() below starts it
                // fresh.
                if (mLoadingProgressDialog.isShowing()) {
                    mLoadingProgressDialog.dismiss();
                }
                try {
                    // The cast requires context to be an Activity. For any other context,
                    // ClassCastException is caught, the dialog is hidden and nothing is shown.
                    if (!((Activity) context).isDestroyed() && !((Activity) context).isFinishing()) {
                        mLoadingProgressDialog.show();
                    }
                } catch (ClassCastException c) {
                    c.printStackTrace();
                    hideProgressDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                    hideProgressDialog();
                }
            }

        }
    }

    /**
     * 请求后台错误
     */
    public abstract void onError(ApiException e);
}
