/*
 * Sends folder requests to one scripts host and delivers each result to a caller's RxNetCallback.
 * The public methods pick a service name and read the stored user id and token from SPUtils. They
 * build the Retrofit call and pass it to subscribe. subscribe turns a ret 200 envelope into
 * onSuccess with its data. Any other ret becomes an ApiException, which first passes the
 * login-expiry check and is then logged before reaching the callback's onError.
 */
package com.dorlano.autumntale.net.Requst;

import android.content.Context;

import com.dorlano.autumntale.base.BaseApplication;
import com.dorlano.autumntale.data.model.response.CommonDataBean;
import com.dorlano.autumntale.data.model.response.DirListDataBean;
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

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Wraps the folder endpoints on the scripts server, with the stored login, in the pattern of the
 * other DAOs: the request runs on the io scheduler and the callback on the main thread.
 */
public class DirRequestDao extends BaseRequestDao {
    /**
     * Every request from this DAO goes to this base URL, whatever the other DAOs use.
     */
    private static final String HOST = "https://api.lines-service.example/";

    /**
     * Created lazily by getInstance and then kept for the life of the process.
     */
    private static DirRequestDao dao;

    /**
     * The shared instance, created on first use.
     */
    public static DirRequestDao getInstance() {
        if (dao == null) {
            dao = new DirRequestDao();
        }
        return dao;
    }

    /**
     * 获取文件夹列表: one page (params page, rows) of the user's folders.
     */
    public void getDirList(Context mContext, Map<String, String> params, final RxNetCallback<DirListDataBean> callback,
                           boolean... isShowLoading) {
        // The first argument is the server-side service name, sent as the s query parameter.
        // COMMONPARAMS is added as the shared query map.
        subscribe(service(mContext).getDirList("App.Directory.GetDirectoryList", ApiManager.COMMONPARAMS,
                userId(), token(), params), mContext, callback, isShowLoading);
    }

    /**
     * 新建/重命名文件夹: ADD makes a folder named dirName; UPDATE renames the folder params "id".
     */
    public void editDir(Context mContext, ApiManager.EDIT_TYPE type, String dirName, Map<String, String> params,
                        final RxNetCallback<CommonDataBean> callback, boolean... isShowLoading) {
        // Any type other than ADD selects UpdateDirectory, so the caller must put the folder id in
        // params when renaming.
        String s = type == ApiManager.EDIT_TYPE.ADD ? "App.Directory.AddDirectory" : "App.Directory.UpdateDirectory";
        subscribe(service(mContext).editDir(s, ApiManager.COMMONPARAMS, userId(), token(), dirName, params),
                mContext, callback, isShowLoading);
    }

    /**
     * The encrypting service on the scripts server.
     */
    private RequestNetService service(Context context) {
        return NetworkRequest.getEncryNetService(context, RequestNetService.class, HOST);
    }

    /**
     * The stored user id, "0" when logged out.
     */
    private String userId() {
        // The stored value defaults to the number 0, and concatenating with "" turns it into a
        // string, e.g. 0 becomes "0" and 123 becomes "123".
        return SPUtils.get(BaseApplication.mContext, "LOCAL_USER_ID", 0) + "";
    }

    /**
     * The stored login token, "" when logged out.
     */
    private String token() {
        // The cast assumes the stored value is a String. The default "" means a logged-out user
        // sends an empty token.
        return (String) SPUtils.get(BaseApplication.mContext, "LOCAL_LOGIN_TOKEN", "");
    }

    /**
     * Runs the request and hands callback the data of a ret 200 reply, else an ApiException after
     * the login-expiry check.
     */
    private <T> void subscribe(Observable<BaseResponse<T>> observable, final Context mContext,
                               final RxNetCallback<T> callback, boolean... isShowLoading) {
        // The varargs flag is optional. Only the first element counts, and a missing, empty or
        // null array means no loading indicator.
        boolean show = isShowLoading != null && isShowLoading.length > 0 && isShowLoading[0];
        // The request runs on the io scheduler and the results arrive on the main thread. That is
        // why the callback may update views directly.
        observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<T>>(mContext, show) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Adds the subscription to the disposables collection inherited from
                        // BaseRequestDao, so it is tracked with the other requests.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse<T> result) {
                        // A served HTTP call can still carry an error ret. For example, ret 401 is
                        // routed to onError as ApiException(401, msg) instead of reaching
                        // onSuccess.
                        if (result.getRet() != 200) {
                            onError(new ApiException(result.getRet(), result.getMsg()));
                        } else {
                            // getData may be null for a ret 200 reply without data, and it is
                            // passed on as is.
                            callback.onSuccess(result.getData());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // The login check comes first, so a 401 has already cleared the stored
                        // login before the caller's onError runs.
                        BaseErrorResult.checkLoginExpired(e.getCode(), e.getMessage(), mContext);
                        LogUtils.e("NetworkRequest", e.getMessage());
                        callback.onError(e);
                    }
                });
    }
}
