/*
 * An abstract base for the app's screens. It fixes portrait orientation, binds the subclass layout
 * and runs the subclass hooks initLayout, initView, initData and initListen in that order. Around
 * those hooks it sets up loading dialogs, the default MMKV store and two cloud speech recognizers.
 * It also offers shared features: video-to-text (extract audio, send it to flash recognition, open
 * WordsCreateActivity with the text), image OCR on a worker thread, trial and VIP dialogs, login
 * checks, and resolving picked content URIs to file paths. The MMKV key "isChange" acts as a busy
 * flag for conversions. mHandle carries worker results back to the handler's thread.
 */
package com.dorlano.autumntale.base;

import VideoHandle.EpEditor;
import VideoHandle.OnEditorListener;

import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tencent.cloud.qcloudasrsdk.filerecognize.QCloudFileRecognizer;
import com.tencent.cloud.qcloudasrsdk.filerecognize.QCloudFileRecognizerListener;
import com.tencent.cloud.qcloudasrsdk.filerecognize.QCloudFlashRecognizer;
import com.tencent.cloud.qcloudasrsdk.filerecognize.QCloudFlashRecognizerListener;
import com.tencent.cloud.qcloudasrsdk.filerecognize.common.QCloudSourceType;
import com.tencent.cloud.qcloudasrsdk.filerecognize.param.QCloudFileRecognitionParams;
import com.tencent.cloud.qcloudasrsdk.filerecognize.param.QCloudFlashRecognitionParams;
import com.tencent.mmkv.MMKV;
import com.dorlano.autumntale.MainActivity;
import com.dorlano.autumntale.R;
import com.dorlano.autumntale.txcloud.GeneralBasicOCRReq;
import com.dorlano.autumntale.ui.activity.FileToTextActivity;
import com.dorlano.autumntale.ui.activity.GetLinkResourceActivity;
import com.dorlano.autumntale.ui.activity.MemberCashierActivity;
import com.dorlano.autumntale.ui.activity.ShowPermissionsInfoAcyivity;
import com.dorlano.autumntale.ui.activity.TeleprompterActivity;
import com.dorlano.autumntale.ui.activity.VideoLinkActivity;
import com.dorlano.autumntale.ui.activity.VideoToTextActivity;
import com.dorlano.autumntale.ui.activity.WordsCreateActivity;
import com.dorlano.autumntale.utils.MemberUtil;
import com.dorlano.autumntale.utils.SPUtils;
import com.dorlano.autumntale.utils.StatusBarUtil;
import com.dorlano.autumntale.utils.activity.AppManager;
import com.dorlano.autumntale.utils.file.FileUtils;
import com.dorlano.autumntale.utils.image.ImageUtils;
import com.dorlano.autumntale.utils.video.VideoTools;
import com.dorlano.autumntale.view.dialog.LoadingProgressDialog;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

