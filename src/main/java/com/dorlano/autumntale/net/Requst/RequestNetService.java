package com.dorlano.autumntale.net.Requst;

import com.dorlano.autumntale.data.model.request.CreateWordsBean;
import com.dorlano.autumntale.data.model.request.GPTSendMessageBean;
import com.dorlano.autumntale.data.model.request.ProfileBean;
import com.dorlano.autumntale.data.model.response.AliPayCreateOrderBean;
import com.dorlano.autumntale.data.model.response.BaseConfBean;
import com.dorlano.autumntale.data.model.response.BindMobileBean;
import com.dorlano.autumntale.data.model.response.CommonDataBean;
import com.dorlano.autumntale.data.model.response.CreateTaskBean;
import com.dorlano.autumntale.data.model.response.DescribeTaskStatusBean;
import com.dorlano.autumntale.data.model.response.DirListDataBean;
import com.dorlano.autumntale.data.model.response.FileUploadBean;
import com.dorlano.autumntale.data.model.response.FunUseAuthBean;
import com.dorlano.autumntale.data.model.response.FunUseTimesBean;
import com.dorlano.autumntale.data.model.response.GPTResponseBean;
import com.dorlano.autumntale.data.model.response.LoginResultDataBean;
import com.dorlano.autumntale.data.model.response.MemberMealDataBean;
import com.dorlano.autumntale.data.model.response.ParseUrlBean;
import com.dorlano.autumntale.data.model.response.SaveDataBean;
import com.dorlano.autumntale.data.model.response.SlideDataBean;
import com.dorlano.autumntale.data.model.response.SysFunUseBean;
import com.dorlano.autumntale.data.model.response.UserInfoBean;
import com.dorlano.autumntale.data.model.response.WordsLinesDataBean;
import com.dorlano.autumntale.data.model.response.WxPayCreateOrderBean;
import com.dorlano.autumntale.net.BaseResponse;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The app server's API. Every call names its service in s and goes to the server's root: a GET
 * with the common parameters and the call's own ones in the query, or a POST of a JSON bean
 * that holds s. The stored login travels as user_id and token.
 */
public interface RequestNetService {

    /**
     * App.Users.SendCode: texts a login code to mobile; type is the dialling code.
     */
    @GET("/")
    Observable<BaseResponse> sendVerifyCode(@Query("s") String s, @QueryMap Map<String, String> common,
                                            @Query("mobile") String mobile, @Query("type") String type);

    /**
     * App.Users.Login: logs in with params mobile, type and verify_code.
     */
    @GET("/")
    Observable<BaseResponse<LoginResultDataBean>> userLogin(@Query("s") String s, @QueryMap Map<String, String> common,
                                                            @QueryMap Map<String, Object> params);

    /**
     * App.Users.BindMobile: binds params mobile (checked with verify_code) to the user.
     */
    @GET("/")
    Observable<BaseResponse<BindMobileBean>> bindMobile(@Query("s") String s, @QueryMap Map<String, String> common,
                                                        @Query("user_id") String userId, @Query("token") String token,
                                                        @QueryMap Map<String, String> params);

    /**
     * App.Users.ActivationCode: redeems params code for the user.
     */
    @GET("/")
    Observable<BaseResponse<BindMobileBean>> activationCode(@Query("s") String s, @QueryMap Map<String, String> common,
                                                            @Query("user_id") String userId, @Query("token") String token,
                                                            @QueryMap Map<String, String> params);

    /**
     * App.Users.LoginByThird: logs in with a WeChat openid and the WeChat profile in params.
     */
    @GET("/")
    Observable<BaseResponse<LoginResultDataBean>> bindThridLogin(@Query("s") String s, @QueryMap Map<String, String> common,
                                                                 @Query("openid") String openid,
                                                                 @QueryMap Map<String, String> params);

    /**
     * App.Users.BindWechat: binds the WeChat account in params to the user in params.
     */
    @GET("/")
    Observable<BaseResponse<BindMobileBean>> bindThridWechat(@Query("s") String s, @QueryMap Map<String, String> common,
                                                             @QueryMap Map<String, String> params);

    /**
     * App.Users.Profile: the user's profile.
     */
    @POST("/")
    Observable<BaseResponse<UserInfoBean>> getUserInfo(@Body ProfileBean bean);

    /**
     * App.Users.CloseAccount: closes the user's account.
     */
    @GET("/")
    Observable<BaseResponse> cancelAccount(@Query("s") String s, @QueryMap Map<String, String> common,
                                           @Query("user_id") String userId, @Query("token") String token);

