/*
 * Home screen made of feature tiles. Setup sets the title to the app name, hides the synonym tile
 * when UIIsShowUtils says to hide AI UI, and, if the user is logged in, fetches per-function usage
 * counts into SPUtils. Every tile click goes through viewClick, which checks checkAndToLogin and
 * then opens the matching activity. The image tile instead asks MainActivity whether the function
 * can be tried before opening its album. A ContentDialog is built and wired so that confirming it
 * creates a folder through DirRequestDao and broadcasts a refresh on success.
 */
package com.dorlano.autumntale.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorlano.autumntale.MainActivity;
import com.dorlano.autumntale.R;
import com.dorlano.autumntale.base.BaseFragment;
import com.dorlano.autumntale.data.model.response.CommonDataBean;
import com.dorlano.autumntale.data.model.response.FunUseTimesBean;
import com.dorlano.autumntale.net.ApiManager;
import com.dorlano.autumntale.net.Requst.CenterRequestDao;
import com.dorlano.autumntale.net.Requst.DirRequestDao;
import com.dorlano.autumntale.net.RxNetCallback;
import com.dorlano.autumntale.net.exception.ApiException;
import com.dorlano.autumntale.ui.activity.ChangeVideoMD5Activity;
import com.dorlano.autumntale.ui.activity.FileToTextActivity;
import com.dorlano.autumntale.ui.activity.GetLinkResourceActivity;
import com.dorlano.autumntale.ui.activity.ProhibitedCheckActivity;
import com.dorlano.autumntale.ui.activity.SynonymActivity;
import com.dorlano.autumntale.ui.activity.TeleprompterWordsListActivity;
import com.dorlano.autumntale.ui.activity.VideoLinkActivity;
import com.dorlano.autumntale.ui.activity.VideoToTextActivity;
import com.dorlano.autumntale.utils.SPUtils;
import com.dorlano.autumntale.utils.UIIsShowUtils;
import com.dorlano.autumntale.view.dialog.ContentDialog;

import java.util.HashMap;

