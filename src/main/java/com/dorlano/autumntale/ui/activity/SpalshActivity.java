/*
 * Launch screen: it shows the user agreement and, after about one second, hands off to
 * MainActivity. On the first run the user must tap agree, which builds and starts the timer and
 * sets up Umeng and WeChat. Later runs read the stored agreement flag, dismiss the dialog and
 * start the timer from initData. While the timer runs, a file shared into the app is parsed, and
 * base config and user info are fetched. All of these fill fields asynchronously. When the timer
 * ends, selectToStart sends the file's text, its name and an audio flag to MainActivity, storing
 * the login state and device id first. Any value that has not arrived by then is passed in its
 * default state.
 */
package com.dorlano.autumntale.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.dorlano.autumntale.MainActivity;
import com.dorlano.autumntale.R;
import com.dorlano.autumntale.base.BaseActivity;
import com.dorlano.autumntale.base.BaseApplication;
import com.dorlano.autumntale.data.model.response.BaseConfBean;
import com.dorlano.autumntale.data.model.response.FileUploadBean;
import com.dorlano.autumntale.data.model.response.UserInfoBean;
import com.dorlano.autumntale.net.ApiManager;
import com.dorlano.autumntale.net.Requst.CenterRequestDao;
import com.dorlano.autumntale.net.Requst.UserRequestDao;
import com.dorlano.autumntale.net.RxNetCallback;
import com.dorlano.autumntale.net.exception.ApiException;
import com.dorlano.autumntale.utils.DeviceUuidFactory;
import com.dorlano.autumntale.utils.SPUtils;
import com.dorlano.autumntale.utils.UriUtils;
import com.dorlano.autumntale.utils.file.FileUtils;
import com.dorlano.autumntale.view.dialog.AgreementDialog;
import com.dorlano.autumntale.wxapi.WxLogin;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class SpalshActivity extends BaseActivity {
    /**
     * Buttons inside the agreement dialog, looked up only after show() so that its layout exists.
     */
    TextView tv_agree;
    TextView tv_no_agree;

    /**
     * Set by the user-info callback and read in selectToStart; if the reply comes after the timer
     * ends, false is stored as the login state.
     */
    private boolean isLogined = false;
    /**
     * Becomes true for a shared audio or mp4 file, and is sent to MainActivity as "1" instead of
     * "0".
     */
    private boolean isAudioTask = false;
    private boolean getConfSuccess = false;

    @Override
    protected void initView() {
        // The dialog is always shown first, then dismissed at once below if the user already
        // agreed on an earlier run.
        AgreementDialog mAgreementDialog = new AgreementDialog(SpalshActivity.this);
        mAgreementDialog.show();
        tv_agree = mAgreementDialog.findViewById(R.id.tv_agree);
        tv_no_agree = mAgreementDialog.findViewById(R.id.tv_no_agree);
        // Agreeing builds a new one-second timer and starts it, so MainActivity opens about a
        // second after the tap.
        tv_agree.setOnClickListener(view -> {
            mAgreementDialog.dismiss();
            ifSel = true;
            shoot();
            timer.start();
            //友盟初始化
            BaseApplication.getInstance().initUmeng();
            WxLogin.initWx(BaseApplication.mContext);
        });
        // Declining closes this screen without opening MainActivity and without saving any flag.
        tv_no_agree.setOnClickListener(view -> {
            mAgreementDialog.dismiss();
            SpalshActivity.this.finish();
        });
        // The stored agreement flag; it is false on first run, which keeps the dialog up.
        ifSel = (boolean) SPUtils.get(BaseApplication.mContext, "LOGIN_AGREEMENT_CHECK", false);
        if (ifSel) {
            if (mAgreementDialog.isShowing()) {
                mAgreementDialog.dismiss();
            }
        }
    }

    @Override
    protected void initData() {
        receiveActionSend(getIntent());
        getBaseConf();
        // User info is fetched only when checkIsLogin passes; otherwise isLogined stays false.
        if (checkIsLogin()) getUserInfo();
        shoot();
        // Starts the timer only if the user already agreed; otherwise the agree button starts it.
        if (ifSel) timer.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Leaving with back before the timer ends stops it, so MainActivity does not open after.
        if (timer != null) timer.cancel();
        super.onBackPressed();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_spalsh;
    }

    @Override
    protected void initListen() {
    }

    // 定时器，两个参数：总的时间、每隔多长时间会回调一次
    private CountDownTimer timer;

    private void getBaseConf() {
        CenterRequestDao.getInstance().getBaseConf(this, new RxNetCallback<BaseConfBean>() {
            @Override
            public void onSuccess(BaseConfBean result) {
                // Counts as success only with code 0 and a non-null info; only then is the config
                // saved.
                if (result.getCode() == 0 && result.getInfo() != null) {
                    getConfSuccess = true;
                    SPUtils.saveBaseConf(result);
                } else {
                    getConfSuccess = false;
                }
            }

            @Override
            public void onError(ApiException e) {
                getConfSuccess = false;
            }
        });
    }

    private void getUserInfo() {
        UserRequestDao.getInstance().getUserInfo(this, new RxNetCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean userInfoBean) {
                // Only code 0 with non-null info marks the user as logged in and saves the
                // profile.
                if (userInfoBean.getCode() == 0 && userInfoBean.getInfo() != null) {
                    isLogined = true;
                    saveUserInfo(userInfoBean.getInfo());
                } else {
                    isLogined = false;
                }
            }

            @Override
            public void onError(ApiException e) {
                isLogined = false;
            }
        });
    }

    private void saveUserInfo(UserInfoBean.InfoBean data) {
        SPUtils.saveUserInfo(BaseApplication.mContext, "LOCAL_USER_INFO_JSON_STR", data);
    }

    private void shoot() {
        // Total time and tick interval are both 1000 ms, so only onFinish does anything, about one
        // second after start.
        timer = new CountDownTimer(1000, 1000) {
            /**
             * 固定格式，跳到下一个活动
             */
            @Override
            public void onFinish() {
                // Saves the agreement choice so the next launch skips the dialog.
                SPUtils.put(BaseApplication.mContext, "LOGIN_AGREEMENT_CHECK", ifSel);
                selectToStart();
            }

            @Override
            public void onTick(long l) {
            }
        };
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A share delivered to the running screen is parsed the same way and overwrites the file
        // name and content.
        receiveActionSend(intent);
    }

    /**
     * Stays empty unless a shared file is read or uploaded in time, and MainActivity then receives
     * "".
     */
    String filecontent = "";
    String fileName = "";

    /**
     * 接受操作
     */
    private void receiveActionSend(Intent intent) {
        String action = intent.getAction();
        String type = intent.getType();
        // Needs a MIME type; ACTION_VIEW supplies the URI through getData, and ACTION_SEND falls
        // back to EXTRA_STREAM.
        if (type != null) {
            if (Intent.ACTION_VIEW.equals(action)
                    || Intent.ACTION_SEND.equals(action)) {
                Uri uri = intent.getData();
                if (uri == null) {
                    uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                }
                // Ignores file URIs that point inside this app's own data directory.
                if (isAppPrivateFileUri(uri)) {
                    return;
                }
                String filePath = UriUtils.getFileFromUri(BaseApplication.mContext, uri);
                if (TextUtils.isEmpty(filePath)) {
                    return;
                }
                // A dot in the file's own name, after the last "/", is needed to split the name
                // from the extension.
                if (filePath.lastIndexOf(".") <= filePath.lastIndexOf("/")) {
                    return;
                }
                // Takes the text between the last "/" and the last "."; for example,
                // "/sdcard/Download/notes.v2.txt" gives the name "notes.v2" and the extension
                // ".txt".
                fileName = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.lastIndexOf("."));
                String fileExtName = filePath.substring(filePath.lastIndexOf("."));
                Log.d(TAG, "receiveActionSend: fileExtName=" + fileExtName);
                Log.d(TAG, "receiveActionSend: fileName=" + fileName);
                // Matches with contains, so ".docx" already matches "doc", and the branch order
                // decides which test applies first.
                if (fileExtName.contains("txt")) {
                    // A text file is read right away, so its content is ready before the timer
                    // ends.
                    filecontent = FileUtils.readTxtFile(filePath);
                } else if (fileExtName.contains("doc") || fileExtName.contains("docx")) {
                    Map<String, RequestBody> fileMap = new HashMap<>();
                    File file = new File(filePath);
                    RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                    // Sends the file as the multipart field "file" with its own name; the server's
                    // info string becomes the content.
                    MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                    fileMap.put("uploadImages\";fileName=\"", RequestBody.create(MediaType.parse("application/octet-stream"), file));
                    // The upload runs asynchronously, and filecontent is set only if the reply
                    // arrives before selectToStart runs.
                    CenterRequestDao.getInstance().docxFileUpload(this, part, new RxNetCallback<FileUploadBean>() {
                        @Override
                        public void onSuccess(FileUploadBean result) {
                            if (result != null && result.getCode() == 0) {
                                filecontent = result.getInfo();
                            } else {
                                ToastShort(" doc upload fail");
                            }
                        }

                        @Override
                        public void onError(ApiException e) {
                            ToastShort("doc upload fail");
                        }
                    }, true);
                } else if (fileExtName.contains("mp4")) {
                    getVideoText(filePath);
                    isAudioTask = true;
                } else if (fileExtName.contains("mp3") || fileExtName.contains("acc") || fileExtName.contains("aac") || fileExtName.contains("wav") || fileExtName.contains("amr") || fileExtName.contains("m4a")) {
                    getMp3ToTextByFlash(filePath);
                    isAudioTask = true;
                }
                Log.d(TAG, "receiveActionSend: " + filePath);
                Log.d(TAG, "receiveActionSend: " + filecontent);
            }
        }
    }

    /**
     * Compares canonical paths, so "..", "." and links are resolved first. With a data directory
     * of /data/user/0/app, the path /data/user/0/app/files/a.txt gives true, but
     * /data/user/0/app2/a gives false because a separator is appended before the prefix test. A
     * path that cannot be resolved counts as private.
     */
    private boolean isAppPrivateFileUri(Uri uri) {
        if (uri == null || !"file".equalsIgnoreCase(uri.getScheme()) || uri.getPath() == null) {
            return false;
        }
        try {
            String path = new File(uri.getPath()).getCanonicalPath();
            String dataDir = new File(getApplicationInfo().dataDir).getCanonicalPath();
            return path.equals(dataDir) || path.startsWith(dataDir + File.separator);
        } catch (IOException e) {
            return true;
        }
    }

    /**
     * 进入到对应的活动
     */
    private void selectToStart() {
        String uniqueid = DeviceUuidFactory.getDeviceId(this);
        // Adds the device id to the shared request parameters that later API calls use.
        ApiManager.COMMONPARAMS.put("uniqueid", uniqueid);
        // Stores whatever login result has arrived at this moment.
        SPUtils.put(BaseApplication.mContext, "IS_LOGIN", isLogined);
        // A recognition that ended first has already opened the editor and finished this screen.
        if (!isFinishing()) MainActivity.goToLaunchMain(this, filecontent, fileName, isAudioTask ? "1" : "0");
        finish();
    }

    public static void goToLaunchSpalsh(Context context) {
        Intent intent = new Intent(context, SpalshActivity.class);
        // NEW_TASK lets a non-activity context start this screen, and CLEAR_TOP removes any
        // activities above an existing instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Whether the agreement is accepted; the dialog, initData and the timer's saved flag all use
     * it.
     */
    private boolean ifSel = false;

}
