/*
 * Runs the user-account network calls (login, third-party login, phone and WeChat binding,
 * verification codes, activation, profile, account closing) and hands each result back through an
 * RxNetCallback. Every public method follows one pattern: read the optional dialog flag, build a
 * request from the service created by NetworkRequest, run it on the io scheduler, deliver on the
 * Android main thread and record the subscription's Disposable in disposables. Calls that need an
 * identity read the saved login token and user id from SPUtils through BaseApplication.mContext. A
 * body whose ret is not 200 is rerouted into onError, so callers see a single error path for
 * transport and server failures.
 */
package com.dorlano.autumntale.net.Requst;

import android.content.Context;
import android.util.Log;

import com.dorlano.autumntale.base.BaseApplication;
import com.dorlano.autumntale.data.model.request.ProfileBean;
import com.dorlano.autumntale.data.model.response.BindMobileBean;
import com.dorlano.autumntale.data.model.response.LoginResultDataBean;
import com.dorlano.autumntale.data.model.response.UserInfoBean;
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

import java.util.Map;

/**
 * One instance is shared through getInstance, so all requests made through it record their
 * subscriptions in the same disposables collection.
 */
public class UserRequestDao extends BaseRequestDao{

    private static final String TAG = "UserRequestDao";

    /**
     * Holds the shared instance; it stays null until the first getInstance call.
     */
    private static UserRequestDao dao;

    /**
     * Creates the instance lazily on the first call and returns that same object on every later
     * call.
     */
    public static UserRequestDao getInstance() {
        if (dao == null) {
            dao = new UserRequestDao();
        }
        return dao;
    }

