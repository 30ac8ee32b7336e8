/*
 * Shows the video-to-text screen, where the user picks a video from the album, chooses the
 * recognition language and starts a conversion. initView binds the layout and sets up the title
 * bar, initData builds the language list and refreshes the use permission, and initListen routes
 * clicks to viewClick. Picking a video goes through openAlbum, and onActivityResult stores the
 * path and shows a cover. The start button hands videoPath and the chosen engine type to
 * getVideoText. BaseActivity is expected to call initLayout, initView, initData and initListen in
 * that order, since each step uses fields set by the one before.
 */
package com.dorlano.autumntale.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorlano.autumntale.MainActivity;
import com.dorlano.autumntale.R;
import com.dorlano.autumntale.base.BaseActivity;
import com.dorlano.autumntale.data.model.response.EngineModelBean;
import com.dorlano.autumntale.databinding.ActivityVideoToTextBinding;
import com.dorlano.autumntale.utils.CommonConstant;
import com.dorlano.autumntale.utils.MemberUtil;
import com.dorlano.autumntale.view.popwindow.SelectEngineTypePopwindow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen that picks a video from the album, lets the user choose the recognition language and
 * turns the video's speech into text through BaseActivity.getVideoText.
 */
public class VideoToTextActivity extends BaseActivity {

    /**
     * Set in initView; the later set-up steps and the click handlers reach the layout's views
     * through it.
     */
    private ActivityVideoToTextBinding binding;
    /**
     * The title bar views are looked up with findViewById rather than through the binding, by the
     * same ids the shared title layout uses.
     */
    private TextView txtFragmentHeader;
    private ImageView imgReturn;
    private ImageView imgTitleVipIcon;
    private TextView txtActivityHeader;
    private TextView txtTitleRight;

    /**
     * An empty videoPath means no video is picked, and the start button refuses to run while it is
     * empty.
     */
    private String videoPath = "";
    /**
     * Must match the type of the first engine list entry, which is the default shown before the
     * user picks one.
     */
    private String engineModelTypeChange = "16k_zh";
    /**
     * Filled once in initData and shared with the popup, so positions in the popup match indexes
     * in this list.
     */
    private List<EngineModelBean> engineModelBeanList = new ArrayList<>();

    @Override
    protected int initLayout() {
        return R.layout.activity_video_to_text;
    }

    @Override
    protected void initView() {
        // Binds to the first child of the content frame, which is the root inflated from
        // initLayout, so the layout must already be set as the content view before initView runs.
        binding = ActivityVideoToTextBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        txtFragmentHeader = findViewById(R.id.txt_fragment_header);
        imgReturn = findViewById(R.id.img_return);
        imgTitleVipIcon = findViewById(R.id.img_title_vip_icon);
        txtActivityHeader = findViewById(R.id.txt_activity_header);
        txtTitleRight = findViewById(R.id.txt_title_right);
        initTitleVeiw();
    }

    private void initTitleVeiw() {
        // Only the back button and the activity header stay visible; the fragment header, the vip
        // icon and the right-hand title text are hidden.
        txtFragmentHeader.setVisibility(View.GONE);
        imgReturn.setVisibility(View.VISIBLE);
        imgTitleVipIcon.setVisibility(View.GONE);
        txtActivityHeader.setVisibility(View.VISIBLE);
        txtTitleRight.setVisibility(View.GONE);
        txtActivityHeader.setText(getStringResourse(R.string.tv_video_to_text));
    }

    @Override
    protected void initData() {
        binding.btnVideoLink.setText(getStringResourse(R.string.tv_get_text));
        // List order is the popup's position order, since setEngineTypeChose indexes this list
        // directly.
        engineModelBeanList.add(new EngineModelBean("16k_zh", getStringResourse(R.string.tv_engine_type_putong)));
        engineModelBeanList.add(new EngineModelBean("16k_en", getStringResourse(R.string.tv_engine_type_english)));
        engineModelBeanList.add(new EngineModelBean("16k_zh-PY", getStringResourse(R.string.tv_engine_type_yueyu)));
        engineModelBeanList.add(new EngineModelBean("16k_zh_dialect", getStringResourse(R.string.tv_engine_type_duofangyan)));
        engineModelBeanList.add(new EngineModelBean("16k_vi", getStringResourse(R.string.tv_engine_type_yuenan)));
        engineModelBeanList.add(new EngineModelBean("16k_ms", getStringResourse(R.string.tv_engine_type_malai)));
        // Fetched on opening, so the permission is stored by the time the user starts a
        // conversion.
        MemberUtil.updateFunctionUseAuth(mContent, CommonConstant.LOCAL_VEDIO_TO_TEXT_FUN_ID);
    }

