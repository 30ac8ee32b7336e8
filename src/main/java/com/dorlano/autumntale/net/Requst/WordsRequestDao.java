/*
 * Sends the app's lines and directory requests to one remote API and hands each parsed result back
 * through an RxNetCallback. Every public method follows the same path: read the optional loading
 * flag, load the stored login token and user id, build a RequestNetService for the fixed base
 * address, pick a server method name, subscribe on the io scheduler and deliver on the Android
 * main thread. Each anonymous BaseObserver turns a response whose ret is not 200 into an
 * ApiException, so server rejections and transport failures reach the caller through the same
 * onError path. All subscriptions are added to the inherited disposables container that every
 * request started by this dao shares.
 */
package com.dorlano.autumntale.net.Requst;

import android.content.Context;

import com.dorlano.autumntale.base.BaseApplication;
import com.dorlano.autumntale.data.model.request.CreateWordsBean;
import com.dorlano.autumntale.data.model.response.CommonDataBean;
import com.dorlano.autumntale.data.model.response.SaveDataBean;
import com.dorlano.autumntale.data.model.response.WordsLinesDataBean;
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

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * Keeps no request state of its own beyond the singleton reference; each call builds its own
 * service, observer and subscription.
 */
public class WordsRequestDao extends BaseRequestDao {
  /**
   * Filled on the first getInstance call and reused afterwards, so every caller going through
   * getInstance shares one disposables container.
   */
  private static WordsRequestDao dao;

  /**
   * Creates the instance on the first call and returns that same instance on every later call.
   */
  public static WordsRequestDao getInstance() {
    if (dao == null) {
      dao = new WordsRequestDao();
    }
    return dao;
  }