    /**
     * App.Apps.GetConfig: the app configuration.
     */
    @GET("/")
    Observable<BaseResponse<BaseConfBean>> getBaseConf(@Query("s") String s, @QueryMap Map<String, String> common,
                                                       @Query("user_id") String userId, @Query("token") String token);

    /**
     * App.Apps.SendMessage: the AI's answer to a message.
     */
    @POST("/")
    Observable<BaseResponse<GPTResponseBean>> gptSendMessage(@Body GPTSendMessageBean bean);

    /**
     * App.Apps.GetSlideList: the banners of one type.
     */
    @GET("/")
    Observable<BaseResponse<SlideDataBean>> getSlideList(@Query("s") String s, @QueryMap Map<String, String> common,
                                                         @Query("type") String slideType,
                                                         @Query("user_id") String userId, @Query("token") String token);

    /**
     * App.Apps.GetFunctionUseTimes: the tries left per function.
     */
    @GET("/")
    Observable<BaseResponse<FunUseTimesBean>> getFunctionUseTimes(@Query("s") String s, @QueryMap Map<String, String> common,
                                                                  @Query("user_id") String userId, @Query("token") String token);

    /**
     * App.Apps.SynFunctionUseRecord: records one try of the function tagName.
     */
    @GET("/")
    Observable<BaseResponse<SysFunUseBean>> synFunctionUseRecord(@Query("s") String s, @QueryMap Map<String, String> common,
                                                                 @Query("user_id") String userId, @Query("token") String token,
                                                                 @Query("tagName") String tagName);

    /**
     * App.Apps.ParseUrl: the media and text behind the first link in url.
     */
    @GET("/")
    Observable<BaseResponse<ParseUrlBean>> parseUrl(@Query("s") String s, @QueryMap Map<String, String> common,
                                                    @Query("url") String url);

    /**
     * App.Apps.ParseForUrl: as parseUrl, for the logged-in user.
     */
    @GET("/")
    Observable<BaseResponse<ParseUrlBean>> parseForUrl(@Query("s") String s, @QueryMap Map<String, String> common,
                                                       @Query("url") String url, @Query("type") String type,
                                                       @Query("user_id") String userId, @Query("token") String token);

    /**
     * App.Apps.CreatRecTask: starts speech recognition of the media behind url, with the engine
     * and login in params.
     */
    @GET("/")
    Observable<BaseResponse<CreateTaskBean>> creatRecTask(@Query("s") String s, @QueryMap Map<String, String> common,
                                                          @Query("url") String url, @QueryMap Map<String, String> params);

    /**
     * App.Apps.DescribeTaskStatus: the state of the task named by params taskid.
     */
    @GET("/")
    Observable<BaseResponse<DescribeTaskStatusBean>> describeTaskStatus(@Query("s") String s, @QueryMap Map<String, String> common,
                                                                        @QueryMap Map<String, String> params);

    /**
     * App.Apps.SynUserTime: records how long the user's task ran.
     */
    @GET("/")
    Observable<BaseResponse<SysFunUseBean>> synUserTime(@Query("s") String s, @QueryMap Map<String, String> common,
                                                        @Query("user_id") String userId, @Query("token") String token,
                                                        @Query("start_time") String startTime, @Query("end_time") String endTime);

    /**
     * App.Apps.GetFunctionUseAuth: whether the user may use the function funId now.
     */
    @GET("/")
    Observable<BaseResponse<FunUseAuthBean>> getFunUseAuth(@Query("s") String s, @QueryMap Map<String, String> common,
                                                           @Query("user_id") String userId, @Query("token") String token,
                                                           @Query("fun_id") String funId);

    /**
     * App.Apps.DocsUpload: the text of an uploaded Word document.
     */
    @Multipart
    @POST("/")
    Observable<BaseResponse<FileUploadBean>> docxUpload(@Query("s") String s, @QueryMap Map<String, String> common,
                                                        @Part MultipartBody.Part file);

    /**
     * App.Cashier.InitPoints: the membership plans on sale.
     */
    @GET("/")
    Observable<BaseResponse<MemberMealDataBean>> cashierMeal(@Query("s") String s, @QueryMap Map<String, String> common,
                                                             @Query("custom_str") String customStr,
                                                             @Query("user_id") String userId, @Query("token") String token);

