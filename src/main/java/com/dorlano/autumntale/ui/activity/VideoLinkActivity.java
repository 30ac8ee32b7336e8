/*
 * Takes share text pasted by the user and, depending on the UTIL_TYPE extra read in initData,
 * either submits it as a recognition task and polls the server until text comes back, or resolves
 * it to a video address, downloads that video into a cache folder and opens the save screen.
 * describeingTaskid is the busy flag shared by both flows. While it is non-empty, a second button
 * tap only re-shows the waiting overlay, and the back button asks for confirmation through the
 * two-button dialog. Polling runs through mHandle: each poll that finds the task unfinished posts
 * a delayed message that starts the next poll. onDestroy drops any message still pending.
 */
package com.dorlano.autumntale.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorlano.autumntale.R;
import com.dorlano.autumntale.base.BaseActivity;
import com.dorlano.autumntale.data.model.response.CreateTaskBean;
import com.dorlano.autumntale.data.model.response.DescribeTaskStatusBean;
import com.dorlano.autumntale.data.model.response.EngineModelBean;
import com.dorlano.autumntale.data.model.response.ParseUrlBean;
import com.dorlano.autumntale.net.Requst.CenterRequestDao;
import com.dorlano.autumntale.net.RxNetCallback;
import com.dorlano.autumntale.net.exception.ApiException;
import com.dorlano.autumntale.utils.MemberUtil;
import com.dorlano.autumntale.utils.TextUtils;
import com.dorlano.autumntale.utils.file.FileUtils;
import com.dorlano.autumntale.utils.file.SaveVideo;
import com.dorlano.autumntale.view.dialog.ContentDialog;
import com.dorlano.autumntale.view.popwindow.SelectEngineTypePopwindow;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoLinkActivity extends BaseActivity {

    @BindView(R.id.txt_fragment_header)
    TextView txtFragmentHeader;
    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.img_title_vip_icon)
    ImageView imgTitleVipIcon;
    @BindView(R.id.txt_activity_header)
    TextView txtActivityHeader;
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
    private static final String EXTRA_TITLE = "EXTRA_TITLE";
    private String title;
    /**
     * Set to the server task id by creatRecTaskShareContent and to "1" by parUrlFromshareContent;
     * showDescribeTaskWaiting appends it to the overlay text whenever it is non-empty.
     */
    private String describeingTaskid = "";//正在解析的taskid,用s来判断URL解析时是否正在工作

    /**
     * Reused for the back-button confirmation in both modes; initListen decides what its two
     * buttons do.
     */
    private ContentDialog mDescibeTaskWaitDialog;
    /**
     * Message code for mHandle; the message's obj carries the task id to poll.
     */
    private static final int CREATE_TASK_SUCC = 1;
    private final static String UTIL_TYPE = "UTIL_TYPE";
    public final static int TYPE_LINK_TO_TEXT = 1;
    public final static int TYPE_MOVE_LOGO = 2;
    /**
     * Stays 0 when the extra is absent, and any value other than TYPE_MOVE_LOGO runs the
     * link-to-text flow.
     */
    private int utilType = 0;
    /**
     * Sent as the EngineModelType request parameter; the default equals the type of the first list
     * entry added in initData.
     */
    private String engineModelTypeChange = "16k_zh";
    /**
     * Index order must match the popup rows, because setEngineTypeChose looks entries up by the
     * tapped position.
     */
    private List<EngineModelBean> engineModelBeanList = new ArrayList<>();

    @Override
    protected int initLayout() {
        return R.layout.activity_video_link;
    }

    private void initTitleVeiw() {
        txtFragmentHeader.setVisibility(View.GONE);
        imgReturn.setVisibility(View.VISIBLE);
        imgTitleVipIcon.setVisibility(View.GONE);
        txtActivityHeader.setVisibility(View.VISIBLE);
        txtTitleRight.setVisibility(View.VISIBLE);
        txtTitleRight.setText(getStringResourse(R.string.tv_title_course));
        txtTitleRight.setTextSize(14f);
    }

    @Override
    protected void initView() {
        initTitleVeiw();
    }

    @Override
    protected void initData() {
        // Null when the single-argument goToVideoLinkActivity was used, which leaves the header
        // text empty.
        title = getIntent().getStringExtra(EXTRA_TITLE);
        utilType = getIntent().getIntExtra(UTIL_TYPE,0);
        txtActivityHeader.setText(title);
        // Logo removal needs no speech engine, so the engine selector and its icon are hidden.
        if (utilType == TYPE_MOVE_LOGO){
            btnVideoLink.setText(getStringResourse(R.string.tv_move_logo));
            tvEngineModelTypeChange.setVisibility(View.GONE);
            tvTypeIcon.setVisibility(View.GONE);
        }else {
            btnVideoLink.setText(getStringResourse(R.string.tv_get_text));
            // Fetched on opening, so the permission is stored by the time the user taps the button.
            MemberUtil.updateFunctionUseAuth(mContent, "1");
        }
        // Six entries, so valid popup positions run from 0 to 5.
        engineModelBeanList.add(new EngineModelBean("16k_zh", getStringResourse(R.string.tv_engine_type_putong)));
        engineModelBeanList.add(new EngineModelBean("16k_en", getStringResourse(R.string.tv_engine_type_english)));
        engineModelBeanList.add(new EngineModelBean("16k_zh-PY", getStringResourse(R.string.tv_engine_type_yueyu)));
        engineModelBeanList.add(new EngineModelBean("16k_zh_dialect", getStringResourse(R.string.tv_engine_type_duofangyan)));
        engineModelBeanList.add(new EngineModelBean("16k_vi", getStringResourse(R.string.tv_engine_type_yuenan)));
        engineModelBeanList.add(new EngineModelBean("16k_ms", getStringResourse(R.string.tv_engine_type_malai)));
        // initListen dereferences this dialog, so it has to exist before initListen runs.
        mDescibeTaskWaitDialog = new ContentDialog(mContent);
    }

    /**
     * Downloads the video at url off the main thread, then hands the local path and the currently
     * chosen engine type to getVideoText on the UI thread.
     */
    private void downLoadVideo(final String url){
        String path = FileUtils.getDirPath(VideoLinkActivity.this,
                "/Autumntale-Cache/");
        File file = new File(path);
        // mkdir creates only the last path segment, so the parent directory must already exist.
        if (!file.exists())
            file.mkdir();
        // Fixed name, so each download overwrites the previous cached file.
        final  String fileName = path + "video_to_text_cache_tcq.mp4";
        showLoading(true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // videoDownload blocks until it finishes, which is why it runs on a separate
                // thread; its boolean result picks between continuing and showing the failure
                // toast.
                if(SaveVideo.videoDownload(url ,fileName)){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getVideoText(fileName,engineModelTypeChange);
                        }
                    });
                }else{
                    showLoading(false);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastShort(getStringResourse(R.string.tv_get_video_fail));
                        }
                    });
                }
                // Reached after either branch, so the loading overlay is cleared on both success
                // and failure.
                showLoading(false);
            }
        }).start();
    }

    @Override
    protected void initListen() {
        mDescibeTaskWaitDialog.setDialogClickListener(new ContentDialog.DialogClickListener() {
            @Override
            public void onSure(String value) {
                // Confirming leaves the screen even while a task is running; the status poll stops
                // because onDestroy removes the queued message.
                FinishActivity();
            }

            @Override
            public void onCancel() {
                // Cancelling brings back the waiting overlay that matches the current mode, so the
                // user keeps seeing that work is still in progress.
                mDescibeTaskWaitDialog.mHideDialog();
                if (utilType == TYPE_MOVE_LOGO){
                    showParseUrlWaiting();
                }else{
                    showDescribeTaskWaiting();
                }
            }
        });
    }

    @OnClick({R.id.img_return, R.id.txt_title_right,R.id.tv_clear,
            R.id.tv_type, R.id.tv_copy,R.id.tv_video_course,R.id.btn_video_link})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.img_return:
                // Only asks for confirmation while describeingTaskid is non-empty; otherwise it
                // closes at once.
                if (hasTaskIdDoing()){
                    String dialogMessage = getStringResourse(R.string.tv_describe_task_exit_hint);
                    if (utilType == TYPE_MOVE_LOGO)
                        dialogMessage = getStringResourse(R.string.tv_move_logo_exit_hint);
                    mDescibeTaskWaitDialog.mShowDilaogTowButton(dialogMessage);
                }else{
                    FinishActivity();
                }
                break;
            case R.id.tv_type:
                showEngineModelTypePopWindow();
                break;
            case R.id.btn_video_link:
                String shareContent = edLink.getText().toString();
                // Only an exactly empty string is rejected; text made only of spaces passes
                // through to the server.
                if (shareContent.equals("")){
                    ToastShort(getStringResourse(R.string.tv_input_share_content));
                    break;
                }
                if (utilType == TYPE_MOVE_LOGO){
                    // Each feature uses its own quota key, and it is the same key that
                    // setNotVipTryTimes charges once the server accepts the request.
                    if (canTryThisFution("removeVideoYin"))
                        parUrlFromshareContent(shareContent);
                }else{
                    // Permission is fetched again right before the quota check, in addition to the
                    // fetch done in initData.
                    MemberUtil.updateFunctionUseAuth(mContent,"1");
                    if(canTryThisFution("linkText"))
                        creatRecTaskShareContent(shareContent);
                }
                break;
            case R.id.tv_video_course:
                PlayPickActivity.goToPlayPickActivity(VideoLinkActivity.this,
                        "https://anddownload-1258716946.cos.ap-guangzhou.myqcloud.com/douyinkuaishou_video.MP4",
                        "https://anddownload-1258716946.cos.ap-guangzhou.myqcloud.com/douyinkuaishou_video.MP4");
                break;
            case R.id.txt_title_right:
                CourseActivity.goToCourseActivity(VideoLinkActivity.this);
                break;
            case R.id.tv_clear:
                edLink.setText("");
                break;
            case R.id.tv_copy:
                // Any failure while pasting is only printed, and the field keeps its current text.
                try {
                    TextUtils.pasteText(this, edLink);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Shows the overlay before the busy check, so a repeated tap just re-displays the current task
     * id and sends nothing. A result counts as accepted only when code is 0, info is present and
     * the task id is non-empty; the first status poll then runs 6 s later.
     */
    private void creatRecTaskShareContent(String shareContent){
        showDescribeTaskWaiting();
        if (hasTaskIdDoing()){
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("EngineModelType",engineModelTypeChange);
        CenterRequestDao.getInstance().creatRecTask(this, shareContent,params, new RxNetCallback<CreateTaskBean>() {
            @Override
            public void onSuccess(CreateTaskBean creatTaskResult) {
                if (creatTaskResult.getCode() != 0 || creatTaskResult.getInfo() == null || creatTaskResult.getInfo().getTaskid().equals("")){
                    descibeTaskFail();
                    return;
                }
                // Marks the screen busy from here on; the back button now asks before leaving.
                describeingTaskid = creatTaskResult.getInfo().getTaskid();
                showDescribeTaskWaiting();
                senddescribeTask(creatTaskResult.getInfo().getTaskid());
                // A try is charged only after the server hands back a task id, so failed
                // submissions cost the user nothing.
                MemberUtil.setNotVipTryTimes("linkText",VideoLinkActivity.this);
            }

            @Override
            public void onError(ApiException e) {
                descibeTaskFail();
            }
        });
    }

    private boolean hasTaskIdDoing(){
        return  !describeingTaskid.equals("");
    }

    /**
     * Shared failure path for both flows: clears the busy flag so the next tap can start again,
     * then removes the overlay.
     */
    private void descibeTaskFail(){
        describeingTaskid = "";
        ToastShort(getStringResourse(R.string.tv_get_data_fail));
        showLoading(false);
    }

    private void showDescribeTaskWaiting(){
        if (hasTaskIdDoing()){
            showLoading(true,getStringResourse(R.string.tv_describe_task_wait)
                    + getStringResourse(R.string.tv_describe_task_id_hint)+describeingTaskid);
        }else{
            showLoading(true,getStringResourse(R.string.tv_describe_task_wait));
        }
    }

    private void showParseUrlWaiting(){
        showLoading(true,getStringResourse(R.string.tv_parurl_wait_hint));
    }

    /**
     * Built as a field while the activity is constructed on the main thread, so it is bound to the
     * main looper and describeTaskStatus runs on the UI thread.
     */
    Handler mHandle = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case CREATE_TASK_SUCC:
                    String taskId = (String) msg.obj;
                    describeTaskStatus(taskId);
                    break;
            }
        }
    };

    private void senddescribeTask(String taskId){
        Message durationMsg = new Message();
        durationMsg.obj = taskId;
        durationMsg.what = CREATE_TASK_SUCC;
        // 6 * 1000 = 6000 ms between consecutive status polls.
        mHandle.sendMessageDelayed(durationMsg,6*1000);
    }

    /**
     * Reads the task status and acts on its value. Below 2 (0 or 1) it schedules another poll 6 s
     * later, 2 opens the result screen with the returned text, and anything above 2 (for example
     * 3) counts as failure. A missing info or data block also counts as failure.
     */
    private void describeTaskStatus(final String taskId){
        showDescribeTaskWaiting();
        CenterRequestDao.getInstance().describeTaskStatus(this, taskId, new RxNetCallback<DescribeTaskStatusBean>() {
            @Override
            public void onSuccess(DescribeTaskStatusBean describeTaskStatusResult) {
                if (describeTaskStatusResult.getCode() != 0 || describeTaskStatusResult.getInfo() == null || describeTaskStatusResult.getInfo().getData() == null){
                    descibeTaskFail();
                    return;
                }
                if (describeTaskStatusResult.getInfo().getData().getStatus() < 2 ){
                    senddescribeTask(taskId);
                    showDescribeTaskWaiting();
                }else if (describeTaskStatusResult.getInfo().getData().getStatus() == 2 ){
                    showLoading(false);
                    String describeContent = describeTaskStatusResult.getInfo().getData().getResult();
                    //跳转去结果界面
                    WordsCreateActivity.goToWrodsCreateActivity(VideoLinkActivity.this,describeContent,WordsCreateActivity.SHOW_TV_SYNONYM);
                    // Cleared after the result screen is opened, so backing out of this screen
                    // later no longer asks for confirmation.
                    describeingTaskid = "";
                }else{
                    descibeTaskFail();
                }
            }

            @Override
            public void onError(ApiException e) {
                descibeTaskFail();
            }
        });
    }

    /**
     * Resolves the share text into a video address and cover address, using the same busy flag as
     * the recognition flow.
     */
    private void parUrlFromshareContent(String shareContent){
        showParseUrlWaiting();
        if (hasTaskIdDoing()){
            return;
        }
        // There is no server id during parsing, so "1" is stored only to make hasTaskIdDoing
        // report busy.
        describeingTaskid = "1";
        CenterRequestDao.getInstance().parseForUrl(this, shareContent, new RxNetCallback<ParseUrlBean>() {
            @Override
            public void onSuccess(ParseUrlBean parseUrlResult) {
                // Fails when code is non-zero, info is missing, or the video address is null or
                // empty; the cover address is not checked.
                if (parseUrlResult.getCode() != 0 || parseUrlResult.getInfo() == null || parseUrlResult.getInfo().getVideo() == null || parseUrlResult.getInfo().getVideo().equals("")){
                    descibeTaskFail();
                    return;
                }
                if (utilType == TYPE_MOVE_LOGO) {
                    // The logo-removal try is charged once a usable video address comes back,
                    // before the download is attempted.
                    MemberUtil.setNotVipTryTimes("removeVideoYin", VideoLinkActivity.this);
                    final String path = parseUrlResult.getInfo().getVideo();

                    final String video_cover_url = parseUrlResult.getInfo().getCover();

                    String dirPath = FileUtils.getDirPath(VideoLinkActivity.this,
                            "/Autumntale-Cache/");
                    File file = new File(dirPath);
                    if (!file.exists())
                        file.mkdir();
                    // The timestamp gives each download its own file, unlike the fixed name used
                    // in downLoadVideo.
                    final  String fileName = dirPath + System.currentTimeMillis() + "_tcq.mp4";
                    showParseUrlWaiting();
                    //下载
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            if(SaveVideo.videoDownload(path ,fileName)){
                                // On success, the save screen receives the local file path
                                // together with the cover address from the parse result.
                                SaveVideoActivity.goToSaveVideoActivity(VideoLinkActivity.this,fileName,video_cover_url);
                            }else{
                                showLoading(false);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastShort(getStringResourse(R.string.tv_get_video_fail));
                                    }
                                });
                            }
                            showLoading(false);
                            // The busy flag is released only after the download finishes,
                            // whichever way it ends.
                            describeingTaskid = "";
                        }
                    }).start();
                }else{
                    ToastShort("加载中...");
                    downLoadVideo(parseUrlResult.getInfo().getVideo());
                }
            }

            @Override
            public void onError(ApiException e) {
                descibeTaskFail();
            }
        });
    }

    private void showEngineModelTypePopWindow() {
        // The keyboard is hidden first, so the popup is not drawn underneath it.
        hintKeyBoards(tvEngineModelTypeChange);
        SelectEngineTypePopwindow enginePopwindow = new SelectEngineTypePopwindow(this,engineModelBeanList);
        // With Gravity.BOTTOM, the y value of 400 shifts the popup 400 pixels up from the bottom
        // edge of the window.
        enginePopwindow.showAtLocation(tvEngineModelTypeChange, Gravity.BOTTOM, 0, 400);
        enginePopwindow.setOnSelectDirListener(new SelectEngineTypePopwindow.OnSelectDirListener() {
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
     * Updates the label and the engine type sent with the next task; position must lie between 0
     * and 5, or get throws.
     */
    private void setEngineTypeChose(int position){
        tvEngineModelTypeChange.setText(engineModelBeanList.get(position).getName());
        engineModelTypeChange = engineModelBeanList.get(position).getType();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDescibeTaskWaitDialog != null){
           mDescibeTaskWaitDialog.mHideDialog();
        }
        // A status poll still queued would go on polling for a screen that is gone.
        mHandle.removeMessages(CREATE_TASK_SUCC);
    }

    /**
     * Starts the screen without a title or type, so the header is empty and the link-to-text flow
     * runs.
     */
    public static void goToVideoLinkActivity(Context context) {
        context.startActivity(new Intent(context,VideoLinkActivity.class));
    }

    public static void goToVideoLinkActivity(Context context, String title) {
        Intent intent = new Intent(context,VideoLinkActivity.class);
        intent.putExtra(EXTRA_TITLE,title);
        context.startActivity(intent);
    }

    /**
     * type should be TYPE_LINK_TO_TEXT or TYPE_MOVE_LOGO; any other value also runs the
     * link-to-text flow.
     */
    public static void goToVideoLinkActivity(Context context, String title , int type) {
        Intent intent = new Intent(context,VideoLinkActivity.class);
        intent.putExtra(EXTRA_TITLE,title);
        intent.putExtra(UTIL_TYPE,type);
        context.startActivity(intent);
    }
}