  /**
   * 获取台词列表数据
   */
  public void getLinesList(final Context mContext, Map<String, String> params, final RxNetCallback<WordsLinesDataBean> callback,
                           boolean... isShowLoading) {
    // Only the first element of the varargs counts: a call with no flag, e.g. getLinesList(ctx,
    // params, cb), leaves showLoading false, and any extra flags are ignored. The value is handed
    // to BaseObserver.
    final boolean showLoading = isShowLoading != null && isShowLoading.length > 0 ? isShowLoading[0] : false;
    // Read at call time with an empty-string default, so the token stored by the latest login is
    // what the next request sends.
    final String token = (String) SPUtils.get(BaseApplication.mContext, "LOCAL_LOGIN_TOKEN", "");
    // SPUtils returns an Object, and concatenating it with an empty string makes the String the
    // service expects; with nothing stored the default 0 is sent as "0".
    final String userId = SPUtils.get(BaseApplication.mContext, "LOCAL_USER_ID", 0) + "";

    // Every method builds a fresh service for the same base address rather than caching one
    // between calls.
    RequestNetService request = NetworkRequest.getEncryNetService(mContext, RequestNetService.class, "https://api.lines-service.example/");
    // The first argument selects the server-side method, followed by the shared
    // ApiManager.COMMONPARAMS, the user id, the token and the caller's query map.
    Observable<BaseResponse<WordsLinesDataBean>> observable = request.getLinesList("App.Copywriter.GetDataList", ApiManager.COMMONPARAMS, userId, token, params);
    Observer observer = new BaseObserver<BaseResponse<WordsLinesDataBean>>(mContext, showLoading) {
      @Override
      public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        // super runs first, then the Disposable is kept in the dao's disposables so this request
        // can be disposed together with the others it started.
        WordsRequestDao.this.disposables.add(d);
      }

      @Override
      public void onNext(BaseResponse<WordsLinesDataBean> result) {
        // A response that arrives normally can still be a server rejection: any ret other than
        // 200, e.g. ret 500 with msg "x", is rewrapped as ApiException(500, "x") and sent through
        // this observer's own onError, so callback.onSuccess runs only for ret 200.
        if (result.getRet() != 200) {
          onError(new ApiException(result.getRet(), result.getMsg()));
        } else {
          callback.onSuccess(result.getData());
        }
      }

      @Override
      public void onError(ApiException e) {
        // Order matters here: the login-expiry check sees the code and message first, then the
        // error is logged under the NetworkRequest tag, and only after that does the caller's
        // onError run.
        BaseErrorResult.checkLoginExpired(e.getCode(), e.getMessage(), mContext);
        LogUtils.e("NetworkRequest", e.getMessage());
        callback.onError(e);
      }
    };
    // subscribeOn and unsubscribeOn keep the network work and its disposal on the io scheduler,
    // while observeOn moves onNext and onError, and therefore the callback, onto the Android main
    // thread so callers can update views directly.
    observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
  }

  /**
   * 添加， 编辑台词
   */
  public void editWordsPost(final Context mContext, ApiManager.EDIT_TYPE type, String body, Map<String, String> params, final RxNetCallback<SaveDataBean> callback,
                            boolean... isShowLoading) {
    final boolean showLoading = isShowLoading != null && isShowLoading.length > 0 ? isShowLoading[0] : false;

    // ADD maps to the save method and UPDATE to the update method; the empty initial value is
    // never sent because every other case returns.
    String url = "";
    switch (type) {
      case ADD:
        url = "App.Copywriter.SubmitSave";
        break;
      case UPDATE:
        url = "App.Copywriter.UpdateData";
        break;
      // Any other EDIT_TYPE returns without a request and without invoking the callback, so the
      // caller receives neither onSuccess nor onError; a null type throws NullPointerException at
      // the switch.
      default:
        return;
    }

    RequestNetService request = NetworkRequest.getEncryNetService(mContext, RequestNetService.class, "https://api.lines-service.example/");
    final String token = (String) SPUtils.get(BaseApplication.mContext, "LOCAL_LOGIN_TOKEN", "");
    String userId = SPUtils.get(BaseApplication.mContext, "LOCAL_USER_ID", 0) + "";
    // Unlike the form-style calls, this method wraps the method name, user id, token and raw body
    // in one CreateWordsBean that is passed to editWords as a single object.
    CreateWordsBean bean = new CreateWordsBean(url, userId, token, body);
    // Only the id entry of params is read; with a null map or no id entry the bean is sent without
    // an id, and any other keys in params are ignored here.
    if (params != null && params.get("id") != null) {
      bean.setId(params.get("id"));
    }
    Observable<BaseResponse<SaveDataBean>> responseObservable = request.editWords(bean);
    Observer observer = new BaseObserver<BaseResponse<SaveDataBean>>(mContext, showLoading) {
      @Override
      public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        WordsRequestDao.this.disposables.add(d);
      }

      @Override
      public void onNext(BaseResponse<SaveDataBean> result) {
        // Same ret check as getLinesList, but a success hands back a SaveDataBean instead of a
        // CommonDataBean.
        if (result.getRet() != 200) {
          onError(new ApiException(result.getRet(), result.getMsg()));
        } else {
          callback.onSuccess(result.getData());
        }
      }

      @Override
      public void onError(ApiException e) {
        BaseErrorResult.checkLoginExpired(e.getCode(), e.getMessage(), mContext);
        LogUtils.e("NetworkRequest", e.getMessage());
        callback.onError(e);
      }
    };
    // The call returns at once; the save result arrives later on the main thread.
    responseObservable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
  }


  /***
   * 添加，  编辑台词
   */
  public void editWords(final Context mContext, ApiManager.EDIT_TYPE type,
                        String wordId, String wordContent, Map<String, String> params, final RxNetCallback<CommonDataBean> callback,
                        boolean... isShowLoading) {
    final boolean showLoading = isShowLoading != null && isShowLoading.length > 0 ? isShowLoading[0] : false;

    // Same method-name choice as editWordsPost, so both overloads reach the same two server
    // methods.
    String url = "";
    switch (type) {
      case ADD:
        url = "App.Copywriter.SubmitSave";
        break;
      case UPDATE:
        url = "App.Copywriter.UpdateData";
        break;
      default:
        // Unknown types end the call silently, as in editWordsPost, leaving the callback
        // uninvoked.
        return;
    }

    RequestNetService request = NetworkRequest.getEncryNetService(mContext, RequestNetService.class, "https://api.lines-service.example/");

    final String token = (String) SPUtils.get(BaseApplication.mContext, "LOCAL_LOGIN_TOKEN", "");
    String userId = SPUtils.get(BaseApplication.mContext, "LOCAL_USER_ID", 0) + "";
    // This overload sends wordId and wordContent as separate arguments together with the caller's
    // params map, instead of a prepared body, and its result type is CommonDataBean.
    Observable<BaseResponse<CommonDataBean>> responseObservable = request.editWords(url, ApiManager.COMMONPARAMS, userId, token, wordId, wordContent, params);
    Observer observer = new BaseObserver<BaseResponse<CommonDataBean>>(mContext, showLoading) {
      @Override
      public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        WordsRequestDao.this.disposables.add(d);
      }

      @Override
      public void onNext(BaseResponse<CommonDataBean> result) {
        // Non-200 ret values are reported through onError exactly as in the other methods.
        if (result.getRet() != 200) {
          onError(new ApiException(result.getRet(), result.getMsg()));
        } else {
          callback.onSuccess(result.getData());
        }
      }

      @Override
      public void onError(ApiException e) {
        BaseErrorResult.checkLoginExpired(e.getCode(), e.getMessage(), mContext);
        LogUtils.e("NetworkRequest", e.getMessage());
        callback.onError(e);
      }
    };
    responseObservable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
  }


  /**
   * 新建文件/文件夹
   */
  public void insertDir(final Context mContext, String parent_id, String dir_name,
                        final RxNetCallback<CommonDataBean> callback, boolean... isShowLoading) {
    final boolean showLoading = isShowLoading != null && isShowLoading.length > 0 ? isShowLoading[0] : false;

    // Uses getNetService rather than the getEncryNetService used by getLinesList and the edit
    // calls, so this request is built by a different service factory; updateOrDeleteWordsList and
    // batchDeleteWords do the same.
    RequestNetService request = NetworkRequest.getNetService(mContext, RequestNetService.class, "https://api.lines-service.example/");
    final String token = (String) SPUtils.get(BaseApplication.mContext, "LOCAL_LOGIN_TOKEN", "");
    String userId = SPUtils.get(BaseApplication.mContext, "LOCAL_USER_ID", 0) + "";
    // parent_id and dir_name are passed on as given, with no null or empty check in this method.
    Observable<BaseResponse<CommonDataBean>> observable = request.insertDir("App.Directory.AddDirectory", ApiManager.COMMONPARAMS, userId, token, parent_id, dir_name);
    Observer observer = new BaseObserver<BaseResponse<CommonDataBean>>(mContext, showLoading) {
      @Override
      public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        WordsRequestDao.this.disposables.add(d);
      }

      @Override
      public void onNext(BaseResponse<CommonDataBean> result) {
        // A ret of 200 delivers the CommonDataBean; anything else goes to onError.
        if (result.getRet() != 200) {
          onError(new ApiException(result.getRet(), result.getMsg()));
        } else {
          callback.onSuccess(result.getData());
        }
      }

      @Override
      public void onError(ApiException e) {
        BaseErrorResult.checkLoginExpired(e.getCode(), e.getMessage(), mContext);
        LogUtils.e("NetworkRequest", e.getMessage());
        callback.onError(e);
      }
    };
    observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
  }

  /**
   * 删除文件/台词
   */
  public void deleteWordsOrDir(final Context mContext, ApiManager.DELETE_TYPE type,
                               String ids, final RxNetCallback<CommonDataBean> callback,
                               boolean... isShowLoading) {
    final boolean showLoading = isShowLoading != null && isShowLoading.length > 0 ? isShowLoading[0] : false;
    String url = "";
    // WORDS routes to the same remove method that batchDeleteWords and the empty-map branch of
    // updateOrDeleteWordsList use, DIR to the directory delete method.
    switch (type) {
      case WORDS:
        url = "App.Copywriter.RemoveData";
        break;
      case DIR:
        url = "App.Directory.DeleteDirectory";
        break;
      default:
        // Any other DELETE_TYPE returns without a request or a callback; a null type throws
        // NullPointerException at the switch.
        return;
    }
    RequestNetService request = NetworkRequest.getEncryNetService(mContext, RequestNetService.class, "https://api.lines-service.example/");
    final String token = (String) SPUtils.get(BaseApplication.mContext, "LOCAL_LOGIN_TOKEN", "");
    String userId = SPUtils.get(BaseApplication.mContext, "LOCAL_USER_ID", 0) + "";
    // ids is passed as one string exactly as the caller built it.
    Observable<BaseResponse<CommonDataBean>> observable = request.deleteWordsOrDir(url, ApiManager.COMMONPARAMS, userId, token, ids);
    Observer observer = new BaseObserver<BaseResponse<CommonDataBean>>(mContext, showLoading) {
      @Override
      public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        WordsRequestDao.this.disposables.add(d);
      }

      @Override
      public void onNext(BaseResponse<CommonDataBean> result) {
        if (result.getRet() != 200) {
          onError(new ApiException(result.getRet(), result.getMsg()));
        } else {
          callback.onSuccess(result.getData());
        }
      }

      @Override
      public void onError(ApiException e) {
        BaseErrorResult.checkLoginExpired(e.getCode(), e.getMessage(), mContext);
        LogUtils.e("NetworkRequest", e.getMessage());
        callback.onError(e);
      }
    };
    observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);

  }

  /**
   * 编辑文件/文件夹名称
   */
  public void updateWords(final Context mContext, String id, String dir_name, Map<String, String> params,
                          final RxNetCallback<CommonDataBean> callback, boolean... isShowLoading) {
    final boolean showLoading = isShowLoading != null && isShowLoading.length > 0 ? isShowLoading[0] : false;
    RequestNetService request = NetworkRequest.getEncryNetService(mContext, RequestNetService.class, "https://api.lines-service.example/");
    final String token = (String) SPUtils.get(BaseApplication.mContext, "LOCAL_LOGIN_TOKEN", "");
    String userId = SPUtils.get(BaseApplication.mContext, "LOCAL_USER_ID", 0) + "";
    // Always uses the update method name, the same one editWords picks for UPDATE, with id and
    // dir_name as separate fields plus the params map.
    Observable<BaseResponse<CommonDataBean>> observable = request.updateWords("App.Copywriter.UpdateData", ApiManager.COMMONPARAMS, userId, token, id,
            dir_name, params);
    Observer observer = new BaseObserver<BaseResponse<CommonDataBean>>(mContext, showLoading) {
      @Override
      public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        WordsRequestDao.this.disposables.add(d);
      }

      @Override
      public void onNext(BaseResponse<CommonDataBean> result) {
        // Only ret 200 reaches onSuccess; other values are rewrapped as ApiException.
        if (result.getRet() != 200) {
          onError(new ApiException(result.getRet(), result.getMsg()));
        } else {
          callback.onSuccess(result.getData());
        }
      }

      @Override
      public void onError(ApiException e) {
        BaseErrorResult.checkLoginExpired(e.getCode(), e.getMessage(), mContext);
        LogUtils.e("NetworkRequest", e.getMessage());
        callback.onError(e);
      }
    };
    observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);

  }

  /**
   * 批量删除台词/台词修改
   *
   * @param params    params为空 代表删除 否则代表修改
   */
  public void updateOrDeleteWordsList(final Context mContext, String ids, Map<String, String> params,
                         final RxNetCallback<CommonDataBean> callback, boolean... isShowLoading) {
    final boolean showLoading = isShowLoading != null && isShowLoading.length > 0 ? isShowLoading[0] : false;


    RequestNetService request = NetworkRequest.getNetService(mContext, RequestNetService.class, "https://api.lines-service.example/");
    final String token = (String) SPUtils.get(BaseApplication.mContext, "LOCAL_LOGIN_TOKEN", "");
    String userId = SPUtils.get(BaseApplication.mContext, "LOCAL_USER_ID", 0) + "";

    // The map size alone chooses the action: an empty map sends RemoveData for ids, while a map
    // with one or more entries sends BatchUpdateLines with ids and those entries. A null map
    // throws NullPointerException here, after the token and user id are read but before any
    // request is made.
    String method=params.size()==0?"App.Copywriter.RemoveData":"App.Copywriter.BatchUpdateLines";
    Observable<BaseResponse<CommonDataBean>> observable = request.wordsListInsertOrDelete(method, ApiManager.COMMONPARAMS, userId, token, ids, params);
    Observer observer = new BaseObserver<BaseResponse<CommonDataBean>>(mContext, showLoading) {
      @Override
      public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        WordsRequestDao.this.disposables.add(d);
      }

      @Override
      public void onNext(BaseResponse<CommonDataBean> result) {
        // Both branches share this ret check, so the caller cannot tell from the callback type
        // which action ran.
        if (result.getRet() != 200) {
          onError(new ApiException(result.getRet(), result.getMsg()));
        } else {
          callback.onSuccess(result.getData());
        }
      }

      @Override
      public void onError(ApiException e) {
        BaseErrorResult.checkLoginExpired(e.getCode(), e.getMessage(), mContext);
        LogUtils.e("NetworkRequest", e.getMessage());
        callback.onError(e);
      }
    };
    observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);

  }

  /**
   * 批量删除台词
   */
  public void batchDeleteWords(final Context mContext, String ids,
                               final RxNetCallback<CommonDataBean> callback, boolean... isShowLoading) {

    final boolean showLoading = isShowLoading != null && isShowLoading.length > 0 ? isShowLoading[0] : false;
    RequestNetService request = NetworkRequest.getNetService(mContext, RequestNetService.class, "https://api.lines-service.example/");
    final String token = (String) SPUtils.get(BaseApplication.mContext, "LOCAL_LOGIN_TOKEN", "");
    String userId = SPUtils.get(BaseApplication.mContext, "LOCAL_USER_ID", 0) + "";
    // Same server method as the empty-map branch of updateOrDeleteWordsList, but through the
    // service's batchDeleteWords with no params map.
    Observable<BaseResponse<CommonDataBean>> observable = request.batchDeleteWords("App.Copywriter.RemoveData", ApiManager.COMMONPARAMS, userId, token, ids);
    Observer observer = new BaseObserver<BaseResponse<CommonDataBean>>(mContext, showLoading) {
      @Override
      public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        WordsRequestDao.this.disposables.add(d);
      }

      @Override
      public void onNext(BaseResponse<CommonDataBean> result) {
        if (result.getRet() != 200) {
          onError(new ApiException(result.getRet(), result.getMsg()));
        } else {
          callback.onSuccess(result.getData());
        }
      }

      @Override
      public void onError(ApiException e) {
        BaseErrorResult.checkLoginExpired(e.getCode(), e.getMessage(), mContext);
        LogUtils.e("NetworkRequest", e.getMessage());
        callback.onError(e);
      }
    };
    // As in every method here, the call returns immediately and the outcome arrives later on the
    // main thread through callback.
    observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);

  }

}
