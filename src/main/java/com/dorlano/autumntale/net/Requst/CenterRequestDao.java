/*
 * Wraps each remote API action the app needs (config, chat messages, slides, usage counts and
 * records, link parsing, recognition tasks, usage time, permission checks, file upload) in a
 * method that builds a Retrofit-style service, fires one call and reports back through an
 * RxNetCallback. Every public method follows the same path: read the optional loading flag,
 * usually read the stored login token and user id, call the service with an action name, run the
 * request on the io scheduler and deliver on the Android main thread. A non-200 ret in the
 * response body is turned into an ApiException and sent down the same error path as transport
 * failures. Each subscription is registered in the inherited disposables container, the one piece
 * of state shared across all calls.
 */
package com.dorlano.autumntale.net.Requst;

import android.content.Context;

import com.dorlano.autumntale.base.BaseApplication;
import com.dorlano.autumntale.data.model.request.GPTSendMessageBean;
import com.dorlano.autumntale.data.model.response.BaseConfBean;
import com.dorlano.autumntale.data.model.response.CreateTaskBean;
import com.dorlano.autumntale.data.model.response.DescribeTaskStatusBean;
import com.dorlano.autumntale.data.model.response.FileUploadBean;
import com.dorlano.autumntale.data.model.response.FunUseAuthBean;
import com.dorlano.autumntale.data.model.response.FunUseTimesBean;
import com.dorlano.autumntale.data.model.response.GPTResponseBean;
import com.dorlano.autumntale.data.model.response.ParseUrlBean;
import com.dorlano.autumntale.data.model.response.SlideDataBean;
import com.dorlano.autumntale.data.model.response.SysFunUseBean;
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

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * Single shared entry point for these requests; callers reach it through getInstance and get back
 * the same object, so the disposables collected by every call live in one place.
 */
public class CenterRequestDao extends BaseRequestDao {
    /**
     * Lazily filled by getInstance; stays null until the first request for the instance.
     */
    private static CenterRequestDao dao = null;

    /**
     * Creates the object on first use and returns that same object on every later call, so all
     * subscriptions go into one inherited disposables container.
     */
    public static CenterRequestDao getInstance() {
        // The null check runs on every call, so construction happens only the first time the field
        // is found empty.
        if (dao == null) {
            dao = new CenterRequestDao();
        }
        return dao;
    }