    /**
     * Sends the caller's params unchanged along with ApiManager.COMMONPARAMS; no stored token or
     * user id is added, so it can run before any login state is saved.
     */
    public void userLogin( Context context,
                           Map<String, Object> params,
                           final RxNetCallback<LoginResultDataBean> callback,


                           boolean... showDialog) {

        // The varargs flag is optional: userLogin(ctx, params, cb) leaves show false,
        // userLogin(ctx, params, cb, true) sets it true, and any values after the first are
        // ignored.
        boolean show = false;
        if (showDialog != null && showDialog.length > 0) {
            show = showDialog[0];
        }


        // Because observeOn switches to the main thread after the io work, callback.onSuccess and
        // callback.onError always run on the main thread and may touch views.
        NetworkRequest.getEncryNetService(context, RequestNetService.class, "https://api.service.example/")
                .userLogin("App.Users.Login", ApiManager.COMMONPARAMS,params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<LoginResultDataBean>>(context, show) {
                    // Adding the Disposable to disposables keeps a handle on this in-flight
                    // request so it can be disposed later, after the base observer's own
                    // onSubscribe handling has run.
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }

                    // A body is only treated as success when ret is exactly 200; any other value
                    // travels the same path as a network failure.
                    @Override
                    public void onNext(BaseResponse<LoginResultDataBean> value) {

                        // For a body with ret 500 and msg "x", this builds ApiException(500, "x")
                        // and calls this observer's own onError, so callback.onSuccess is never
                        // reached for that body.
                        if(value.getRet()!=200){
                            onError(new ApiException(value.getRet(),value.getMsg()));
                        }else {
                            callback.onSuccess(value.getData());
                        }

                    }

                    // Unlike most of the identity-bearing calls, login errors skip
                    // BaseErrorResult.checkLoginExpired and only log before passing the exception
                    // on.
                    @Override
                    public void onError(ApiException e) {

                        LogUtils.e("NetworkRequest",e.getMessage());
                        callback.onError(e);
                    }

                });

    }


    /**
     * Binds a phone number for the logged-in user, sending the stored user id and token as
     * separate arguments next to the caller's params.
     */
    public void bindMobile( Context mContext,
                            Map<String, String> params,
                            final RxNetCallback<BindMobileBean> callback,
                            boolean... showDialog){
        boolean show = false;
        if (showDialog != null && showDialog.length > 0) {
            show = showDialog[0];
        }
        // Reads from BaseApplication.mContext rather than mContext, so the stored values are the
        // same whichever screen calls this; an empty string is sent when no token is saved.
        String token = (String) SPUtils.get(BaseApplication.mContext, "LOCAL_LOGIN_TOKEN", "");
        // The id is stored as a number and turned into text by concatenation, so a missing id
        // becomes the string "0" rather than null.
        String userId = SPUtils.get(BaseApplication.mContext, "LOCAL_USER_ID", 0)+"";

        NetworkRequest.getEncryNetService(mContext,RequestNetService.class,"https://api.service.example/")
                .bindMobile("App.Users.BindMobile",ApiManager.COMMONPARAMS,userId,token,params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BindMobileBean>>(mContext,show) {


                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse<BindMobileBean> value) {
                        if(value.getRet()!=200){
                            onError(new ApiException(value.getRet(),value.getMsg()));

                        }else {
                            callback.onSuccess(value.getData());
                        }

                    }

                    @Override
                    public void onError(ApiException e) {
                        // Runs before logging and the callback, letting the shared login-expiry
                        // check react to the error code before the caller handles the same error.
                        BaseErrorResult.checkLoginExpired(e.getCode(),e.getMessage(),mContext);
                        LogUtils.e("NetworkRequest",e.getMessage());

                        callback.onError(e);
                    }

                });
    }


    /**
     * Requests a verification code for a mobile number; it sends no token or user id, only the
     * mobile and type strings.
     */
    public void sendVerifyCode( Context mContext,
                                String mobile,
                                String type,
                                final RxNetCallback<BaseResponse> callback,
                                boolean... showDialog){
        boolean show = false;
        if (showDialog != null && showDialog.length > 0) {
            show = showDialog[0];
        }

        NetworkRequest.getEncryNetService(mContext,RequestNetService.class,"https://api.service.example/")
                .sendVerifyCode("App.Users.SendCode",ApiManager.COMMONPARAMS,mobile,type)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(mContext,show) {


                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }

                    // The success callback receives the whole BaseResponse, not getData, because
                    // the callback is typed to BaseResponse itself.
                    @Override
                    public void onNext(BaseResponse value) {
                        if(value.getRet()!=200){
                            onError(new ApiException(value.getRet(),value.getMsg()));
                        }else {
                            callback.onSuccess(value);
                        }

                    }

                    @Override
                    public void onError(ApiException e) {
                        BaseErrorResult.checkLoginExpired(e.getCode(),e.getMessage(),mContext);
                        LogUtils.e("NetworkRequest",e.getMessage());
                        callback.onError(e);
                    }

                });
    }



    /**
     * Same inputs, identity fields and result type as bindMobile, but sent through a different
     * service factory.
     */
    public void activationCode( Context mContext,
                                Map<String, String> params,
                                final RxNetCallback<BindMobileBean> callback,
                                boolean... showDialog){
        boolean show = false;
        if (showDialog != null && showDialog.length > 0) {
            show = showDialog[0];
        }
        String token = (String) SPUtils.get(BaseApplication.mContext, "LOCAL_LOGIN_TOKEN", "");
        String userId = SPUtils.get(BaseApplication.mContext, "LOCAL_USER_ID", 0)+"";

        // Uses getNetService instead of getEncryNetService, which every other method here calls,
        // so this request is built by a different NetworkRequest factory.
        NetworkRequest.getNetService(mContext,RequestNetService.class,"https://api.service.example/")
                .activationCode("App.Users.ActivationCode",ApiManager.COMMONPARAMS,userId,token,params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BindMobileBean>>(mContext,show) {


                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse<BindMobileBean> value) {

                        if(value.getRet()!=200){

                            onError(new ApiException(value.getRet(),value.getMsg()));

                        }else {
                            callback.onSuccess(value.getData());
                        }

                    }

                    @Override
                    public void onError(ApiException e) {
                        BaseErrorResult.checkLoginExpired(e.getCode(),e.getMessage(),mContext);
                        LogUtils.e("NetworkRequest",e.getMessage());

                        callback.onError(e);
                    }

                });
    }





    /**
     * Logs in through a third-party account: the sns value is passed as its own argument and the
     * caller's params follow it, with no stored token or user id.
     */
    public void bindThridLogin( Context context,
                                String sns,
                                Map<String, String> params,
                                final RxNetCallback<LoginResultDataBean> callback,
                                boolean... showDialog) {
        boolean show = false;
        if (showDialog != null && showDialog.length > 0) {
            show = showDialog[0];
        }


        // Result handling matches userLogin, including the absence of the login-expiry check on
        // errors.
        NetworkRequest.getEncryNetService(context, RequestNetService.class, "https://api.service.example/")
                .bindThridLogin("App.Users.LoginByThird",ApiManager.COMMONPARAMS,sns,params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<LoginResultDataBean>>(context, show) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse<LoginResultDataBean> value) {

                        if(value.getRet()!=200){
                            onError(new ApiException(value.getRet(),value.getMsg()));
                        }else {
                            callback.onSuccess(value.getData());
                        }

                    }

                    @Override
                    public void onError(ApiException e) {

                        LogUtils.e("NetworkRequest",e.getMessage());
                        callback.onError(e);
                    }

                });

    }

    /**
     * The params map is changed in place: user_id and token are written into it, so the caller
     * must pass a mutable map and will see those two entries afterwards; any entries already under
     * those keys are replaced.
     */
    public void bindThridWechat(Context context,
                                Map<String, String> params,
                                RxNetCallback<BindMobileBean> bindThirdCallback,
                                boolean...showDialog) {
        boolean show = false;
        if (showDialog != null && showDialog.length > 0) {
            show = showDialog[0];
        }
        String token = (String) SPUtils.get(BaseApplication.mContext, "LOCAL_LOGIN_TOKEN", "");

        // As in the other methods, an unsaved user id becomes "0" through string concatenation.
        params.put("user_id",SPUtils.get(BaseApplication.mContext, "LOCAL_USER_ID", 0)+"");
        params.put("token",token);



        // Unlike bindMobile, identity travels inside params rather than as separate arguments, so
        // only COMMONPARAMS and the map are passed.
        NetworkRequest.getEncryNetService(context, RequestNetService.class, "https://api.service.example/")
                .bindThridWechat("App.Users.BindWechat",ApiManager.COMMONPARAMS,params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BindMobileBean>>(context, show) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse<BindMobileBean> value) {

                        if(value.getRet()!=200){
                            onError(new ApiException(value.getRet(),value.getMsg()));
                        }else {
                            // Delivers to the callback parameter named bindThirdCallback; it is
                            // not declared final but is captured as effectively final.
                            bindThirdCallback.onSuccess(value.getData());
                        }

                    }

                    @Override
                    public void onError(ApiException e) {

                        LogUtils.e("NetworkRequest",e.getMessage());
                        bindThirdCallback.onError(e);
                    }

                });






    }

    /**
     * Fetches the profile of the stored user, so a saved token and id must exist for a meaningful
     * result.
     */
    public void getUserInfo(Context mContext,
                                      RxNetCallback<UserInfoBean> callback,
                                      boolean...showDialog) {
        boolean show = false;
        if (showDialog != null && showDialog.length > 0) {
            show = showDialog[0];
        }
        String token = (String) SPUtils.get(BaseApplication.mContext, "LOCAL_LOGIN_TOKEN", "");

        String userId =  SPUtils.get(BaseApplication.mContext, "LOCAL_USER_ID", 0)+"";
        Log.d(TAG, "getUserInfo: ");

        // The request is packaged as a ProfileBean carrying the service name, user id and token,
        // instead of the string arguments with COMMONPARAMS that the other calls pass.
        ProfileBean profileBean = new ProfileBean("App.Users.Profile", userId, token);


        // Errors on this call go through checkLoginExpired, so an expired session reported here is
        // seen by the shared handler before the caller's onError.
        NetworkRequest.getEncryNetService(mContext, RequestNetService.class, "https://api.service.example/")
                .getUserInfo(profileBean)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<UserInfoBean>>(mContext, show) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse<UserInfoBean> value) {

                        if(value.getRet()!=200){

                            onError(new ApiException(value.getRet(),value.getMsg()));


                        }else {
                            callback.onSuccess(value.getData());
                        }

                    }

                    @Override
                    public void onError(ApiException e) {
                        BaseErrorResult.checkLoginExpired(e.getCode(),e.getMessage(),mContext);
                        LogUtils.e("NetworkRequest",e.getMessage());
                        callback.onError(e);
                    }

                });
    }


    /**
     * Closes the stored user's account using the saved user id and token and passes the raw
     * BaseResponse to accountCallback on success.
     */
    public void cancelAccount(Context context,
                                   RxNetCallback<BaseResponse> accountCallback,
                                   boolean... showDialog) {


        boolean show = false;
        if (showDialog != null && showDialog.length > 0) {
            show = showDialog[0];
        }

        String token = (String) SPUtils.get(BaseApplication.mContext, "LOCAL_LOGIN_TOKEN", "");

        String userId =  SPUtils.get(BaseApplication.mContext, "LOCAL_USER_ID", 0)+"";


        // COMMONPARAMS, the user id and the token are the only request values; this method accepts
        // no params map from the caller.
        NetworkRequest.getEncryNetService(context, RequestNetService.class, "https://api.service.example/")
                .cancelAccount("App.Users.CloseAccount",ApiManager.COMMONPARAMS,userId,token)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(context, show) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse value) {

                        if(value.getRet()!=200){
                            onError(new ApiException(value.getRet(),value.getMsg()));
                        }else {
                            accountCallback.onSuccess(value);
                        }

                    }

                    // Errors are only logged and forwarded; checkLoginExpired is not called here,
                    // so the caller alone decides how to react to a failed close.
                    @Override
                    public void onError(ApiException e) {

                        LogUtils.e("NetworkRequest",e.getMessage());
                        accountCallback.onError(e);
                    }

                });



    }
}
