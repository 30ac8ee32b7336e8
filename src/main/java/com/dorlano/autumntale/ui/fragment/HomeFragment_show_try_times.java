/*
 * Home screen fragment that sets up its header, prepares a folder-name dialog, preloads
 * feature-use counts and sends taps on the feature tiles to the matching screens. setViewData runs
 * the steps in a fixed order: the header is set, then the dialog is created, then counts are
 * fetched, then the dialog listener is attached, which needs the dialog to exist already. Every
 * tile tap passes a login check first. Most tiles then pass a membership check, and members are
 * sent to an activity. Non-members instead get MainActivity's open-VIP dialog, tagged with the
 * feature name.
 */
package com.dorlano.autumntale.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import com.dorlano.autumntale.ui.activity.FileToTextActivity;
import com.dorlano.autumntale.ui.activity.GetLinkResourceActivity;
import com.dorlano.autumntale.ui.activity.TeleprompterWordsListActivity;
import com.dorlano.autumntale.ui.activity.VideoLinkActivity;
import com.dorlano.autumntale.ui.activity.VideoToTextActivity;
import com.dorlano.autumntale.utils.MemberUtil;
import com.dorlano.autumntale.utils.SPUtils;
import com.dorlano.autumntale.view.dialog.ContentDialog;

import java.util.HashMap;

public class HomeFragment_show_try_times extends BaseFragment {

    @BindView(R.id.txt_fragment_header)
    TextView txtFragmentHeader;
    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.img_title_vip_icon)
    ImageView imgTitleVipIcon;
    @BindView(R.id.txt_activity_header)
    TextView txtActivityHeader;

    /**
     * Created in setViewData, so it is null until the view has been bound.
     */
    private ContentDialog makeDirDialog;

    /**
     * Shows only the app name as the header and hides the back arrow, the VIP icon and the
     * activity-style title.
     */
    private void initTitleVeiw() {
        txtFragmentHeader.setVisibility(View.VISIBLE);
        txtFragmentHeader.setText(R.string.app_name);
        imgReturn.setVisibility(View.GONE);
        imgTitleVipIcon.setVisibility(View.GONE);
        txtActivityHeader.setVisibility(View.GONE);
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * The argument bundle is empty, so the fragment reads nothing from its arguments.
     */
    public static HomeFragment_show_try_times newInstance() {

        Bundle args = new Bundle();

        HomeFragment_show_try_times fragment = new HomeFragment_show_try_times();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setViewData(View view) {
        super.setViewData(view);
        initTitleVeiw();
        makeDirDialog = new ContentDialog(mActivity);
        initFunTryTImes();
        initListener();
    }

    /**
     * Only a logged-in non-member triggers the request; members and logged-out users keep whatever
     * counts were stored before.
     */
    private void initFunTryTImes() {
        if (checkIsLogin() && !MemberUtil.isVipCheck()) getFunctionUseTimes();
    }

    private void initListener() {
        makeDirDialog.setDialogClickListener(new ContentDialog.DialogClickListener() {
            @Override
            public void onSure(String content) {
                // String.valueOf turns a null entry into the text "null" rather than throwing.
                makeOrRenameDir(String.valueOf(content));
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @OnClick({R.id.ll_file_to_text, R.id.ll_move_logo, R.id.ll_get_src, R.id.ll_teleprompter_words, R.id.rl_video_to_text, R.id.rl_image_to_text, R.id.rl_link_to_text})
    public void viewClick(View v) {
        // When checkAndToLogin returns false, the tap is dropped entirely and no feature branch
        // runs.
        if (!checkAndToLogin()) return;
        switch (v.getId()) {
            // Every non-member branch casts mActivity to MainActivity, so this fragment must be
            // hosted by MainActivity or the cast throws ClassCastException.
            case R.id.rl_video_to_text://视频转文字
                if (MemberUtil.isVipCheck())
                    VideoToTextActivity.goToVideoToTextActivity(mActivity);
                else//非会员弹出提示
                    ((MainActivity) mActivity).showOpenVipDialog("videoToText");
                break;
            case R.id.rl_image_to_text://图片转文字
                if (MemberUtil.isVipCheck()) ((MainActivity) mActivity).openAlbum("imageToText");
                else//非会员弹出提示
                    ((MainActivity) mActivity).showOpenVipDialog("imageToText");
                break;
            case R.id.rl_link_to_text://链接转文字
                if (MemberUtil.isVipCheck())
                    VideoLinkActivity.goToVideoLinkActivity(mActivity, getContext().getResources().getString(R.string.tv_link_to_text), 1);
                else//非会员弹出提示
                    ((MainActivity) mActivity).showOpenVipDialog("linkText");
                break;
            // Teleprompter is the one tile with no membership check; any logged-in user reaches
            // it.
            case R.id.ll_teleprompter_words://提词器
                TeleprompterWordsListActivity.goTeleprompterWordsListActivity(mActivity);
                break;
            case R.id.ll_move_logo://去除视频水印
                // The same link activity serves link-to-text with mode 1 and watermark removal
                // with mode 2, and the string resource sets its title.
                if (MemberUtil.isVipCheck())
                    VideoLinkActivity.goToVideoLinkActivity(mActivity, getContext().getResources().getString(R.string.tv_move_logo), 2);
                else//非会员弹出提示
                    ((MainActivity) mActivity).showOpenVipDialog("removeVideoYin");
                break;
            case R.id.ll_file_to_text://文件转文字
                if (MemberUtil.isVipCheck())
                    FileToTextActivity.goToFileToTextActivity(mActivity);
                else//非会员弹出提示
                    ((MainActivity) mActivity).showOpenVipDialog("voiceToText");
                break;
            case R.id.ll_get_src://获取直链
                if (MemberUtil.isVipCheck())
                    GetLinkResourceActivity.goToGetLinkResourceActivity(mActivity);
                else//非会员弹出提示
                    ((MainActivity) mActivity).showOpenVipDialog("extractMaterial");
                break;
        }
    }

    /**
     * 新建文件夹
     */
    private void makeOrRenameDir(String dirName) {
        // An empty map is passed as the extra request parameters; only the name and the ADD type
        // describe the folder.
        HashMap<String, String> dir = new HashMap<>();
        DirRequestDao.getInstance().editDir(getContext(), ApiManager.EDIT_TYPE.ADD, dirName, dir, new RxNetCallback<CommonDataBean>() {
            @Override
            public void onSuccess(CommonDataBean result) {
                // Only code 0 counts as success; any other code, like onError, gives the user no
                // feedback.
                if (result.getCode() == 0) {
                    Toast.makeText(mActivity, "文件夹创建成功", Toast.LENGTH_SHORT).show();
                    // Broadcast so that any registered screen listening for this action can reload
                    // its list with the new folder.
                    mActivity.sendBroadcast(new Intent("FINISH_EDIT_WORDS_LINES_REFRESH_LIST"));
                }
            }

            @Override
            public void onError(ApiException e) {

            }
        }, true);
    }

    /**
     * 功能次数获取
     */
    private void getFunctionUseTimes() {
        CenterRequestDao.getInstance().getFunctionUseTimes(mActivity, new RxNetCallback<FunUseTimesBean>() {
            @Override
            public void onSuccess(FunUseTimesBean result) {
                // A null result is skipped. Otherwise each entry is saved under its own tag name,
                // so later screens look up counts by feature tag.
                if (result != null)
                    for (FunUseTimesBean.Info info : result.getInfo())
                        SPUtils.saveUserFunUseInfo(info.getTagName(), info);
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }
}