    /**
     * 获取基础配置数据
     * @param mContext
     * @param getBaseConfCallBack
     * @param isShowLoading
     */
    public void getBaseConf(Context mContext, final RxNetCallback<BaseConfBean> getBaseConfCallBack, boolean... isShowLoading) {
        // The loading flag is an optional varargs argument: with no extra argument, or a null
        // array, it stays false; only the first value is read and any further ones are ignored,
        // e.g. getBaseConf(ctx, cb, true, false) shows loading.
        boolean showLoading = false;
        if (isShowLoading != null && isShowLoading.length > 0) {
            showLoading = isShowLoading[0];
        }
        // Read through the application context, not the caller's, so the stored value does not
        // depend on which screen starts the request; an empty string is sent when nothing is
        // stored.
        String loginToken = (String) SPUtils.get(BaseApplication.mContext, "LOCAL_LOGIN_TOKEN", "");
        // The stored id is turned into a string by concatenation, so a stored 42 becomes "42" and
        // a missing entry falls back to the default 0 and is sent as "0".
        String userId =  (SPUtils.get(BaseApplication.mContext, "LOCAL_USER_ID", 0)) + "";
        // Request and decryption of the body run on the io scheduler, and onObserveOn switches to
        // the main thread, so the callback may touch views directly; disposal also happens on io
        // so cancelling does not block the caller.
        NetworkRequest.getEncryNetService(mContext, RequestNetService.class, "https://api.service-host.example/")
                .getBaseConf("App.Apps.GetConfig", ApiManager.COMMONPARAMS, userId, loginToken)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BaseConfBean>>(mContext, showLoading) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The base observer's own subscription handling runs first, with the
                        // loading flag passed in its constructor, before the handle is stored.
                        super.onSubscribe(d);
                        // Keeping the handle in the shared container lets the owner dispose of
                        // pending requests together; without it this call could not be cancelled
                        // from outside.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse<BaseConfBean> baseConfBeanBaseResponse) {
                        // A transport-level success can still carry a failure: any ret other than
                        // 200, e.g. 401 or 500, is treated as an error and the data is not passed
                        // on.
                        if (baseConfBeanBaseResponse.getRet() != 200) {
                            // The error is routed through this observer's own onError, so a
                            // server-side failure gets the same login check, logging and callback
                            // as a network failure.
                            onError(new ApiException(baseConfBeanBaseResponse.getRet(), baseConfBeanBaseResponse.getMsg()));
                            return;
                        }
                        // Only reached when ret is exactly 200; the callback receives the
                        // unwrapped data part of the response, not the wrapper with ret and msg.
                        getBaseConfCallBack.onSuccess(baseConfBeanBaseResponse.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        // The error code and message are checked for an expired login before the
                        // caller hears of the failure, so any session handling in BaseErrorResult
                        // happens first.
                        BaseErrorResult.checkLoginExpired(e.getCode(), e.getMessage(), mContext);
                        LogUtils.e("NetworkRequest", e.getMessage());
                        // The callback's onError is the only signal the caller gets for a failure;
                        // onSuccess is not called afterwards for this request.
                        getBaseConfCallBack.onError(e);
                    }
                });
    }




    /**
     * GPT回复消息
     * @param mContext
     * @param message
     * @param sessionId
     * @param gptBeanRxNetCallback
     * @param isShowLoading
     */
    public void gptSendMessage(Context mContext, String message, String sessionId, final RxNetCallback<GPTResponseBean> gptBeanRxNetCallback, boolean... isShowLoading) {
        // Loading defaults to false here too, so a chat message is sent silently unless the caller
        // passes true.
        boolean showLoading = false;
        if (isShowLoading != null && isShowLoading.length > 0) {
            showLoading = isShowLoading[0];
        }
        // Credentials are read again on every send, so a login or logout between two messages is
        // reflected in the next request.
        String loginToken = (String) SPUtils.get(BaseApplication.mContext, "LOCAL_LOGIN_TOKEN", "");
        String userId =  (SPUtils.get(BaseApplication.mContext, "LOCAL_USER_ID", 0)) + "";


        // This overload carries a session id into the request bean, which the other overload
        // leaves out; the bean is sent whole as the request body instead of as separate
        // parameters.
        GPTSendMessageBean sendMessageBean = new GPTSendMessageBean("App.Apps.SendMessage", userId, loginToken, message, sessionId);
        // Both chat overloads use the same service method and response type, so their results
        // reach the callback in the same GPTResponseBean form.
        NetworkRequest.getEncryNetService(mContext, RequestNetService.class, "https://api.service-host.example/")
                .gptSendMessage(sendMessageBean)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<GPTResponseBean>>(mContext, showLoading) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse<GPTResponseBean> gptBeanBaseResponse) {
                        // A reply with ret other than 200 never reaches the chat callback as data;
                        // the caller sees it only as an ApiException carrying that ret and
                        // message.
                        if (gptBeanBaseResponse.getRet() != 200) {
                            onError(new ApiException(gptBeanBaseResponse.getRet(), gptBeanBaseResponse.getMsg()));
                            return;
                        }
                        gptBeanRxNetCallback.onSuccess(gptBeanBaseResponse.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        // An expired-login code from the chat endpoint is handled here the same
                        // way as from any other endpoint in this class.
                        BaseErrorResult.checkLoginExpired(e.getCode(), e.getMessage(), mContext);
                        LogUtils.e("NetworkRequest", e.getMessage());
                        gptBeanRxNetCallback.onError(e);
                    }
                });
    }




    /**
     * GPT发送消息
     * @param mContext
     * @param message
     * @param gptBeanRxNetCallback
     * @param isShowLoading
     */
    public void gptSendMessage(Context mContext, String message, final RxNetCallback<GPTResponseBean> gptBeanRxNetCallback, boolean... isShowLoading) {
        // Same optional loading flag as the session overload; callers that omit it get no loading
        // indicator.
        boolean showLoading = false;
        if (isShowLoading != null && isShowLoading.length > 0) {
            showLoading = isShowLoading[0];
        }
        String loginToken = (String) SPUtils.get(BaseApplication.mContext, "LOCAL_LOGIN_TOKEN", "");
        String userId =  (SPUtils.get(BaseApplication.mContext, "LOCAL_USER_ID", 0)) + "";


        // Built with the four-argument bean constructor, so no session id is sent; which
        // conversation the server uses then is decided by the server.
        GPTSendMessageBean sendMessageBean = new GPTSendMessageBean("App.Apps.SendMessage", userId, loginToken, message);
        // Apart from the bean, this pipeline matches the session overload step for step, so a
        // change to one should normally be made in both.
        NetworkRequest.getEncryNetService(mContext, RequestNetService.class, "https://api.service-host.example/")
                .gptSendMessage(sendMessageBean)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<GPTResponseBean>>(mContext, showLoading) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse<GPTResponseBean> gptBeanBaseResponse) {
                        if (gptBeanBaseResponse.getRet() != 200) {
                            onError(new ApiException(gptBeanBaseResponse.getRet(), gptBeanBaseResponse.getMsg()));
                            return;
                        }
                        gptBeanRxNetCallback.onSuccess(gptBeanBaseResponse.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        BaseErrorResult.checkLoginExpired(e.getCode(), e.getMessage(), mContext);
                        LogUtils.e("NetworkRequest", e.getMessage());
                        gptBeanRxNetCallback.onError(e);
                    }
                });
    }



    /**
     * 获取轮播图
     * @param mContext
     * @param slideType
     * @param getSlideListRxNetCallback
     * @param isShowLoading
     */
    public void getSlideList(Context mContext, String slideType, final RxNetCallback<SlideDataBean> getSlideListRxNetCallback, boolean... isShowLoading) {
        // The loading flag is read first, before any stored values, matching every other method
        // here.
        boolean showLoading = false;
        if (isShowLoading != null && isShowLoading.length > 0) {
            showLoading = isShowLoading[0];
        }
        String loginToken = (String) SPUtils.get(BaseApplication.mContext, "LOCAL_LOGIN_TOKEN", "");
        String userId =  (SPUtils.get(BaseApplication.mContext, "LOCAL_USER_ID", 0)) + "";
        // The only request here built with getNetService instead of getEncryNetService, so its
        // traffic goes through the plain service while the others use the encrypted one.
        NetworkRequest.getNetService(mContext, RequestNetService.class, "https://api.service-host.example/")
                .getSlideList("App.Apps.GetSlideList", ApiManager.COMMONPARAMS, slideType, userId, loginToken)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<SlideDataBean>>(mContext, showLoading) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse<SlideDataBean> slideDataBean) {
                        // A non-200 ret yields an ApiException, so the callback never receives
                        // slide data from a failed response.
                        if (slideDataBean.getRet() != 200) {
                            onError(new ApiException(slideDataBean.getRet(), slideDataBean.getMsg()));
                            return;
                        }
                        getSlideListRxNetCallback.onSuccess(slideDataBean.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        BaseErrorResult.checkLoginExpired(e.getCode(), e.getMessage(), mContext);
                        LogUtils.e("NetworkRequest", e.getMessage());
                        getSlideListRxNetCallback.onError(e);
                    }
                });
    }



    /**
     * 获取各功能的已使用次数
     * @param mContext
     * @param getBaseConfCallBack
     * @param isShowLoading
     */
    public void getFunctionUseTimes(Context mContext, final RxNetCallback<FunUseTimesBean> getBaseConfCallBack, boolean... isShowLoading) {
        // Optional loading flag, false unless the first extra argument is true.
        boolean showLoading = false;
        if (isShowLoading != null && isShowLoading.length > 0) {
            showLoading = isShowLoading[0];
        }
        String loginToken = (String) SPUtils.get(BaseApplication.mContext, "LOCAL_LOGIN_TOKEN", "");
        String userId =  (SPUtils.get(BaseApplication.mContext, "LOCAL_USER_ID", 0)) + "";
        // Sends only the action name, common parameters and credentials; the per-function counts
        // come back in one FunUseTimesBean.
        NetworkRequest.getEncryNetService(mContext, RequestNetService.class, "https://api.service-host.example/")
                .getFunctionUseTimes("App.Apps.GetFunctionUseTimes", ApiManager.COMMONPARAMS, userId, loginToken)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<FunUseTimesBean>>(mContext, showLoading) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse<FunUseTimesBean> baseConfBeanBaseResponse) {
                        // ret is checked before the counts are used, so the caller never sees
                        // counts from a failed reply.
                        if (baseConfBeanBaseResponse.getRet() != 200) {
                            onError(new ApiException(baseConfBeanBaseResponse.getRet(), baseConfBeanBaseResponse.getMsg()));
                            return;
                        }
                        getBaseConfCallBack.onSuccess(baseConfBeanBaseResponse.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Login expiry is checked here too, so a stale token found while loading
                        // counts is handled before the callback runs.
                        BaseErrorResult.checkLoginExpired(e.getCode(), e.getMessage(), mContext);
                        LogUtils.e("NetworkRequest", e.getMessage());
                        getBaseConfCallBack.onError(e);
                    }
                });
    }






    /**
     * 同步功能使用记录
     * @param mContext
     * @param funName
     * @param funUseRecordCallBack
     * @param isShowLoading
     */
    public void synFunctionUseRecord(Context mContext, String funName, final RxNetCallback<SysFunUseBean> funUseRecordCallBack, boolean... isShowLoading) {
        // Loading stays hidden by default, which suits a background sync fired after a feature is
        // used.
        boolean showLoading = false;
        if (isShowLoading != null && isShowLoading.length > 0) {
            showLoading = isShowLoading[0];
        }
        String loginToken = (String) SPUtils.get(BaseApplication.mContext, "LOCAL_LOGIN_TOKEN", "");
        String userId =  (SPUtils.get(BaseApplication.mContext, "LOCAL_USER_ID", 0)) + "";
        // The function name is passed last, after user id and token, and is not checked here;
        // whatever string the caller gives is sent.
        NetworkRequest.getEncryNetService(mContext, RequestNetService.class, "https://api.service-host.example/")
                .synFunctionUseRecord("App.Apps.SynFunctionUseRecord", ApiManager.COMMONPARAMS, userId, loginToken, funName)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<SysFunUseBean>>(mContext, showLoading) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse<SysFunUseBean> funUseBeanBaseResponse) {
                        // A rejected sync arrives as an error, so callers that ignore onError will
                        // not notice a record that failed to sync.
                        if (funUseBeanBaseResponse.getRet() != 200) {
                            onError(new ApiException(funUseBeanBaseResponse.getRet(), funUseBeanBaseResponse.getMsg()));
                            return;
                        }
                        funUseRecordCallBack.onSuccess(funUseBeanBaseResponse.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        BaseErrorResult.checkLoginExpired(e.getCode(), e.getMessage(), mContext);
                        LogUtils.e("NetworkRequest", e.getMessage());
                        funUseRecordCallBack.onError(e);
                    }
                });
    }



    /**
     * 解析链接
     * @param mContext
     * @param analysisUrl
     * @param parseUrlRxNetCallback
     * @param isShowLoading
     */
    public void parseUrl(Context mContext, String analysisUrl, final RxNetCallback<ParseUrlBean> parseUrlRxNetCallback, boolean... isShowLoading) {
        // Only the loading flag is prepared; this request reads no stored credentials.
        boolean showLoading = false;
        if (isShowLoading != null && isShowLoading.length > 0) {
            showLoading = isShowLoading[0];
        }
        // Sends just the link with the common parameters, so it works the same whether or not a
        // user is logged in.
        NetworkRequest.getEncryNetService(mContext, RequestNetService.class, "https://api.service-host.example/")
                .parseUrl("App.Apps.ParseUrl", ApiManager.COMMONPARAMS, analysisUrl)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ParseUrlBean>>(mContext, showLoading) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse<ParseUrlBean> parseUrlBean) {
                        // The parsed result is passed on only for ret 200; any other ret goes to
                        // the error path with the server's message.
                        if (parseUrlBean.getRet() != 200) {
                            onError(new ApiException(parseUrlBean.getRet(), parseUrlBean.getMsg()));
                            return;
                        }
                        parseUrlRxNetCallback.onSuccess(parseUrlBean.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Even though no token is sent, an error code from this endpoint still
                        // goes through the login-expiry check.
                        BaseErrorResult.checkLoginExpired(e.getCode(), e.getMessage(), mContext);
                        LogUtils.e("NetworkRequest", e.getMessage());
                        parseUrlRxNetCallback.onError(e);
                    }
                });
    }



    /**
     * 解析原链接
     * @param mContext
     * @param analysisUrl
     * @param parseUrlRxNetCallback
     * @param isShowLoading
     */
    public void parseForUrl(Context mContext, String analysisUrl, final RxNetCallback<ParseUrlBean> parseUrlRxNetCallback, boolean... isShowLoading) {
        // Unlike parseUrl, this variant reads and sends the stored user id and token.
        boolean showLoading = false;
        if (isShowLoading != null && isShowLoading.length > 0) {
            showLoading = isShowLoading[0];
        }
        String loginToken = (String) SPUtils.get(BaseApplication.mContext, "LOCAL_LOGIN_TOKEN", "");
        String userId =  (SPUtils.get(BaseApplication.mContext, "LOCAL_USER_ID", 0)) + "";
        // The fixed "1" sits between the link and the user id in the call; it is the same on every
        // request from this method.
        NetworkRequest.getEncryNetService(mContext, RequestNetService.class, "https://api.service-host.example/")
                .parseForUrl("App.Apps.ParseForUrl", ApiManager.COMMONPARAMS, analysisUrl, "1", userId, loginToken)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ParseUrlBean>>(mContext, showLoading) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse<ParseUrlBean> parseUrlBean) {
                        // Same ret rule as the other requests: only 200 counts as success.
                        if (parseUrlBean.getRet() != 200) {
                            onError(new ApiException(parseUrlBean.getRet(), parseUrlBean.getMsg()));
                            return;
                        }
                        parseUrlRxNetCallback.onSuccess(parseUrlBean.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        BaseErrorResult.checkLoginExpired(e.getCode(), e.getMessage(), mContext);
                        LogUtils.e("NetworkRequest", e.getMessage());
                        parseUrlRxNetCallback.onError(e);
                    }
                });
    }








    /**
     * 创建识别任务
     * @param mContext
     * @param voiceUrl
     * @param params
     * @param creatTaskRxNetCallback
     * @param isShowLoading
     */
    public void creatRecTask(Context mContext, String voiceUrl, Map<String, String> params, final RxNetCallback<CreateTaskBean> creatTaskRxNetCallback, boolean... isShowLoading) {
        // Loading flag handling is the same as elsewhere; false unless the caller passes true.
        boolean showLoading = false;
        if (isShowLoading != null && isShowLoading.length > 0) {
            showLoading = isShowLoading[0];
        }
        String loginToken = (String) SPUtils.get(BaseApplication.mContext, "LOCAL_LOGIN_TOKEN", "");
        String userId =  (SPUtils.get(BaseApplication.mContext, "LOCAL_USER_ID", 0)) + "";
        // The caller's map is changed in place, so it must accept put; passing null or an
        // unmodifiable map fails here before any request is made.
        params.put("user_id",  userId);
        // Putting these keys overwrites any user_id or token the caller already placed in the map,
        // so the stored values always win.
        params.put("token",  loginToken);
        // Also fixed into the caller's map, overwriting any ResTextFormat value the caller set,
        // and left in the map after the call.
        params.put("ResTextFormat", "3");
        // The voice URL travels as its own argument while the map carries the other fields, so
        // both reach the server in one call.
        NetworkRequest.getEncryNetService(mContext, RequestNetService.class, "https://api.service-host.example/")
                .creatRecTask("App.Apps.CreatRecTask", ApiManager.COMMONPARAMS, voiceUrl, params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<CreateTaskBean>>(mContext, showLoading) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse<CreateTaskBean> createTaskBeanBaseResponse) {
                        // A task that the server refuses to create arrives as an ApiException, not
                        // as a CreateTaskBean with empty fields.
                        if (createTaskBeanBaseResponse.getRet() != 200) {
                            onError(new ApiException(createTaskBeanBaseResponse.getRet(), createTaskBeanBaseResponse.getMsg()));
                            return;
                        }
                        creatTaskRxNetCallback.onSuccess(createTaskBeanBaseResponse.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        BaseErrorResult.checkLoginExpired(e.getCode(), e.getMessage(), mContext);
                        LogUtils.e("NetworkRequest", e.getMessage());
                        creatTaskRxNetCallback.onError(e);
                    }
                });
    }




    /**
     * 查询识别任务状态
     * @param mContext
     * @param taskId
     * @param describeTaskStatusBeanRxNetCallback
     * @param isShowLoading
     */
    public void describeTaskStatus(Context mContext, String taskId, final RxNetCallback<DescribeTaskStatusBean> describeTaskStatusBeanRxNetCallback, boolean... isShowLoading) {
        // Optional loading flag, read the same way as in creatRecTask.
        boolean showLoading = false;
        if (isShowLoading != null && isShowLoading.length > 0) {
            showLoading = isShowLoading[0];
        }
        String loginToken = (String) SPUtils.get(BaseApplication.mContext, "LOCAL_LOGIN_TOKEN", "");
        String userId =  (SPUtils.get(BaseApplication.mContext, "LOCAL_USER_ID", 0)) + "";
        // A fresh map is built here instead of taking one from the caller, so nothing outside this
        // method is changed.
        Map<String, String> params = new HashMap<>();
        params.put("user_id",  userId);
        params.put("token",  loginToken);
        // The task id is sent under the key taskid; a null taskId is put into the map as is.
        params.put("taskid",  taskId);
        // Each call asks about the task once; any repeated polling must be done by the caller,
        // typically with the task id from creatRecTask.
        NetworkRequest.getEncryNetService(mContext, RequestNetService.class, "https://api.service-host.example/")
                .describeTaskStatus("App.Apps.DescribeTaskStatus", ApiManager.COMMONPARAMS, params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<DescribeTaskStatusBean>>(mContext, showLoading) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse<DescribeTaskStatusBean> describeTaskStatusBeanBaseResponse) {
                        // A non-200 ret ends this status query with an error instead of passing a
                        // status to the caller.
                        if (describeTaskStatusBeanBaseResponse.getRet() != 200) {
                            onError(new ApiException(describeTaskStatusBeanBaseResponse.getRet(), describeTaskStatusBeanBaseResponse.getMsg()));
                            return;
                        }
                        describeTaskStatusBeanRxNetCallback.onSuccess(describeTaskStatusBeanBaseResponse.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        BaseErrorResult.checkLoginExpired(e.getCode(), e.getMessage(), mContext);
                        LogUtils.e("NetworkRequest", e.getMessage());
                        describeTaskStatusBeanRxNetCallback.onError(e);
                    }
                });
    }






    /**
     * 同步使用时长
     * @param mContext
     * @param realStartTime
     * @param realEndTime
     * @param timerDataBeanRxNetCallback
     * @param isShowLoading
     */
    public void synTaskTime(Context mContext, String realStartTime, String realEndTime, final RxNetCallback<SysFunUseBean> timerDataBeanRxNetCallback, boolean... isShowLoading) {
        // Loading stays off unless requested, since usage time is usually synced in the
        // background.
        boolean showLoading = false;
        if (isShowLoading != null && isShowLoading.length > 0) {
            showLoading = isShowLoading[0];
        }
        String loginToken = (String) SPUtils.get(BaseApplication.mContext, "LOCAL_LOGIN_TOKEN", "");
        String userId =  (SPUtils.get(BaseApplication.mContext, "LOCAL_USER_ID", 0)) + "";

        // The start and end times are sent as the strings the caller gives, without parsing or
        // checking their order, e.g. an end before the start is passed on unchanged.
        NetworkRequest.getEncryNetService(mContext, RequestNetService.class, "https://api.service-host.example/")
                .synUserTime("App.Apps.SynUserTime", ApiManager.COMMONPARAMS, userId, loginToken, realStartTime, realEndTime)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<SysFunUseBean>>(mContext, showLoading) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse<SysFunUseBean> sysFunUseBeanBaseResponse) {
                        // The server's reply reuses SysFunUseBean, the same type as the
                        // function-use sync, and follows the same ret rule.
                        if (sysFunUseBeanBaseResponse.getRet() != 200) {
                            onError(new ApiException(sysFunUseBeanBaseResponse.getRet(), sysFunUseBeanBaseResponse.getMsg()));
                            return;
                        }
                        timerDataBeanRxNetCallback.onSuccess(sysFunUseBeanBaseResponse.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        BaseErrorResult.checkLoginExpired(e.getCode(), e.getMessage(), mContext);
                        LogUtils.e("NetworkRequest", e.getMessage());
                        timerDataBeanRxNetCallback.onError(e);
                    }
                });
    }





    /**
     * 获取功能使用权限
     * @param mContext
     * @param funName
     * @param funUseAuthBeanRxNetCallback
     * @param isShowLoading
     */
    public void getFunUseAuth(Context mContext, String funName, final RxNetCallback<FunUseAuthBean> funUseAuthBeanRxNetCallback, boolean... isShowLoading) {
        // Optional loading flag; a permission check before opening a feature may want it true so
        // the user sees progress.
        boolean showLoading = false;
        if (isShowLoading != null && isShowLoading.length > 0) {
            showLoading = isShowLoading[0];
        }
        String loginToken = (String) SPUtils.get(BaseApplication.mContext, "LOCAL_LOGIN_TOKEN", "");
        String userId =  (SPUtils.get(BaseApplication.mContext, "LOCAL_USER_ID", 0)) + "";

        // The function name is sent with the credentials, so the answer applies to the user stored
        // on this device.
        NetworkRequest.getEncryNetService(mContext, RequestNetService.class, "https://api.service-host.example/")
                .getFunUseAuth("App.Apps.GetFunctionUseAuth", ApiManager.COMMONPARAMS, userId, loginToken, funName)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<FunUseAuthBean>>(mContext, showLoading) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse<FunUseAuthBean> funUseAuthBeanBaseResponse) {
                        // A refused or failed check comes back as an ApiException, so callers
                        // should treat onError as "not allowed or unknown", not only as a network
                        // problem.
                        if (funUseAuthBeanBaseResponse.getRet() != 200) {
                            onError(new ApiException(funUseAuthBeanBaseResponse.getRet(), funUseAuthBeanBaseResponse.getMsg()));
                            return;
                        }
                        funUseAuthBeanRxNetCallback.onSuccess(funUseAuthBeanBaseResponse.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        // An expired login is handled before the permission result is reported,
                        // matching every other request in this class.
                        BaseErrorResult.checkLoginExpired(e.getCode(), e.getMessage(), mContext);
                        LogUtils.e("NetworkRequest", e.getMessage());
                        funUseAuthBeanRxNetCallback.onError(e);
                    }
                });
    }




    /**
     * 文件上传
     * @param mContext
     * @param docxMultipart
     * @param fileUploadBeanRxNetCallback
     * @param isShowLoading
     */
    public void docxFileUpload(Context mContext, MultipartBody.Part docxMultipart, final RxNetCallback<FileUploadBean> fileUploadBeanRxNetCallback, boolean... isShowLoading) {
        // Only the loading flag is prepared; no stored credentials are added to the upload.
        boolean showLoading = false;
        if (isShowLoading != null && isShowLoading.length > 0) {
            showLoading = isShowLoading[0];
        }
        // The multipart part is built by the caller and sent as is with the action name and common
        // parameters; this method does not inspect the file.
        NetworkRequest.getEncryNetService(mContext, RequestNetService.class, "https://api.service-host.example/")
                .docxUpload("App.Apps.DocsUpload", ApiManager.COMMONPARAMS, docxMultipart)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<FileUploadBean>>(mContext, showLoading) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse<FileUploadBean> fileUploadBean) {
                        // An upload is treated as successful only when ret is 200, whatever the
                        // HTTP status was.
                        if (fileUploadBean.getRet() != 200) {
                            onError(new ApiException(fileUploadBean.getRet(), fileUploadBean.getMsg()));
                            return;
                        }
                        // On success the callback receives the FileUploadBean from the response
                        // data, the only output of this method.
                        fileUploadBeanRxNetCallback.onSuccess(fileUploadBean.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Upload failures go through the same login check, logging under the
                        // NetworkRequest tag and callback as every other request here.
                        BaseErrorResult.checkLoginExpired(e.getCode(), e.getMessage(), mContext);
                        LogUtils.e("NetworkRequest", e.getMessage());
                        fileUploadBeanRxNetCallback.onError(e);
                    }
                });
    }

}
