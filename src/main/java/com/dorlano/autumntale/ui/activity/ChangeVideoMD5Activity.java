/*
 * Lets the user pick a video, shows its cover and current MD5, and on request makes a copy with a
 * changed MD5. Picking goes through openAlbum and returns in onActivityResult, which stores
 * videoPath and md5Value. The change button then needs that path, write permission and an allowed
 * try. It copies the file into a cache folder, alters the copy's MD5, and passes the copy's path
 * and both hashes to SaveVideoActivity. The picked file itself is never altered.
 */
package com.dorlano.autumntale.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dorlano.autumntale.MainActivity;
import com.dorlano.autumntale.R;
import com.dorlano.autumntale.base.BaseActivity;
import com.dorlano.autumntale.utils.MemberUtil;
import com.dorlano.autumntale.utils.file.FileUtils;
import com.dorlano.autumntale.utils.file.SaveVideo;
import com.dorlano.autumntale.utils.video.ChangeVideoMD5Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class ChangeVideoMD5Activity extends BaseActivity {
    @BindView(R.id.txt_fragment_header) TextView txtFragmentHeader;
    @BindView(R.id.img_return) ImageView imgReturn;
    @BindView(R.id.img_title_vip_icon) ImageView imgTitleVipIcon;
    @BindView(R.id.txt_activity_header) TextView txtActivityHeader;
    @BindView(R.id.txt_title_right) TextView txtTitleRight;
    @BindView(R.id.img_cover) ImageView imgCover;
    @BindView(R.id.ll_md5_value) LinearLayout llMd5Value;
    @BindView(R.id.tv_md5_value) TextView tvMd5Value;
    @BindView(R.id.btn_change_md5) Button btnChangeMD5;

    /**
     * videoPath is empty until a video is picked, and the change button refuses to run while it is
     * "". md5Value belongs to the picked file and newMD5Value to the latest copy.
     */
    String videoPath = "";
    String md5Value = "";
    String newMD5Value = "";

    /**
     * Extra keys written by the launch helpers below.
     */
    private static final String EXTRA_URL = "EXTRA_URL";
    private static final String EXTRA_TITLE = "EXTRA_TITLE";
    private static final String UTIL_TYPE = "UTIL_TYPE";

    @Override
    protected int initLayout() {
        return R.layout.activity_change_video_md5;
    }

    @Override
    protected void initView() {
        initTitleVeiw();
    }

    @Override
    protected void initListen() {

    }

    @Override
    protected void initData() {
        btnChangeMD5.setText(getStringResourse(R.string.tv_change));
    }

    private void initTitleVeiw(){
        txtFragmentHeader.setVisibility(View.GONE);
        imgReturn.setVisibility(View.VISIBLE);
        imgTitleVipIcon.setVisibility(View.GONE);
        txtActivityHeader.setVisibility(View.VISIBLE);
        txtTitleRight.setVisibility(View.GONE);
        txtTitleRight.setText(getStringResourse(R.string.tv_title_course));
        txtTitleRight.setTextSize(14);
        txtActivityHeader.setText(getStringResourse(R.string.tv_change_md5));
    }

    @OnClick({R.id.rl_input, R.id.btn_change_md5, R.id.img_return})
    public void viewClick(View view){
        switch (view.getId()){
            case R.id.rl_input:
                openAlbum("videoToText");
                break;
            case R.id.btn_change_md5:
                // The three checks run in order and each one ends the click on failure, so no copy
                // is made and no try is counted unless all three pass.
                if (videoPath.equals("")){
                    ToastShort(getStringResourse(R.string.tv_input_select_video));
                    break;
                }
                if (!ShowPermissionsInfoAcyivity.hasWritePermissionForFragment(this)){
                    break;
                }

                if (!canTryThisFution("changeMD5")){
                    break;
                }

                // The hash change goes to a fresh copy, not to videoPath, so the picked file keeps
                // the MD5 shown on screen.
                String copyVideoPath = genCopyVideo(videoPath);

                newMD5Value = ChangeVideoMD5Utils.updateMD5(copyVideoPath);
                SaveVideoActivity.goToSaveVideoActivity(this, copyVideoPath, "", md5Value, newMD5Value);
                // The try is recorded only after the save screen has been opened, so a click
                // stopped by the checks above costs nothing.
                MemberUtil.setNotVipTryTimes("changeMD5",this);
                break;
            case R.id.img_return:
                FinishActivity();
                break;

            default:
                break;
        }
    }

    /**
     * Copies the source into the "/Autumntale-Cache/" folder under a name made of the current time
     * in milliseconds plus "_tcq.mp4", so each click writes a new file, and returns that path.
     * mkdir creates only the last folder level.
     */
    private String genCopyVideo(String videoPath){
        String saveDirs = "/Autumntale-Cache/";
        String dir = FileUtils.getDirPath(this, saveDirs);
        File destDir = new File(dir);
        if (!destDir.exists()){
            destDir.mkdir();
        }

        String path = dir + System.currentTimeMillis() + "_tcq.mp4";
        FileOutputStream fileoutputstream = null;
        try {
            fileoutputstream = new FileOutputStream(new File(path));// 临时视频副本保存地址
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ToastShort("修改失败");
        }
        SaveVideo.copyFile(videoPath, fileoutputstream);
        return path;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: " + resultCode);
        Log.d(TAG, "onActivityResult: " + requestCode);
        // Only the video-picker request code is handled. An empty path leaves videoPath as "",
        // which keeps the change button blocked.
        switch (requestCode){
            case MainActivity.OPEN_VIDEO_TO_TEXT_ACTIVITY_RETCODE:
                videoPath = handleVideoOnKitKat(data);
                Log.d(TAG, "onActivityResult: " + videoPath);
                if (videoPath.equals("")){
                    ToastShort("未选择视频");
                } else {
                    imgCover.setVisibility(View.VISIBLE);
                    Glide.with(this).load(Uri.fromFile(new File(videoPath))).into(imgCover);
                    llMd5Value.setVisibility(View.VISIBLE);
                    // The MD5 is taken once, when the video is picked, and is later passed to
                    // SaveVideoActivity as the value before the change.
                    md5Value = ChangeVideoMD5Utils.getFileMD5(videoPath);
                    tvMd5Value.setText(md5Value);
                }
                break;
        }
    }


    /**
     * Three launch helpers; the later two add a title and a util type under EXTRA_TITLE and
     * UTIL_TYPE.
     */
    public static void goToChangeVideoMD5Activity(Context context) {
        Intent intent = new Intent(context, ChangeVideoMD5Activity.class);
        context.startActivity(intent);
    }

    public static void goToChangeVideoMD5Activity(Context context,String title) {
        Intent intent = new Intent(context, ChangeVideoMD5Activity.class);
        intent.putExtra(EXTRA_TITLE,title);
        context.startActivity(intent);
    }

    public static void goToChangeVideoMD5Activity(Context context,String title,int utilType) {
        Intent intent = new Intent(context, ChangeVideoMD5Activity.class);
        intent.putExtra(EXTRA_TITLE,title);
        intent.putExtra(UTIL_TYPE,utilType);
        context.startActivity(intent);
    }

}