public class HomeFragment extends BaseFragment {
    @BindView(R.id.txt_fragment_header)
    TextView txtFragmentHeader;
    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.img_title_vip_icon)
    ImageView imgTitleVipIcon;
    @BindView(R.id.txt_activity_header)
    TextView txtActivityHeader;
    @BindView(R.id.ll_synonym_words)
    LinearLayout llSynonymWords;
    /**
     * Built in setViewData, with its confirm handler attached in initListener.
     */
    private ContentDialog makeDirDialog;

    private void initTitleVeiw() {
        txtFragmentHeader.setVisibility(View.VISIBLE);
        txtFragmentHeader.setText(R.string.app_name);
        imgReturn.setVisibility(View.GONE);
        imgTitleVipIcon.setVisibility(View.GONE);
        txtActivityHeader.setVisibility(View.GONE);
    }

    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void setViewData(View view) {
        super.setViewData(view);
        initTitleVeiw();
        // The dialog must exist before initListener runs, because initListener sets its click
        // listener.
        makeDirDialog = new ContentDialog(mActivity);
        // Hiding the synonym tile also stops its clicks, since a GONE view receives none, even
        // though viewClick still has a case for it.
        if (UIIsShowUtils.isHideAIUi()) {
            llSynonymWords.setVisibility(View.GONE);
        }
        initFunTryTImes();
        initListener();
    }

    private void initFunTryTImes() {
        // With no login, usage counts are not fetched and SPUtils keeps whatever it already held.
        if (!checkIsLogin()) {
            return;
        }
        getFunctionUseTimes();
    }

    private void initListener() {
        makeDirDialog.setDialogClickListener(new ContentDialog.DialogClickListener() {
            @Override
            public void onSure(String dirName) {
                // String.valueOf turns a null name into the string "null" rather than passing null
                // on.
                makeOrRenameDir(String.valueOf(dirName));
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @OnClick({R.id.ll_teleprompter_words, R.id.rl_video_to_text, R.id.rl_link_to_text, R.id.ll_audio_to_words, R.id.ll_file_to_text,
            R.id.ll_move_logo, R.id.rl_image_to_text, R.id.ll_synonym_words, R.id.ll_get_src, R.id.ll_prohibited_check, R.id.ll_change_md5})
    public void viewClick(View v) {
        // The login check runs before the switch, so every tile, including the image tile, needs a
        // login.
        if (!checkAndToLogin()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_teleprompter_words: //提词器
                TeleprompterWordsListActivity.goTeleprompterWordsListActivity(mActivity);
                break;
            case R.id.rl_video_to_text: //视频转文字
                VideoToTextActivity.goToVideoToTextActivity(mActivity);
                break;
            case R.id.rl_link_to_text: //链接转文字
                VideoLinkActivity.goToVideoLinkActivity(mActivity, getContext().getResources().getString(R.string.tv_link_to_text), VideoLinkActivity.TYPE_LINK_TO_TEXT);
                break;
            // The audio tile has no break, so it falls through and opens the same file-to-text
            // screen as the file tile.
            case R.id.ll_audio_to_words: //音频转文字
            case R.id.ll_file_to_text:
                FileToTextActivity.goToFileToTextActivity(mActivity);
                break;
            case R.id.ll_move_logo: //去除logo
                VideoLinkActivity.goToVideoLinkActivity(mActivity, getContext().getResources().getString(R.string.tv_move_logo), VideoLinkActivity.TYPE_MOVE_LOGO);
                break;
            case R.id.rl_image_to_text: //图片转文字
                // The cast requires the fragment to be hosted by MainActivity. The same
                // "imageToText" key is used for both the check and the album request.
                if(((MainActivity)mActivity).canTryThisFution("imageToText")) {
                    ((MainActivity) mActivity).openAlbum("imageToText");
                }
                break;
            case R.id.ll_synonym_words: //同义词
                SynonymActivity.goToSynonymActivity(mActivity);
                break;
            case R.id.ll_get_src: //获取链接资源
                GetLinkResourceActivity.goToGetLinkResourceActivity(mActivity);
                break;
            case R.id.ll_prohibited_check: //违禁词
                ProhibitedCheckActivity.goToProhibitedCheckActivity(mActivity);
                break;
            case R.id.ll_change_md5: //改变视频md5
                ChangeVideoMD5Activity.goToChangeVideoMD5Activity(mActivity);
                break;
        }
    }

    private void makeOrRenameDir(String dirName) {
        HashMap<String, String> params = new HashMap<>();
        // The edit type is always ADD, and params stays empty.
        DirRequestDao.getInstance().editDir(getContext(), ApiManager.EDIT_TYPE.ADD, dirName, params, new RxNetCallback<CommonDataBean>() {
            @Override
            public void onSuccess(CommonDataBean bean) {
                // Only code 0 counts as success. Other codes, like onError, give no feedback to
                // the user.
                if (bean.getCode() == 0) {
                    Toast.makeText(mActivity, "文件夹创建成功", Toast.LENGTH_SHORT).show();
                    // Receivers registered for this action can reload their lists after the folder
                    // is created.
                    mActivity.sendBroadcast(new Intent("FINISH_EDIT_WORDS_LINES_REFRESH_LIST"));
                }
            }

            @Override
            public void onError(ApiException e) {

            }
        }, true);
    }

    /**
     * 获取功能使用次数
     */
    private void getFunctionUseTimes() {
        CenterRequestDao.getInstance().getFunctionUseTimes(mActivity, new RxNetCallback<FunUseTimesBean>() {
            @Override
            public void onSuccess(FunUseTimesBean bean) {
                // A null response is ignored. Otherwise each Info entry is saved by its tag name,
                // so later entries with the same tag are saved after earlier ones.
                if (bean != null) {
                    for (FunUseTimesBean.Info info : bean.getInfo()) {
                        SPUtils.saveUserFunUseInfo(info.getTagName(), info);
                    }
                }
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }
}
