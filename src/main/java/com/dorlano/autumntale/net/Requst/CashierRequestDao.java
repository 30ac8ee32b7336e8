/*
 * Sends the app's cashier requests to one fixed endpoint through the encrypted network service:
 * one loads a points package, and two create a third-party payment order, each parsed into its own
 * bean type. Each of the three methods reads the stored login token and user id and builds its
 * request from a server method name, the common parameters and its own arguments. The work runs on
 * the io scheduler, and results are delivered on the Android main thread. Each observer adds its
 * subscription to the inherited disposables collection and turns any ret other than 200 into an
 * ApiException routed through onError. Otherwise it hands the data to the caller's callback.
 */
package com.dorlano.autumntale.net.Requst;

import android.content.Context;

import com.dorlano.autumntale.base.BaseApplication;
import com.dorlano.autumntale.data.model.response.AliPayCreateOrderBean;
import com.dorlano.autumntale.data.model.response.MemberMealDataBean;
import com.dorlano.autumntale.data.model.response.WxPayCreateOrderBean;
import com.dorlano.autumntale.net.ApiManager;
import com.dorlano.autumntale.net.BaseObserver;
import com.dorlano.autumntale.net.BaseRequestDao;
import com.dorlano.autumntale.net.BaseResponse;
import com.dorlano.autumntale.net.NetworkRequest;
import com.dorlano.autumntale.net.RxNetCallback;
import com.dorlano.autumntale.net.exception.ApiException;
import com.dorlano.autumntale.net.response.BaseErrorResult;
import com.dorlano.autumntale.utils.LogUtils;
import com.dorlano.autumntale.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 功能：收银台请求dao
 */
public class CashierRequestDao extends BaseRequestDao {

    /**
     * Shared instance, created on the first getInstance call.
     */
    private static CashierRequestDao dao;

    /**
     * Creates the instance the first time it is called and returns that same object on every later
     * call.
     */
    public static CashierRequestDao getInstance() {
        if (dao == null) {
            dao = new CashierRequestDao();
        }
        return dao;
    }

    /**
     * 购买陪玩点数套餐
     *
     * @param context      上下文
     * @param custom_str   透传参数
     * @param showLoadStat 页面是否有弹窗动画
     */
    public void cashierMeal(Context context, String custom_str, RxNetCallback<MemberMealDataBean> callback, boolean... showLoadStat) {

        // showLoadStat is varargs, so callers may leave it out, and only its first value is read:
        // cashierMeal(ctx, s, cb) gives false and cashierMeal(ctx, s, cb, true, false) gives true.
        boolean showLoading = false;
        if (showLoadStat != null && showLoadStat.length > 0) {
            showLoading = showLoadStat[0];
        }

        // When nothing is stored, the token defaults to an empty string and the user id to 0. The
        // id is turned into text by concatenation, so a missing id is sent as "0".
        String token = (String) SPUtils.get(BaseApplication.mContext, "LOCAL_LOGIN_TOKEN", "");
        String user_id = SPUtils.get(BaseApplication.mContext, "LOCAL_USER_ID", 0) + "";

        // Both subscribing and unsubscribing run on the io scheduler, while results are observed
        // on the main thread, so the callback's methods run on the UI thread.
        NetworkRequest.getEncryNetService(context,
                RequestNetService.class, "https://api.cashier.example/").cashierMeal("App.Cashier.InitPoints",
                ApiManager.COMMONPARAMS, custom_str, user_id, token)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<MemberMealDataBean>>(context, showLoading) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Calling super first keeps the base observer's own subscribe handling.
                        // Then the disposable joins the dao's inherited collection, next to every
                        // other request the dao has started.
                        super.onSubscribe(d);
                        CashierRequestDao.this.disposables.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse<MemberMealDataBean> userDataBeanBaseResponse) {

                        // A request can complete yet carry a server error, so any ret other than
                        // 200 becomes an ApiException with the server message. For example, ret
                        // 401 reaches onError with code 401, and the return keeps onSuccess from
                        // also firing.
                        if (userDataBeanBaseResponse.getRet() != 200) {
                            onError(new ApiException(userDataBeanBaseResponse.getRet(),
                                    userDataBeanBaseResponse.getMsg()));
                            return;
                        }

                        callback.onSuccess(userDataBeanBaseResponse.getData());
                    }