    @Override
    protected void initListen() {
        // A single listener serves all four views, so viewClick must tell them apart by id.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewClick(view);
            }
        };
        imgReturn.setOnClickListener(listener);
        binding.rlInput.setOnClickListener(listener);
        binding.tvType.setOnClickListener(listener);
        binding.btnVideoLink.setOnClickListener(listener);
    }

    /**
     * Handles the title back button, the pick area, the language choice and the start button.
     */
    public void viewClick(View view) {
        // Any id not listed falls through to default and does nothing.
        switch (view.getId()) {
            case R.id.img_return:
                FinishActivity();
                break;
            case R.id.rl_input:
                openAlbum("videoToText");
                break;
            case R.id.tv_type:
                showEngineModelTypePopWindow();
                break;
            // A video must be picked first. The try is charged by BaseActivity only when the text
            // comes back.
            case R.id.btn_video_link:
                if (videoPath.equals("")) {
                    // The error row shown here stays visible until a later pick succeeds in
                    // onActivityResult.
                    binding.rlErr.setVisibility(View.VISIBLE);
                    ToastShort(getStringResourse(R.string.tv_input_select_video));
                    break;
                }
                // The conversion starts only if canTryThisFution allows this function; otherwise
                // nothing happens here.
                if (canTryThisFution("videoToText")) {
                    getVideoText(videoPath, engineModelTypeChange);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The super call runs first, so BaseActivity sees every result before this handler does.
        super.onActivityResult(requestCode, resultCode, data);
        // Only the video pick (101) is handled. A result with no usable video clears any earlier
        // pick.
        if (requestCode == MainActivity.OPEN_VIDEO_TO_TEXT_ACTIVITY_RETCODE) {
            String path = handleVideoOnKitKat(data);
            // handleVideoOnKitKat can return null, which becomes "" here so that the equals checks
            // below never dereference null.
            videoPath = path == null ? "" : path;
            Log.d(TAG, "onActivityResult: " + videoPath);
            if (videoPath.equals("")) {
                // With no video picked, the cover is hidden and the pick prompt is shown again.
                ToastShort("未选择视频");
                binding.imgCover.setVisibility(View.GONE);
                binding.tvChose.setVisibility(View.VISIBLE);
            } else {
                binding.rlErr.setVisibility(View.GONE);
                binding.tvChose.setVisibility(View.GONE);
                binding.imgCover.setVisibility(View.VISIBLE);
                // Glide loads a picture for the cover from the local file path, and the error row
                // and the prompt are hidden.
                Glide.with(this).load(Uri.fromFile(new File(videoPath))).into(binding.imgCover);
            }
        }
    }

    private void showEngineModelTypePopWindow() {
        SelectEngineTypePopwindow enginePopwindow = new SelectEngineTypePopwindow(this, engineModelBeanList);
        // Shown near the bottom of the window at a y offset of 400 pixels; a new popup is built on
        // every tap.
        enginePopwindow.showAtLocation(binding.tvType, Gravity.BOTTOM, 0, 400);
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
     * position comes from the popup built over engineModelBeanList. The chosen type applies to the
     * next conversion started.
     */
    private void setEngineTypeChose(int position) {
        // The label and the type are read from the same entry, so they always agree; a position
        // outside the list would throw IndexOutOfBoundsException.
        binding.tvType.setText(engineModelBeanList.get(position).getName());
        engineModelTypeChange = engineModelBeanList.get(position).getType();
    }

    /**
     * Opens the video-to-text screen.
     */
    public static void goToVideoToTextActivity(Context context) {
        // The intent has no extras, so the screen always starts with no video picked and the
        // default engine type.
        context.startActivity(new Intent(context, VideoToTextActivity.class));
    }
}