    /**
     * App.Cashier.CreateThirdOrder: a WeChat Pay order for plan customStr.
     */
    @GET("/")
    Observable<BaseResponse<WxPayCreateOrderBean>> createPayOrder(@Query("s") String s, @QueryMap Map<String, String> common,
                                                                  @Query("user_id") String userId, @Query("token") String token,
                                                                  @Query("custom_str") String customStr, @Query("pay_sign") String paySign);

    /**
     * App.Cashier.CreateThirdOrder: an Alipay order for plan customStr.
     */
    @GET("/")
    Observable<BaseResponse<AliPayCreateOrderBean>> createAliPayOrder(@Query("s") String s, @QueryMap Map<String, String> common,
                                                                      @Query("user_id") String userId, @Query("token") String token,
                                                                      @Query("custom_str") String customStr, @Query("pay_sign") String paySign);

    /**
     * App.Copywriter.GetDataList: one page (params page, rows) of the user's scripts.
     */
    @GET("/")
    Observable<BaseResponse<WordsLinesDataBean>> getLinesList(@Query("s") String s, @QueryMap Map<String, String> common,
                                                              @Query("user_id") String userId, @Query("token") String token,
                                                              @QueryMap Map<String, String> params);

    /**
     * App.Copywriter.SubmitSave or UpdateData: saves the script in the bean.
     */
    @POST("/")
    Observable<BaseResponse<SaveDataBean>> editWords(@Body CreateWordsBean bean);

    /**
     * App.Copywriter.SubmitSave or UpdateData: saves content, as script id when id is given.
     */
    @GET("/")
    Observable<BaseResponse<CommonDataBean>> editWords(@Query("s") String s, @QueryMap Map<String, String> common,
                                                       @Query("user_id") String userId, @Query("token") String token,
                                                       @Query("id") String id, @Query("content") String content,
                                                       @QueryMap Map<String, String> params);

    /**
     * App.Directory.AddDirectory: a folder named dirName under parentId.
     */
    @GET("/")
    Observable<BaseResponse<CommonDataBean>> insertDir(@Query("s") String s, @QueryMap Map<String, String> common,
                                                       @Query("user_id") String userId, @Query("token") String token,
                                                       @Query("parent_id") String parentId, @Query("dir_name") String dirName);

    /**
     * App.Copywriter.RemoveData or App.Directory.DeleteDirectory: deletes ids.
     */
    @GET("/")
    Observable<BaseResponse<CommonDataBean>> deleteWordsOrDir(@Query("s") String s, @QueryMap Map<String, String> common,
                                                              @Query("user_id") String userId, @Query("token") String token,
                                                              @Query("ids") String ids);

    /**
     * App.Copywriter.UpdateData: sets the text of script wordId (or of the script params id) to
     * dirName.
     */
    @GET("/")
    Observable<BaseResponse<CommonDataBean>> updateWords(@Query("s") String s, @QueryMap Map<String, String> common,
                                                         @Query("user_id") String userId, @Query("token") String token,
                                                         @Query("word_id") String wordId, @Query("dir_name") String dirName,
                                                         @QueryMap Map<String, String> params);

    /**
     * App.Copywriter.RemoveData or BatchUpdateLines: deletes ids, or applies params to them.
     */
    @GET("/")
    Observable<BaseResponse<CommonDataBean>> wordsListInsertOrDelete(@Query("s") String s, @QueryMap Map<String, String> common,
                                                                     @Query("user_id") String userId, @Query("token") String token,
                                                                     @Query("ids") String ids, @QueryMap Map<String, String> params);

    /**
     * App.Copywriter.RemoveData: deletes the comma-separated ids.
     */
    @GET("/")
    Observable<BaseResponse<CommonDataBean>> batchDeleteWords(@Query("s") String s, @QueryMap Map<String, String> common,
                                                              @Query("user_id") String userId, @Query("token") String token,
                                                              @Query("ids") String ids);

    /**
     * App.Directory.GetDirectoryList: one page (params page, rows) of the user's folders.
     */
    @GET("/")
    Observable<BaseResponse<DirListDataBean>> getDirList(@Query("s") String s, @QueryMap Map<String, String> common,
                                                         @Query("user_id") String userId, @Query("token") String token,
                                                         @QueryMap Map<String, String> params);

    /**
     * App.Directory.AddDirectory or UpdateDirectory: a folder named dirName, or the folder params
     * id renamed to it.
     */
    @GET("/")
    Observable<BaseResponse<CommonDataBean>> editDir(@Query("s") String s, @QueryMap Map<String, String> common,
                                                     @Query("user_id") String userId, @Query("token") String token,
                                                     @Query("dir_name") String dirName, @QueryMap Map<String, String> params);
}
