/*
 * Takes pasted share text, asks the server to parse a video URL out of it, and then acts on that
 * URL in one of two modes. The mode comes from the UTIL_TYPE extra that the static launchers set.
 * In TYPE_MOVE_LOGO mode, a worker thread downloads the video to a timestamped cache file and
 * opens SaveVideoActivity with that path and the cover. In any other mode, it downloads to one
 * fixed cache file and passes that path to getVideoText together with the selected engine type.
 * The engine popup writes engineModelTypeChange, which the recognition parameter builders and the
 * download callback read at the time they run.
 */
package com.dorlano.autumntale.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.cloud.qcloudasrsdk.filerecognize.common.QCloudSourceType;
import com.tencent.cloud.qcloudasrsdk.filerecognize.param.QCloudFileRecognitionParams;
import com.tencent.cloud.qcloudasrsdk.filerecognize.param.QCloudFlashRecognitionParams;
import com.dorlano.autumntale.R;
import com.dorlano.autumntale.base.BaseActivity;
import com.dorlano.autumntale.base.BaseApplication;
import com.dorlano.autumntale.data.model.response.EngineModelBean;
import com.dorlano.autumntale.data.model.response.ParseUrlBean;
import com.dorlano.autumntale.net.Requst.CenterRequestDao;
import com.dorlano.autumntale.net.RxNetCallback;
import com.dorlano.autumntale.net.exception.ApiException;
import com.dorlano.autumntale.utils.SPUtils;
import com.dorlano.autumntale.utils.TextUtils;
import com.dorlano.autumntale.utils.file.FileUtils;
import com.dorlano.autumntale.utils.file.SaveVideo;
import com.dorlano.autumntale.view.popwindow.SelectEngineTypePopwindow;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class VideoLinkActivity_sdk extends BaseActivity {
    /**
     * Intent extra keys. They are private, so only the goToVideoLinkActivity overloads below can
     * fill them.
     */
    private static final String UTIL_TYPE = "UTIL_TYPE";
    private static final String EXTRA_URL = "EXTRA_URL";
    private static final String EXTRA_TITLE = "EXTRA_TITLE";

    /**
     * Mode values for UTIL_TYPE. Code only ever checks for TYPE_MOVE_LOGO, so any other value,
     * including the default 0, behaves as link-to-text.
     */
    public static final int TYPE_LINK_TO_TEXT = 0x01;
    public static final int TYPE_MOVE_LOGO = 0x02;

    @BindView(R.id.txt_activity_header)
    TextView txtActivityHeader;
    @BindView(R.id.txt_fragment_header)
    TextView txtFragmentHeader;
    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.img_title_vip_icon)
    ImageView imgTitleVipIcon;
    @BindView(R.id.txt_title_right)
    TextView txtTitleRight;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.tv_type)
    TextView tvEngineModelTypeChange;
    @BindView(R.id.tv_type_icon)
    TextView tvTypeIcon;
    @BindView(R.id.ed_link)
    EditText edLink;
    @BindView(R.id.btn_video_link)
    Button btnVideoLink;
    private String title;
    private int utilType = 0;
    /**
     * Engine type sent with recognition requests. It starts equal to the type of the first entry
     * added in initData, so the label and the value agree before the user picks anything.
     * setEngineTypeChose replaces it.
     */
    private String engineModelTypeChange = "16k_zh";
    /**
     * The insertion order here defines the popup positions that setEngineTypeChose uses as
     * indexes.
     */
    private List<EngineModelBean> engineModelBeanList = new ArrayList<>();

    /**
     * Sets up the title bar: back arrow and activity title shown, fragment header and VIP icon
     * hidden. The right-hand text becomes the course link that viewClick opens.
     */
    private void initTitleVeiw() {
        txtFragmentHeader.setVisibility(View.GONE);
        imgReturn.setVisibility(View.VISIBLE);
        imgTitleVipIcon.setVisibility(View.GONE);
        txtActivityHeader.setVisibility(View.VISIBLE);
        txtTitleRight.setVisibility(View.VISIBLE);
        txtTitleRight.setText(getStringResourse(R.string.tv_title_course));
        txtTitleRight.setTextSize(14);
    }


    @Override
    protected void initView() {
        initTitleVeiw();

    }

    @Override
    protected void initData() {
        // The one-argument launcher sets no extras, so title is null and utilType falls back to 0,
        // which selects link-to-text mode.
        title = getIntent().getStringExtra(EXTRA_TITLE);
        utilType = getIntent().getIntExtra(UTIL_TYPE, 0);
        txtActivityHeader.setText(title);
        // Move-logo mode does no speech recognition, so the engine selector and its icon are
        // hidden.
        if (utilType == TYPE_MOVE_LOGO) {
            btnVideoLink.setText(getStringResourse(R.string.tv_move_logo));
            tvEngineModelTypeChange.setVisibility(View.GONE);
            tvTypeIcon.setVisibility(View.GONE);
        } else {
            btnVideoLink.setText(getStringResourse(R.string.tv_get_text));
        }
        // Entries 0 to 5 pair an engine type string with a display name. Popup positions index
        // into this list.
        engineModelBeanList.add(new EngineModelBean("16k_zh", getStringResourse(R.string.tv_engine_type_putong)));
        engineModelBeanList.add(new EngineModelBean("16k_en", getStringResourse(R.string.tv_engine_type_english)));
        engineModelBeanList.add(new EngineModelBean("16k_zh-PY", getStringResourse(R.string.tv_engine_type_yueyu)));
        engineModelBeanList.add(new EngineModelBean("16k_zh_dialect", getStringResourse(R.string.tv_engine_type_duofangyan)));
        engineModelBeanList.add(new EngineModelBean("16k_vi", getStringResourse(R.string.tv_engine_type_yuenan)));
        engineModelBeanList.add(new EngineModelBean("16k_ms", getStringResourse(R.string.tv_engine_type_malai)));
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_video_link;
    }

    @Override
    protected void initListen() {

    }

    /**
     * Builds a file-recognition request for a remote URL using the current engine type. It returns
     * true whenever recognize does not throw, even when recognize reports a negative status and
     * the error toast is shown. It returns false only when an exception is caught.
     */
    private Boolean getLinkText(String qCloudSourceUrl) {
        QCloudFileRecognitionParams params = (QCloudFileRecognitionParams) QCloudFileRecognitionParams.defaultRequestParams();
        // 请正确填写 URL 或 本地文件路径，并选择对应的 QCloudSourceType
        params.setUrl(qCloudSourceUrl);
        params.setSourceType(QCloudSourceType.QCloudSourceTypeUrl);
        // 请选择引擎模型类型
        params.setEngineModelType(engineModelTypeChange);
        // 是否过滤脏词
        params.setFilterDirty(0);
        // 是否语气词过滤
        params.setFilterModal(0);
        // 是否进行阿拉伯数字智能转换
        params.setConvertNumMode(1);
        // An empty hotword id is passed explicitly.
        params.setHotwordId("");
        try {
            // 此为异步调用识别接口
            if (recognizer.recognize(params) >= 0) {
                showLoading(true);
            } else {
                ToastShort(getStringResourse(R.string.tv_url_err));
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Flash-recognition variant. It logs the URL before and after the rewrites, uses mp3 format
     * and the current engine type, and has the same return rules as getLinkText.
     */
    private Boolean getLinkTextByFlash(String qCloudSourceUrl) {

        Log.d(TAG, "recognizeResult: 1" + qCloudSourceUrl);
        // Unescapes JSON-style slashes; for example, "a\/b.mp3" becomes "a/b.mp3".
        qCloudSourceUrl = qCloudSourceUrl.replace("\\/","/");
        qCloudSourceUrl = qCloudSourceUrl.replace("http://","http:///");
        Log.d(TAG, "recognizeResult: " + qCloudSourceUrl);


        QCloudFlashRecognitionParams params = (QCloudFlashRecognitionParams) QCloudFlashRecognitionParams.defaultRequestParams();
        // 语音文件格式
        params.setVoiceFormat("mp3");
        params.setEngineModelType(engineModelTypeChange);
        // 是否过滤脏词
        params.setFilterDirty(0);
        // 是否语气词过滤
        params.setFilterModal(0);
        // 是否进行阿拉伯数字智能转换
        params.setConvertNumMode(1);
        params.setWordInfo(1);
        try {
            // 此为异步调用识别接口
            if (flashrecognizer.recognize(params) >= 0) {
                showLoading(true);
            } else {
                ToastShort(getStringResourse(R.string.tv_url_err));
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Link-to-text path. It ensures the cache directory exists, shows the loader, and downloads on
     * a plain thread. On success it posts getVideoText to the UI thread with the file path. On
     * failure it posts an error toast.
     */
    private void downLoadVideo(final String videoUrl) {
        String dirPath = FileUtils.getDirPath(this, "/Autumntale-Cache/");
        File file = new File(dirPath);
        if (!file.exists()) {
            //File 对象的mkdir()创建一级目录,mkdirs()创建多级目录
            file.mkdir();
        }
        // The file name is fixed, so every link-to-text run writes to and reuses the same cache
        // file. Move-logo downloads use timestamped names instead.
        final String fileName = dirPath + "video_to_text_cache_tcq.mp4";
        showLoading(true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (SaveVideo.videoDownload(videoUrl, fileName)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // engineModelTypeChange is read when this runnable runs, not when the
                            // download started. A selection made during the download therefore
                            // applies.
                            getVideoText(fileName, engineModelTypeChange);
                        }
                    });
                } else {
                    showLoading(false);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastShort(getStringResourse(R.string.tv_get_video_fail));
                        }
                    });
                }
                // Runs after both branches, so the failure path calls showLoading(false) twice.
                showLoading(false);
            }
        }).start();
    }

    private void getLocalfile() {
        InputStream input = null;
        getResources().getAssets();
        try {
            input.available();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Single click handler for all six views that the binding class wires. It dispatches on the
     * view id.
     */
    @OnClick({R.id.img_return, R.id.txt_title_right, R.id.tv_copy, R.id.tv_clear,R.id.tv_type, R.id.btn_video_link})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.img_return:
                FinishActivity();
                break;
            case R.id.txt_title_right:
                // Help page URL stored in SharedPreferences under LOCAL_HELP_URL. The stated
                // default is used when the key was never written.
                String local_help_url = (String) SPUtils.get(BaseApplication.mContext, "LOCAL_HELP_URL", "");
                WebViewActivity.goToWebViewActivity(this, getStringResourse(R.string.tv_title_course), local_help_url);
                break;
            case R.id.tv_copy:
                try {
                    // Pastes clipboard text into edLink. Any exception is printed and ignored.
                    TextUtils.pasteText(this, edLink);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_clear:
                edLink.setText("");
                break;
            case R.id.tv_type:
                showEngineModelTypePopWindow();
                break;
            case R.id.btn_video_link:
                String shareContent = edLink.getText().toString();
                // Only an exactly empty field is rejected here. Whitespace-only text still goes to
                // the server.
                if (shareContent.equals("")) {
                    ToastShort(getStringResourse(R.string.tv_input_share_content));
                    return;
                }
                // When the write-permission check returns false, this click does nothing further.
                if (ShowPermissionsInfoAcyivity.hasWritePermissionForFragment(this)) {
                    parUrlFromshareContent(shareContent);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Sends the share text to the server's parseUrl and branches on utilType for a valid result. A
     * response counts as valid only with code 0 and a non-null, non-empty video URL.
     */
    private void parUrlFromshareContent(String shareContent) {
        CenterRequestDao.getInstance().parseUrl(this, shareContent, new RxNetCallback<ParseUrlBean>() {
            @Override
            public void onSuccess(ParseUrlBean bean) {
                // The null checks are ordered so that getInfo is tested before getVideo is called
                // on it, and getVideo is tested before equals.
                if (bean.getCode() != 0 || bean.getInfo() == null || bean.getInfo().getVideo() == null || bean.getInfo().getVideo().equals("")) {
                    ToastShort(getStringResourse(R.string.tv_get_data_fail));
                } else {
                    if (utilType == TYPE_MOVE_LOGO) {
                        final String path = bean.getInfo().getVideo();
                        // The cover is not validated and is passed on as returned, possibly null.
                        final String cover = bean.getInfo().getCover();
                        String dirPath = FileUtils.getDirPath(VideoLinkActivity_sdk.this, "/Autumntale-Cache/");
                        File file = new File(dirPath);
                        if (!file.exists()) {
                            //File 对象的mkdir()创建一级目录,mkdirs()创建多级目录
                            file.mkdir();
                        }
                        // Millisecond timestamp names keep downloads apart; for example, dirPath +
                        // "1234_tcq.mp4" for a click at millis 1234.
                        final String fileName = dirPath + System.currentTimeMillis() + "_tcq.mp4";
                        showLoading(true);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                if (SaveVideo.videoDownload(path, fileName)) {
                                    // On success, the save screen receives the local file path and
                                    // the cover URL.
                                    SaveVideoActivity.goToSaveVideoActivity(VideoLinkActivity_sdk.this, fileName, cover);
                                } else {
                                    showLoading(false);
                                    ToastShort(getStringResourse(R.string.tv_get_video_fail));
                                }
                                showLoading(false);
                            }
                        }).start();

                    } else {
                        // Text mode: show a progress toast, then hand the video URL to
                        // downLoadVideo.
                        ToastShort("加载中...");
                        downLoadVideo(bean.getInfo().getVideo());
                    }

                }
            }


            @Override
            public void onError(ApiException e) {
                // Network or API errors show the same message as an invalid response.
                ToastShort(getStringResourse(R.string.tv_get_data_fail));
            }
        }, true);
    }

    /**
     * Hides the keyboard, then shows the engine list anchored to the bottom with a 400 y offset. A
     * selection is forwarded to setEngineTypeChose. Cancel leaves the current type unchanged.
     */
    private void showEngineModelTypePopWindow() {
        hintKeyBoards(tvEngineModelTypeChange);
        SelectEngineTypePopwindow selectEngineTypePopwindow = new SelectEngineTypePopwindow(this, engineModelBeanList);
        selectEngineTypePopwindow.showAtLocation(tvEngineModelTypeChange, Gravity.BOTTOM, 0, 400);
        selectEngineTypePopwindow.setOnSelectDirListener(new SelectEngineTypePopwindow.OnSelectDirListener() {
            @Override
            public void onSelectClick(int position) {
                setEngineTypeChose(position);
            }

            @Override
            public void onCancelClick() {

            }
        });
    }

    /**
     * Label and type come from the same list entry, so the visible name and the engine type sent
     * stay in step. Position must be within 0 to 5.
     */
    private void setEngineTypeChose(int position) {
        tvEngineModelTypeChange.setText(engineModelBeanList.get(position).getName());
        engineModelTypeChange = engineModelBeanList.get(position).getType();
    }

    /**
     * Starts the screen without extras: null title, link-to-text mode.
     */
    public static void goToVideoLinkActivity(Context context) {
        Intent intent = new Intent(context, VideoLinkActivity_sdk.class);
        context.startActivity(intent);
    }

    public static void goToVideoLinkActivity(Context context, String title) {
        Intent intent = new Intent(context, VideoLinkActivity_sdk.class);
        intent.putExtra(EXTRA_TITLE, title);
        context.startActivity(intent);
    }

    /**
     * utilType should be TYPE_LINK_TO_TEXT or TYPE_MOVE_LOGO. Any value other than TYPE_MOVE_LOGO
     * acts as link-to-text.
     */
    public static void goToVideoLinkActivity(Context context, String title, int utilType) {
        Intent intent = new Intent(context, VideoLinkActivity_sdk.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(UTIL_TYPE, utilType);
        context.startActivity(intent);
    }
}