                    @Override
                    public void onError(ApiException ex) {
                        // Every error first goes through the login-expiry check with its code and
                        // message. It is then logged under NetworkRequest's simple name, and only
                        // after that is it passed to the caller's callback.
                        BaseErrorResult.checkLoginExpired(ex.getCode(), ex.getMessage(), context);
                        LogUtils.e(NetworkRequest.class.getSimpleName(), ex.getMessage());
                        callback.onError(ex);
                    }
                });
    }

    /**
     * 获取充值的第三方订单
     */
    public void createPayOrder(Context context, String custom_str, String pay_sign, RxNetCallback<WxPayCreateOrderBean> callback,
                               boolean... showLoadStat) {

        // Same optional-loading rule as cashierMeal: a missing or empty array leaves loading off.
        boolean showLoading = false;
        if (showLoadStat != null && showLoadStat.length > 0) {
            showLoading = showLoadStat[0];
        }

        String token = (String) SPUtils.get(BaseApplication.mContext, "LOCAL_LOGIN_TOKEN", "");
        String user_id = SPUtils.get(BaseApplication.mContext, "LOCAL_USER_ID", 0) + "";

        // The arguments go in the order user id, token, custom_str, pay_sign. In cashierMeal,
        // custom_str comes before user id and token instead.
        NetworkRequest.getEncryNetService(context, RequestNetService.class,
                "https://api.cashier.example/").createPayOrder("App.Cashier.CreateThirdOrder", ApiManager.COMMONPARAMS,
                user_id, token, custom_str, pay_sign)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<WxPayCreateOrderBean>>(context, showLoading) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        CashierRequestDao.this.disposables.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse<WxPayCreateOrderBean> userDataBeanBaseResponse) {

                        // Same ret check as cashierMeal: a non-200 ret is converted into an error
                        // and success is skipped.
                        if (userDataBeanBaseResponse.getRet() != 200) {
                            onError(new ApiException(userDataBeanBaseResponse.getRet(),
                                    userDataBeanBaseResponse.getMsg()));
                            return;
                        }

                        // Data reaches the caller typed as WxPayCreateOrderBean.
                        callback.onSuccess(userDataBeanBaseResponse.getData());
                    }

                    @Override
                    public void onError(ApiException ex) {
                        BaseErrorResult.checkLoginExpired(ex.getCode(), ex.getMessage(), context);
                        LogUtils.e(NetworkRequest.class.getSimpleName(), ex.getMessage());
                        callback.onError(ex);
                    }
                });
    }

    /**
     * 获取充值的第三方订单
     * 支付宝
     */
    public void createAliPayOrder(Context context, String custom_str, String pay_sign, RxNetCallback<AliPayCreateOrderBean> callback,
                                  boolean... showLoadStat) {

        boolean showLoading = false;
        if (showLoadStat != null && showLoadStat.length > 0) {
            showLoading = showLoadStat[0];
        }

        String token = (String) SPUtils.get(BaseApplication.mContext, "LOCAL_LOGIN_TOKEN", "");
        String user_id = SPUtils.get(BaseApplication.mContext, "LOCAL_USER_ID", 0) + "";

        // Uses the same server method name and argument order as createPayOrder. Only the service
        // method called and the bean type the data is parsed into are different.
        NetworkRequest.getEncryNetService(context, RequestNetService.class,
                "https://api.cashier.example/").createAliPayOrder("App.Cashier.CreateThirdOrder", ApiManager.COMMONPARAMS,
                user_id, token, custom_str, pay_sign)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<AliPayCreateOrderBean>>(context, showLoading) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        CashierRequestDao.this.disposables.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse<AliPayCreateOrderBean> userDataBeanBaseResponse) {

                        // A non-200 ret is sent to onError with the server's code and message, and
                        // no order bean is delivered.
                        if (userDataBeanBaseResponse.getRet() != 200) {
                            onError(new ApiException(userDataBeanBaseResponse.getRet(),
                                    userDataBeanBaseResponse.getMsg()));
                            return;
                        }

                        callback.onSuccess(userDataBeanBaseResponse.getData());
                    }

                    @Override
                    public void onError(ApiException ex) {
                        // Error handling matches the other two methods: the login-expiry check,
                        // then logging, then the caller's callback.
                        BaseErrorResult.checkLoginExpired(ex.getCode(), ex.getMessage(), context);
                        LogUtils.e(NetworkRequest.class.getSimpleName(), ex.getMessage());
                        callback.onError(ex);
                    }
                });
    }

}
