/*
 * Shows a finished video before it is kept: the launching intent gives a file path, an optional
 * cover URL and an optional pair of MD5 strings. initView reads these into fields and initData
 * then draws the cover from them, so initData depends on initView having run first. The save
 * button copies the file from the app's cache directory into its save directory under the same
 * relative name and tells the system gallery about the copy. The back arrow deletes the file on a
 * background thread and closes. Callers start the screen through the goToSaveVideoActivity
 * overloads, each setting a different set of extras.
 */
package com.dorlano.autumntale.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorlano.autumntale.R;
import com.dorlano.autumntale.base.BaseActivity;
import com.dorlano.autumntale.utils.file.FileUtils;
import com.dorlano.autumntale.utils.file.SaveVideo;
import com.dorlano.autumntale.utils.video.VideoTools;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SaveVideoActivity extends BaseActivity {
    /**
     * Intent extra keys; the builders below write them and initView reads them back, so both sides
     * must use the same constant.
     */
    private static final String EXTRA_CONTENT = "EXTRA_CONTENT";
    private static final String EXTRA_COVER = "EXTRA_COVER";
    private static final String EXTRA_EDIT_TYPE = "EXTRA_EDIT_TYPE";
    private static final String EXTRA_MD5V = "EXTRA_MD5V";
    private static final String EXTRA_NEW_MD5V = "EXTRA_NEW_MD5V";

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
    @BindView(R.id.img_cover)
    ImageView imgCover;
    @BindView(R.id.ll_md5)
    LinearLayout llMD5;
    @BindView(R.id.tv_md5_value)
    TextView tvMD5V;
    @BindView(R.id.tv_update_md5_value)
    TextView tvNewMD5V;
    @BindView(R.id.btn_save)
    Button btnSave;

    /**
     * videoPath is the single source for the cover preview, playback, the save copy and the
     * back-arrow delete.
     */
    String videoPath = "";
    String coverUrl = "";
    String md5V = "";
    String newMD5V = "";


    List<String> videoCacheList = new ArrayList<>();

    @Override
    protected int initLayout() {
        return R.layout.activity_video_save;
    }

    private void initTitleVeiw() {
        txtFragmentHeader.setVisibility(View.GONE);
        imgReturn.setVisibility(View.VISIBLE);
        imgTitleVipIcon.setVisibility(View.GONE);
        txtActivityHeader.setVisibility(View.VISIBLE);
        txtTitleRight.setVisibility(View.GONE);
        btnSave.setVisibility(View.VISIBLE);

        txtActivityHeader.setText(getStringResourse(R.string.tv_save_video));
    }

    @Override
    protected void initView() {
        // Any extra the launching intent did not set reads as null here and replaces the ""
        // default; only the path keeps "" then. The no-argument goToSaveVideoActivity sets none.
        videoPath = getIntent().hasExtra(EXTRA_CONTENT) ? getIntent().getStringExtra(EXTRA_CONTENT) : "";
        coverUrl = getIntent().getStringExtra(EXTRA_COVER);
        md5V = getIntent().getStringExtra(EXTRA_MD5V);
        newMD5V = getIntent().getStringExtra(EXTRA_NEW_MD5V);

        // Only the original value decides whether the MD5 row shows; the new value is displayed
        // next to it without its own check.
        if (md5V == null || md5V.equals("")){
            llMD5.setVisibility(View.GONE);
        } else {
            llMD5.setVisibility(View.VISIBLE);
            tvMD5V.setText(getStringResourse(R.string.tv_md5_v_hint) + md5V);
            tvNewMD5V.setText(getStringResourse(R.string.tv_md5_new_v_hint) + newMD5V);
        }

        initTitleVeiw();
    }

    @Override
    protected void initListen() {

    }

    @Override
    protected void initData() {
        // A non-empty cover URL wins and is loaded with Glide, falling back to app_logo if the
        // load fails; otherwise a preview frame is taken from the video file itself.
        if (coverUrl != null && !coverUrl.equals("")) {
            Glide.with(getApplicationContext()).asDrawable().apply(new RequestOptions()
                    .error(R.mipmap.app_logo))
                    .load(coverUrl)
                    .into(imgCover);
        } else {
            Bitmap videoPreView = VideoTools.getVideoPreView(videoPath);
            imgCover.setImageBitmap(videoPreView);
        }
    }

    /**
     * One handler serves three views; the bindings and debounced listeners are set up in
     * SaveVideoActivity_ViewBinding.
     */
    @OnClick({R.id.img_return, R.id.btn_save, R.id.img_start})
    public void viewClick(View v) {
        switch (v.getId()) {

            case R.id.img_return:
                // Going back discards the video; the delete runs asynchronously, so the activity
                // can finish before the file is gone.
                deleteVideoFile(videoPath);
                finish();
                break;

            case R.id.btn_save:   //保存视频
                saveLuZhiVideo();
                break;

            case R.id.img_start:  //播放视频
                PlayPickActivity.goToPlayPickActivity(SaveVideoActivity.this, videoPath, coverUrl);
                break;
        }
    }

    /**
     * The destination is built from the path relative to the cache directory: if cachePath were
     * "/x/Autumntale-Cache/" (20 characters) and videoPath "/x/Autumntale-Cache/a.mp4", the text
     * past index 20 is "a.mp4", which is appended to the save directory.
     */
    public void saveLuZhiVideo() {
        String cachePath = FileUtils.getDirPath(this, "/Autumntale-Cache/");
        String savePath = FileUtils.getDirPath(this, "/Autumntale-Save/");
        // Only a video under the cache directory can be saved; any other path shows the failure
        // toast and leaves the screen open.
        if (videoPath.contains(cachePath)) {
            savePath += videoPath.substring(cachePath.length());
            Log.d(TAG, "videoPath viewClick: " + videoPath);
            Log.d(TAG, "viewClick: " + savePath);
            FileUtils.copyFile(videoPath, savePath);

            // Android Q and later use SaveVideo's notify route with a File; older versions pass
            // the path string. Both read the copy at savePath, so they must come after copyFile.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                SaveVideo.videoSaveToNotifyGalleryToRefreshWhenVersionGreaterQ(this, new File(savePath));
            } else {
                SaveVideo.saveVideoToSystemAlbum(savePath, this);
            }
            // Unlike the back arrow, a successful save finishes without deleting the cached source
            // file.
            ToastShort(getStringResourse(R.string.tv_saved));
            finish();
        } else {
            ToastShort(getStringResourse(R.string.tv_failed_to_save));
        }

    }

    /**
     * Runs on AsyncTask's serial executor, so deletes queue behind each other; a path with no
     * existing file is skipped.
     */
    private void deleteVideoFile(final String path) {
        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] arg0) {
                File file = new File(path);
                if (file.exists()) {
                    file.delete();
                }
                return null;
            }
        }.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /**
     * With no extras, coverUrl stays null, so initData takes the video-preview branch.
     */
    public static void goToSaveVideoActivity(Context context) {
        Intent intent = new Intent(context, SaveVideoActivity.class);
        context.startActivity(intent);
    }

    public static void goToSaveVideoActivity(Context context, String content) {
        Intent intent = new Intent(context, SaveVideoActivity.class);
        intent.putExtra(EXTRA_CONTENT, content);
        context.startActivity(intent);
    }

    public static void goToSaveVideoActivity(Context context, String content, int editType) {
        Intent intent = new Intent(context, SaveVideoActivity.class);
        intent.putExtra(EXTRA_CONTENT, content);
        intent.putExtra(EXTRA_EDIT_TYPE, editType);
        context.startActivity(intent);
    }

    public static void goToSaveVideoActivity(Context context, String content, String cover) {
        Intent intent = new Intent(context, SaveVideoActivity.class);
        intent.putExtra(EXTRA_CONTENT, content);
        intent.putExtra(EXTRA_COVER, cover);
        context.startActivity(intent);
    }

    /**
     * This is the only builder that sets the MD5 extras, so it is the only way the MD5 row becomes
     * visible.
     */
    public static void goToSaveVideoActivity(Context context, String content, String cover, String md5V, String newMD5V) {
        Intent intent = new Intent(context, SaveVideoActivity.class);
        intent.putExtra(EXTRA_CONTENT, content);
        intent.putExtra(EXTRA_COVER, cover);
        intent.putExtra(EXTRA_MD5V, md5V);
        intent.putExtra(EXTRA_NEW_MD5V, newMD5V);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