/**
 * Subclasses supply the layout id and the three init hooks. Everything else here is shared state
 * and helpers that those hooks, and the screens' own result handlers, can call.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * The activity itself as a Context, assigned in onCreate before initView runs.
     */
    protected Context mContent;
    protected String TAG = "TianYingPrompt_BaseActivity_TAG";
    private SwipeBackLayout mSwipeBackLayout;
    /**
     * Created only by dialog(), so it stays null until that method is called; onDestroy checks it
     * for that reason.
     */
    public ZLoadingDialog zLoadingDialog;
    public LoadingProgressDialog mLoadingProgressDialog;
    /**
     * The default MMKV store. Its "isChange" entry is read and written by the conversion code to
     * refuse a second video conversion while one is in flight.
     */
    public MMKV mmkv;
    /**
     * Recognizer for task-based file recognition. Its results arrive in the callback set by
     * initThisListen.
     */
    public QCloudFileRecognizer recognizer;
    /**
     * Flash recognizer used by the video and audio pipeline. Its callback parses a JSON result and
     * charges the matching trial counter.
     */
    public QCloudFlashRecognizer flashrecognizer;
    /**
     * Message codes handled by mHandle. IMAGE_TO_TEXT and SHOW_LOADING are public so subclasses
     * can post them too.
     */
    public static final int IMAGE_TO_TEXT = 3;
    public static final int SHOW_LOADING = 4;
    private static final int VIDEO_TO_MP3_SUCC = 1;
    private static final int VIDEO_TO_MP3_FAIL = 2;
    /**
     * Engine model passed to flash recognition. The two-argument getVideoText overwrites it and
     * the field keeps the new value, so a later one-argument call reuses it: getVideoText(p, "X")
     * followed by getVideoText(q) still sends "X".
     */
    private String engineModelTypeChange = "16k_zh";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The layout must be set before ButterKnife.bind, or the bound views would not exist yet.
        setContentView(initLayout());
        ButterKnife.bind(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        StatusBarUtil.setStatusBarMode(this, false, R.color.app_top);
        mContent = this;
        // Built before initView so subclasses can already call showLoading from their init hooks.
        mLoadingProgressDialog = new LoadingProgressDialog(this, R.style.LoadingDialog);
        //使用默认配置
        mmkv = MMKV.defaultMMKV();

        // initView runs before the recognizers are constructed, so recognizer and flashrecognizer
        // are still null inside a subclass's initView.
        initView();

        AppManager.getInstance().addActivity(this);

        // Cloud SDK credentials come from SharedPreferences. If no value is stored, the
        // application's built-in values are used.
        String localAppID = (String) SPUtils.get(BaseApplication.mContext, "LOCAL_TXC_SDK_MAIN_ID", BaseApplication.getInstance().txcAppId);
        String localKey = (String) SPUtils.get(BaseApplication.mContext, "LOCAL_TXC_SDK_KEY", BaseApplication.getInstance().txcSecretKey);
        String localId = (String) SPUtils.get(BaseApplication.mContext, "LOCAL_TXC_SDK_ID", BaseApplication.getInstance().txcSecretId);
        // Both recognizers share the same credentials. They are created before initData and
        // initListen, so those hooks may start recognition right away.
        recognizer = new QCloudFileRecognizer(localAppID, localId, localKey);
        flashrecognizer = new QCloudFlashRecognizer(localAppID, localId, localKey);
        // Callbacks must be attached before any recognize call, since results are delivered only
        // through them.
        initThisListen();
        initData();
        initListen();

    }

    /**
     * Installs the result callbacks for both recognizers. Successful paths open
     * WordsCreateActivity and finish this screen. Failing paths call videoToTextFail to hide the
     * loading dialog and clear the busy flag.
     */
    private void initThisListen() {
        recognizer.setCallback(new QCloudFileRecognizerListener() {

            @Override
            public void recognizeResult(QCloudFileRecognizer fileRecognizer, long taskID, String result,
                                        int status, Exception e) {
                Log.d("recognizer", result);

                // Status 2, 3 or -1 resets the loading state first. Execution still continues
                // below, so the matching toasts are shown as well.
                if (status == 2 || status == 3 || status == -1) {
                    videoToTextFail();
                }
                Log.e("recognizeResult", "thread id:" + Thread.currentThread().getId() + " name:" + Thread.currentThread().getName());

                if (e != null) {
                    Log.e("recognizeResult","result: " + result + "exception msg" + e + e.getLocalizedMessage());
                    ToastShort(e.getLocalizedMessage());
                    videoToTextFail();
                } else {
                    if(status == 3){
                        ToastShort(getStringResourse(R.string.tv_invalid_link));
                    }
                    Log.e("recognizeResult","result: " + result + "---status==" + status);

                    // Status 0 or 1 only shows the still-transferring toast and leaves the dialog
                    // up, waiting for a later callback.
                    if (status ==0 || status == 1) {
                        ToastShort(getStringResourse(R.string.tv_tansfer_loading));
                    } else {
                        // Any result text containing the quoted key "Error" is shown raw as a
                        // toast instead of being treated as recognized text.
                        if (result.contains("\"Error\"")) {
                            ToastShort(result);
                        } else {
                            if (result.equals("")) {
                                ToastShort(getStringResourse(R.string.tv_video_no_sound));
                                videoToTextFail();
                            } else {

                                if (!result.equals("")) {
                                    // A non-empty plain result is handed to the editor screen as
                                    // the recognized text, and this screen closes.
                                    WordsCreateActivity.goToWrodsCreateActivity(BaseActivity.this, result);
                                    finish();
                                }
                            }
                        }
                    }
                }

            }


        });

        flashrecognizer.setCallback(new QCloudFlashRecognizerListener() {

            @Override
            public void recognizeResult(QCloudFlashRecognizer fileRecognizer,
                                        String result,
                                        Exception e) {
            // The busy flag is cleared at the start of every flash result, success or failure, so
            // a new conversion can start.
            mmkv.encode("isChange",false);
                Log.d("recognizer", result);

               Log.e("recognizeResult", "thread id:" + Thread.currentThread().getId() + " name:" + Thread.currentThread().getName());

                if (e != null) {
                    Log.e("recognizeResult", "result: " + result + "exception msg" + e + e.getLocalizedMessage());
                    ToastShort(e.getLocalizedMessage());
                    videoToTextFail();
                } else {
                    Log.d("recognizeResult", "result: " + result);
                    // The result is JSON. A non-zero "code" is treated as failure and the whole
                    // response is appended to the toast.
                    JSONObject jsonObject = JSON.parseObject(result);
                    Integer code = (Integer) jsonObject.get("code");
                    String message = (String) jsonObject.get("message");
                    if (code != 0) {
                        ToastShort(getStringResourse(R.string.tv_invalid_link) + "," + result);
                        videoToTextFail();
                    } else {
                        // Only the first entry of "flash_result" is used. Its "text" holds the
                        // transcript, and a missing, empty or blank result counts as silent audio.
                        JSONArray flash_results = (JSONArray) jsonObject.get("flash_result");
                        if (flash_results == null || flash_results.size() == 0) {
                            ToastShort(getStringResourse(R.string.tv_video_no_sound));
                            videoToTextFail();
                            return;
                        }
                        JSONObject flash_result = (JSONObject) flash_results.get(0);
                        String text = (String) flash_result.get("text");
                        if (text.equals("")) {
                            ToastShort(getStringResourse(R.string.tv_video_no_sound));
                            videoToTextFail();
                        } else {

                            if (!result.equals("")) {
                                // Picks which trial counter to charge. videoTaskPath is set only
                                // by getVideoText, so a video conversion charges "videoToText".
                                // Otherwise mp3TaskPath, which getMp3ToTextByFlash always sets,
                                // charges "extractMp3". The video check must come first, because
                                // both paths are set during a video conversion.
                                if (!videoTaskPath.equals("")) {
                                    VideoTools.toSynTaskTime(BaseActivity.this, videoTaskPath);
                                    MemberUtil.setNotVipTryTimes("videoToText", BaseActivity.this);
                                } else if (!mp3TaskPath.equals("")) {
                                    VideoTools.toSynTaskTime(BaseActivity.this, mp3TaskPath);
                                    MemberUtil.setNotVipTryTimes("extractMp3", BaseActivity.this);
                                }
                                WordsCreateActivity.goToWrodsCreateActivity(BaseActivity.this, text,WordsCreateActivity.SHOW_TV_SYNONYM);
                                finish();
                            }
                        }
                    }
                }

            }


        });
    }

    /**
     * Only configures the ZLoading dialog; it does not show it. Callers must call dialog() before
     * using zLoadingDialog.
     */
    public void dialog() {
        zLoadingDialog = new ZLoadingDialog(this);
        zLoadingDialog.setLoadingBuilder(Z_TYPE.CHART_RECT)//设置类型
                .setLoadingColor(Color.parseColor("#eeeeee"))//颜色
                .setHintText("加载中...")
                .setHintTextSize(14) // 设置字体大小
                .setHintTextColor(Color.parseColor("#eeeeee"))  // 设置字体颜色
                .setDialogBackgroundColor(Color.parseColor("#CC111111")) // 设置背景色
                .setDurationTime(1.3)//设置动画时间
        ;
    }

    /**
     * The last file sent to flash recognition, read by the flash callback to choose the trial
     * counter.
     */
    private String mp3TaskPath = "";

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the busy flag so a conversion left unfinished by this screen does not block the
        // next screen's conversion.
        mmkv.encode("isChange", false);
        if (zLoadingDialog != null)
            zLoadingDialog.dismiss();
        if (mLoadingProgressDialog != null)
            mLoadingProgressDialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    public void ToastShort(String mgs) {
        Toast.makeText(this, mgs, Toast.LENGTH_SHORT).show();
    }

    public void FinishActivity() {
        finish();
    }

    /**
     * Layout resource id passed to setContentView in onCreate.
     */
    protected abstract int initLayout();

    /**
     * Called after binding and dialog setup, but before the recognizers exist.
     */
    protected abstract void initView();

    /**
     * Called after the recognizers and their callbacks are ready.
     */
    protected abstract void initData();

    /**
     * Called last in onCreate, after initData.
     */
    protected abstract void initListen();

    public String getStringResourse(int id) {
        return getResources().getString(id);
    }

    /**
     * Inflates the empty-state layout without attaching it, then adds it to rootView filling both
     * dimensions. A noticeId of zero or less keeps the layout's own tip text.
     */
    protected View initNotDataView(ViewGroup rootView, int iconId, int noticeId) {
        View noData = LayoutInflater.from(this).inflate(R.layout.not_data_layout, rootView, false);

        ImageView iv_not_data_ic = noData.findViewById(R.id.iv_not_data_ic);
        iv_not_data_ic.setImageResource(iconId);
        if (noticeId > 0) {
            TextView tv_not_data_tip = noData.findViewById(R.id.tv_not_data_tip);
            tv_not_data_tip.setText(noticeId);
        }
        rootView.addView(noData, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        return noData;

    }


    private String getMp3ByVideo(String videoPath) {

        String outPath = FileUtils.getDirPath(this, "/Autumntale-Cache/");


        long time = System.currentTimeMillis();
        return "";
    }

    /**
     * Created during field initialization with the no-argument Handler constructor, so it is bound
     * to the looper of the thread that builds the activity. Worker results posted here run on that
     * thread.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message message) {

            super.handleMessage(message);
            switch (message.what) {
                case SHOW_LOADING:
                    // Shows the dialog directly, without the foreground and finishing checks that
                    // showLoading applies.
                    mLoadingProgressDialog.show();
                    break;
                case VIDEO_TO_MP3_SUCC:

                    String path = (String) message.obj;

                    // The path may be the extracted MP3 or, if extraction failed, the original
                    // video. Either way it goes to flash recognition.
                    getMp3ToTextByFlash(path);
                    break;
                case VIDEO_TO_MP3_FAIL:

                    mmkv.encode("isChange",false);
                    ToastShort(getStringResourse(R.string.toast_fail));

                    break;
                case IMAGE_TO_TEXT:
                    // Image OCR success dismisses the dialog, charges the "imageToText" trial and
                    // opens the editor. Unlike the speech paths, this screen stays open.
                    mLoadingProgressDialog.dismiss();
                    String text = (String) message.obj;
                    MemberUtil.setNotVipTryTimes("imageToText", BaseActivity.this);
                    WordsCreateActivity.goToWrodsCreateActivity(BaseActivity.this, text,WordsCreateActivity.SHOW_TV_SYNONYM);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Shows loading and the toast before checking the busy flag. A second call during a running
     * conversion therefore shows the dialog but returns without starting anything.
     */
    private void videoToMp3(String videoPath) {
        showLoading(true);
        ToastShort("正在转文字中，请稍候！");
        Boolean isChange=mmkv.decodeBool("isChange",false);
        if(isChange){
            return;
        }
        // The flag is set before extraction starts and is cleared only by the flash callback,
        // videoToTextFail or onDestroy.
        mmkv.encode("isChange",true);

        String path = FileUtils.getDirPath(this, "/Autumntale-Cache/");
        // The output file is named by the current time in milliseconds plus "_tcq.mp3" inside the
        // cache directory, e.g. "<millis>_tcq.mp3".
        String outPath = path + System.currentTimeMillis() + "_tcq" + ".mp3";
        EpEditor.demuxer(videoPath, outPath, EpEditor.Format.MP3, new OnEditorListener() {
            @Override
            public void onSuccess() {

                // Extraction callbacks are forwarded through mHandle, so recognition starts on the
                // handler's thread rather than in the editor callback.
                Message msg = new Message();
                msg.obj = outPath;
                msg.what = VIDEO_TO_MP3_SUCC;
                mHandle.sendMessage(msg);
            }

            @Override
            public void onFailure() {

                // 提取音频失败时直接用原视频文件识别
                Message msg = new Message();
                // On failure the original video path is sent with the success code. Flash
                // recognition then takes the voice format from the video's extension, e.g. "mp4".
                msg.obj = videoPath;
                msg.what = VIDEO_TO_MP3_SUCC;
                mHandle.sendMessage(msg);

            }

            @Override
            public void onProgress(float progress) {
            }

        });
    }

    private String videoTaskPath = "";
    public void getVideoText(String videoTaskPath) {
        getVideoText(videoTaskPath,engineModelTypeChange);
    }
    /**
     * Stores the engine type before extraction begins, so the later flash request uses it.
     * videoTaskPath is set after extraction is launched and stays set for the rest of this
     * activity's life.
     */
    public void getVideoText(String videoTaskPath,String engineModelTypeChange) {
        this.engineModelTypeChange = engineModelTypeChange;
        videoToMp3(videoTaskPath);
        this.videoTaskPath = videoTaskPath;
    }

    /**
     * Task-based recognition through recognizer, limited to 10 * 1024 * 1024 = 10,485,760 bytes.
     * The whole file is read into memory and sent as raw data, and the outcome arrives in the file
     * recognizer callback. This path neither sets the busy flag nor records mp3TaskPath.
     */
    public void getMp3ToText(String mp3TaskPath) {
        File file = new File(mp3TaskPath);
        if (file.length() > 10 * 1024 * 1024) {
            this.ToastShort(getStringResourse(R.string.tv_video_too_large_failed));
        } else {
            try {
                InputStream inputStream = new FileInputStream(file);
                byte[] data = new byte[inputStream.available()];
                inputStream.read(data);
                inputStream.close();
                QCloudFileRecognitionParams recognitionParams = (QCloudFileRecognitionParams) QCloudFileRecognitionParams.defaultRequestParams();
                recognitionParams.setData(data);
                recognitionParams.setSourceType(QCloudSourceType.QCloudSourceTypeData);
                recognitionParams.setFilterDirty(0);
                recognitionParams.setFilterModal(0);
                recognitionParams.setConvertNumMode(1);
                recognitionParams.setHotwordId("");
                long taskId = this.recognizer.recognize(recognitionParams);
                // A negative task id means the request was not accepted, so no loading dialog is
                // shown.
                if (taskId >= 0L) {
                    showLoading(true);
                } else {
                    this.ToastShort(getStringResourse(R.string.tv_video_text_failed));
                }
            } catch (IOException e) {
                e.printStackTrace();
                this.ToastShort(getStringResourse(R.string.tv_video_text_failed));
            } catch (Exception e) {
                e.printStackTrace();
                this.ToastShort(getStringResourse(R.string.tv_video_text_failed));
            }
        }
    }

    /**
     * Flash recognition of a local audio or video file, limited to 100 * 1024 * 1024 = 104,857,600
     * bytes. Every failure path here calls videoToTextFail so the dialog and the busy flag are
     * released.
     */
    public void getMp3ToTextByFlash(String mp3TaskPath) {
        Log.i(TAG, "recognizer getMp3ToTextByFlash: " + mp3TaskPath);
        // Recorded before anything can fail, so the flash callback can pick the "extractMp3"
        // counter for direct audio requests.
        this.mp3TaskPath = mp3TaskPath;
        showLoading(true);
        File file = new File(mp3TaskPath);
        if (file.length() > 100 * 1024 * 1024) {
            this.ToastShort(getStringResourse(R.string.tv_video_too_large_failed));
            videoToTextFail();
        } else {

            try {
                InputStream inputStream = new FileInputStream(file);
                byte[] data = new byte[inputStream.available()];
                inputStream.read(data);
                inputStream.close();
                // The voice format is the text after the last dot: ".../123_tcq.mp3" gives "mp3".
                // A path with no dot gives lastIndexOf -1, so substring(0) sends the whole path.
                String voiceFormat = mp3TaskPath.substring(mp3TaskPath.lastIndexOf(".") + 1);
                QCloudFlashRecognitionParams recognitionParams = (QCloudFlashRecognitionParams) QCloudFlashRecognitionParams.defaultRequestParams();
                recognitionParams.setData(data);//音频的二进制数据
                recognitionParams.setVoiceFormat(voiceFormat);//音频格式，取文件扩展名
                recognitionParams.setEngineModelType(engineModelTypeChange);//识别引擎
                recognitionParams.setFilterDirty(0);//过滤脏词
                recognitionParams.setFilterModal(0);//过滤语气词
                recognitionParams.setConvertNumMode(1);//数字转换模式
                recognitionParams.setWordInfo(1);//词级别时间戳

                long taskId = flashrecognizer.recognize(recognitionParams);
                if (taskId >= 0) {
                    showLoading(true);
                } else {
                    this.ToastShort(getStringResourse(R.string.tv_video_text_failed));
                    videoToTextFail();
                }
            } catch (IOException e) {
                e.printStackTrace();
                this.ToastShort(getStringResourse(R.string.tv_video_text_failed));
                videoToTextFail();
            }catch (Exception e) {
                e.printStackTrace();
                this.ToastShort(getStringResourse(R.string.tv_video_text_failed));
                videoToTextFail();
            }
        }
    }

    /**
     * Common failure cleanup: hides the loading dialog and clears the busy flag so a new
     * conversion is allowed.
     */
    private void videoToTextFail(){
                    showLoading(false);
            mmkv.encode("isChange",false);
    }

    public void showLoading(boolean isShow) {
        showLoading(isShow, "");
    }

    /**
     * Acts only when the dialog exists, the app is in the foreground and this activity is not
     * finishing; otherwise the call does nothing. An empty mgs keeps the dialog's current prompt
     * text. A null mgs throws inside the try, and the dialog is dismissed.
     */
    public void showLoading(boolean isShow, String mgs) {

        try {
            if (mLoadingProgressDialog != null && AppManager.isOnForground(this) && !this.isFinishing()) {
                if (isShow) {
                    mLoadingProgressDialog.show();
                    if (!mgs.equals("")) {
                        mLoadingProgressDialog.setmTextPrompt(mgs);
                    }
                } else {
                    mLoadingProgressDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (mLoadingProgressDialog != null) {
                mLoadingProgressDialog.dismiss();
            }
        }
    }

    /**
     * Both short overloads pass an empty message, "0" as filePath and 0 as position.
     */
    public void showOpenVipDialog(String apiName) {
        showOpenVipDialog(apiName, "", "0", 0);
    }

    public void showOpenVipDialog(String apiName, String mgs) {
        showOpenVipDialog(apiName, mgs, "0", 0);
    }

    /**
     * With trials left, it shows the remaining count and offers to try. The try button opens the
     * screen for apiName and then records a use through MemberUtil.setNotVipTryTimes. "teleXuanFu"
     * and any name not listed open nothing, but a use is still recorded. With no trials left, it
     * offers only the cashier screen.
     */
    public void showOpenVipDialog(String apiName, String mgs, String filePath, int position) {
        int canTryTimes = MemberUtil.getNotVipTryTimes(apiName);
        if (canTryTimes > 0) {
            new AlertDialog.Builder(this)
                    .setTitle(getStringResourse(R.string.tv_is_not_vip))
                    .setMessage(getStringResourse(R.string.tv_is_not_vip_try_before_hint)
                            + canTryTimes + getStringResourse(R.string.tv_is_not_vip_try_next_hint))
                    .setCancelable(false)
                    .setPositiveButton(getStringResourse(R.string.tv_is_not_vip_try), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (apiName.equals("imageToText")) {
                                openAlbum(apiName);
                            } else if (apiName.equals("videoToText")) {
                                VideoToTextActivity.goToVideoToTextActivity(BaseActivity.this);
                            } else if(apiName.equals("linkText")){
                                VideoLinkActivity.goToVideoLinkActivity(BaseActivity.this,getResources().getString(R.string.tv_link_to_text), 1);
                            }else if(apiName.equals("removeVideoYin")){
                                VideoLinkActivity.goToVideoLinkActivity(BaseActivity.this);
                            }else if(apiName.equals("voiceToText")){
                                FileToTextActivity.goToFileToTextActivity(BaseActivity.this);
                            }else if(apiName.equals("teleBan")){
                                TeleprompterActivity.goToTeleprompterActivity(BaseActivity.this,mgs);
                            }else if(apiName.equals("teleXuanFu")){

                            }else if(apiName.equals("extractMaterial")){
                                GetLinkResourceActivity.goToGetLinkResourceActivity(BaseActivity.this);
                            }
                            MemberUtil.setNotVipTryTimes(apiName, BaseActivity.this);
                        }
                    })
                    .setNegativeButton(getStringResourse(R.string.tv_is_not_vip_cancel_try), null)
                    .create()
                    .show();
        } else {
            new AlertDialog.Builder(this)
                    .setTitle(getStringResourse(R.string.tv_is_not_vip))
                    .setMessage(getStringResourse(R.string.tv_is_not_vip_try_times_out))
                    .setCancelable(false)
                    .setPositiveButton(getStringResourse(R.string.tv_is_not_vip_to_open), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            MemberCashierActivity.goToMemberCashierActivity(BaseActivity.this);
                        }
                    })
                    .setNegativeButton(getStringResourse(R.string.cancel), null)
                    .create()
                    .show();

        }
    }

    /**
     * The checks run in order. With no trials left, it opens the cashier, finishes this screen and
     * returns false. If the API is not authorized, it shows a toast chosen by the VIP check and
     * returns false without finishing. Otherwise it returns true.
     */
    public boolean canTryThisFution(String apiName) {
        int canTryTimes = MemberUtil.getNotVipTryTimes(apiName);
        if (canTryTimes <= 0) {
            MemberCashierActivity.goToMemberCashierActivity(BaseActivity.this);
            ToastShort(getStringResourse(R.string.tv_out_of_try_times_show));
            finish();
            return false;
        } else if (!MemberUtil.isApiAuthUse(this, apiName)) {
            if (MemberUtil.isVipCheck()) {
                ToastShort(getStringResourse(R.string.tv_illegal_use_show));
            } else {
                ToastShort(getStringResourse(R.string.tv_out_of_try_times_show));
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Opens a system content picker only when the write-permission check passes. "videoToText"
     * picks video with the video request code; any other value picks images with the photo request
     * code.
     */
    public void openAlbum(String util) {
        if(ShowPermissionsInfoAcyivity.hasWritePermissionForFragment(this)) {
            Intent intent = new Intent("android.intent.action.GET_CONTENT");
            if (util.equals("videoToText")) {
                intent.setType("video/*");
                startActivityForResult(intent, MainActivity.OPEN_VIDEO_TO_TEXT_ACTIVITY_RETCODE);
            } else {
                intent.setType("image/*");
                startActivityForResult(intent, MainActivity.OPEN_PHOTO_TO_TEXT_ACTIVITY_RETCODE);
            }
        }
    }


    /**************************************   登录模块  ********************************************/
    /**
     * 查询用户是否已经登录
     */
    public boolean checkIsLogin() {
        // Reads the stored IS_LOGIN flag, defaulting to false when it was never written.
        return (boolean) SPUtils.get(BaseApplication.mContext, "IS_LOGIN", false);
    }


    /**
     * 返回当前是否已登录
     */
    public boolean checkAndToLogin() {
        //是否登录过
        boolean isLogin = (boolean) SPUtils.get(BaseApplication.mContext, "IS_LOGIN", false);

        // The result always equals checkIsLogin(); this method does not navigate anywhere.
        boolean isLoginSuccess = false;
        if (checkIsLogin()) {
            isLoginSuccess = true;
        } else {
            isLoginSuccess = false;
        }
        return isLoginSuccess;
    }
    /**************************************   登录模块  ******************************************** End*/



    public String handleImageOnKitKat(Intent data) {
        String imagePath = "";
        if (data == null) {
            return "";
        }
        Uri uri = data.getData();
        if (DocumentsContract.isDocumentUri(this,uri)) {
            //如果是document类型的Uri,则通过Documentid来处理
            Log.d(TAG, "handleImageOnKitKat: ");
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())){
                // A media document id has the form "type:number", for example "image:42", which
                // yields the selection "_id=42".
                String id = docId.split(":")[1];//解析出数字格式的ID
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);

            }else if("com.android.providers.downloads.documents".equals(uri.getAuthority())){
                // A downloads document id is parsed as a number and appended to the public
                // downloads content Uri.
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                imagePath = getImagePath(contentUri,null);
            }
            Log.d(TAG, "handleImageOnKitKat: " + imagePath);
        }else if ("content".equalsIgnoreCase(uri.getScheme())){
            //如果是content类型的URI,则使用普通方式处理
            imagePath = getImagePath(uri,null);
            Log.d(TAG, "handleImageOnKitKat: " + imagePath);
        }else if ("file".equalsIgnoreCase(uri.getScheme())){
            //如果是file类型的URI,直接获取图片的路径即可
            imagePath = uri.getPath();
            Log.d(TAG, "handleImageOnKitKat: " + imagePath);
        }


        return imagePath;
    }

    /**
     * Queries all columns and returns the DATA column of the first row. It returns null when the
     * cursor is null or empty. The cursor is closed in finally even if reading throws.
     */
    public String getImagePath(Uri uri,String selection){
        String path = null;
        //通过Uri和selection来获取真实的图片路径
        Cursor cursor = getContentResolver().query(uri,null,selection,null,null);
        if (cursor != null){
            try {
                if (cursor.moveToFirst()){
                    path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                }
            } finally {
                cursor.close();
            }
        }
        return path;
    }

    /**
     * Same resolution rules as handleImageOnKitKat, but media documents are looked up in the video
     * table and rows are read through getVideoPath.
     */
    public String handleVideoOnKitKat(Intent data) {
        String videoPath = "";
        if (data == null) {
            return "";
        }
        Uri uri = data.getData();
        if (DocumentsContract.isDocumentUri(this,uri)) {
            //如果是document类型的Uri,则通过Documentid来处理
            Log.d(TAG, "handleImageOnKitKat: ");
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())){
                String id = docId.split(":")[1];//解析出数字格式的ID
                String selection = MediaStore.Video.Media._ID + "=" + id;
                videoPath = getVideoPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, selection);

            }else if("com.android.providers.downloads.documents".equals(uri.getAuthority())){
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                videoPath = getVideoPath(contentUri,null);
            }
            Log.d(TAG, "handleVideoOnKitKat: " + videoPath);
        }else if ("content".equalsIgnoreCase(uri.getScheme())){
            //如果是content类型的URI,则使用普通方式处理
            videoPath = getVideoPath(uri,null);
            Log.d(TAG, "handleVideoOnKitKat: " + videoPath);
        }else if ("file".equalsIgnoreCase(uri.getScheme())){
            //如果是file类型的URI,直接获取视频的路径即可
            videoPath = uri.getPath();
            Log.d(TAG, "handleVideoOnKitKat: " + videoPath);
        }


        return videoPath;
    }

    /**
     * Unlike getImagePath, it uses getColumnIndexOrThrow, so a cursor without a DATA column throws
     * IllegalArgumentException. The cursor is still closed by the finally block.
     */
    public String getVideoPath(Uri uri,String selection){
        String path = null;
        //通过Uri和selection来获取真实的视频路径
        Cursor cursor = getContentResolver().query(uri,null,selection,null,null);
        if (cursor != null) {
            try {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                if (cursor.moveToFirst()){
                    path = cursor.getString(column_index);
                }
            } finally {
                cursor.close();
            }
        }
        return path;
    }

    /**
     * Runs OCR on a new thread because base64 encoding and the OCR request run synchronously
     * there. UI work is routed back through mHandle or runOnUiThread. An empty OCR result shows a
     * toast and hides loading; any other text is posted as IMAGE_TO_TEXT.
     */
    public void getImageText(String imgPath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message msg = new Message();
                // Posted to mHandle rather than calling showLoading, because this line runs on the
                // worker thread.
                msg.what = SHOW_LOADING;
                mHandle.sendMessage(msg);
                String imageBase = ImageUtils.imageToBase64(imgPath);
                String newStr = new GeneralBasicOCRReq().getImageText(imageBase);
                if (newStr.equals("")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastShort("图片无有效文字信息！");
                            showLoading(false);
                        }
                    });


                } else {
                    Message msg1 = new Message();
                    msg1.what = IMAGE_TO_TEXT;
                    msg1.obj = newStr;
                    mHandle.sendMessage(msg1);
               }

            }
        }).start();
    }


    /**************************************   软键盘模块  ******************************************** Start*/

    /**
     * 隐藏软键盘
     */
    public void hintKeyBoards(View v) {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
        // Uses the given view's window token to close the soft keyboard. The flags value 0
        // requests no special hide behaviour.
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
    /**************************************   软键盘模块  ******************************************** End*/

}
