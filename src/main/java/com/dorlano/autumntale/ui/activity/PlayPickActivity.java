/*
 * Sets up a full-screen video player for one URL and one cover image, both passed as Intent
 * extras, and starts playback either at once or after a shared-element enter transition ends.
 * onCreate reads the TRANSITION flag before init runs, because initTransition uses it to choose
 * when playback starts and onBackPressed uses it to choose how the screen closes. The player is
 * paused and resumed with the activity, its orientation helper is released on destroy, and all
 * players are released when the user leaves.
 */
package com.dorlano.autumntale.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.transition.Transition;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.dorlano.autumntale.R;
import com.dorlano.autumntale.data.model.video.SwitchVideoModel;
import com.dorlano.autumntale.databinding.ActivityPlayPickBinding;
import com.dorlano.autumntale.listener.OnTransitionListener;
import com.dorlano.autumntale.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频播放活动
 */
public class PlayPickActivity extends AppCompatActivity {

    private ActivityPlayPickBinding binding;

    /**
     * Intent extra keys read in init; the static launchers below fill VIDEO_URL and COVER_URL, and
     * TRANSITION is read as a boolean that defaults to false.
     */
    public static final String VIDEO_URL = "VIDEO_URL";
    public static final String COVER_URL = "COVER_URL";
    /**
     * True only when the launching Intent set TRANSITION; decides whether playback waits for the
     * enter transition and whether back runs the reverse transition or a delayed finish.
     */
    private boolean isTransition;
    public static final String TRANSITION = "TRANSITION";
    public static final String IMG_TRANSITION = "IMG_TRANSITION";
    private Transition transition;

    /**
     * Created in init and used by the fullscreen button, by onBackPressed to detect landscape, and
     * by onDestroy to release its listener.
     */
    OrientationUtils orientationUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPlayPickBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // 隐藏 title
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        StatusBarUtil.setStatusBarMode(this, false, R.color.black_00);
        isTransition = getIntent().getBooleanExtra(TRANSITION, false);

        init();
    }

    /**
     * 初始化
     */
    private void init() {

        String url = getIntent().getStringExtra(VIDEO_URL);
        String coverUrl = getIntent().getStringExtra(COVER_URL);

        // The player takes a list of quality options; this screen offers exactly one entry, so
        // there is nothing to switch between.
        SwitchVideoModel switchVideoModel = new SwitchVideoModel("普通", url);
        List<SwitchVideoModel> list = new ArrayList<>();
        list.add(switchVideoModel);
        // 设置播放 URL
        binding.videoPlayer.setUp(list, false, "播放");

        // 增加封面
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The application context is used for the image load, and R.mipmap.empty is shown if the
        // cover fails to load.
        Glide.with(getApplicationContext())
                .asDrawable()
                .apply(new RequestOptions().error(R.mipmap.empty))
                .load(coverUrl)
                .into(imageView);
        binding.videoPlayer.setThumbImageView(imageView);

        // 增加 title
        binding.videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);

        // 设置返回键
        binding.videoPlayer.getBackButton().setVisibility(View.VISIBLE);

        // 设置旋转
        orientationUtils = new OrientationUtils(this, binding.videoPlayer);

        //设置全屏按键功能,这是使用的是选择屏幕，而不是全屏
        binding.videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orientationUtils.resolveByClick();
            }
        });

        //是否可以滑动调整
        binding.videoPlayer.setIsTouchWiget(true);

        //设置返回按键功能
        binding.videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routing the on-screen back button through onBackPressed makes it follow the same
                // landscape check and release steps as the system back key.
                onBackPressed();
            }
        });

        initTransition();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Playback state follows the activity lifecycle: paused when the activity leaves the
        // foreground and resumed when it returns.
        binding.videoPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.videoPlayer.onVideoResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null-checked because orientationUtils is only assigned inside init.
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }

    @Override
    public void onBackPressed() {
        // 先返回正常状态
        if (orientationUtils.getScreenType() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            // In landscape, the first back press only clicks the fullscreen button, which calls
            // resolveByClick to rotate back; the activity stays open until a later press in
            // portrait.
            binding.videoPlayer.getFullscreenButton().performClick();
            return;
        }
        //释放所有
        binding.videoPlayer.setVideoAllCallBack(null);
        // The callback is cleared first so no player callback fires on this activity while the
        // global release runs.
        GSYVideoManager.releaseAllVideos();
        // With a transition, the default back handling lets the shared element animate back;
        // without one, finish runs after a 500 ms delay on the main-thread Handler.
        if (isTransition) {
            super.onBackPressed();
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 500);
        }

    }

    private void initTransition() {
        if (isTransition) {
            // Entry is postponed while the transition name is set and the end listener attached,
            // and then resumed in the same call.
            postponeEnterTransition();
            // 给播放组件设定一个名字，用于动画中识别组件
            ViewCompat.setTransitionName(binding.videoPlayer, IMG_TRANSITION);
            addTransitionListener();
            startPostponedEnterTransition();
        } else {
            // 播放
            binding.videoPlayer.startPlayLogic();
        }
    }

    private boolean addTransitionListener() {
        // Returns true only when a shared-element enter transition exists and a listener was added
        // to it.
        transition = getWindow().getSharedElementEnterTransition();
        if (transition != null) {
            transition.addListener(new OnTransitionListener() {
                @Override
                public void onTransitionEnd(Transition transition) {
                    super.onTransitionEnd(transition);
                    // 开始播放
                    binding.videoPlayer.startPlayLogic();
                    // The listener removes itself after the first end, so startPlayLogic runs once
                    // per enter transition.
                    transition.removeListener(this);
                }
            });
            return true;
        }
        return false;
    }

    /**
     * 启动自身
     */
    public static void goToPlayPickActivity(Context context) {
        // No extras are added, so VIDEO_URL and COVER_URL read as null in init and TRANSITION
        // reads as false.
        Intent i = new Intent(context, PlayPickActivity.class);
        context.startActivity(i);
    }

    /**
     * 启动
     */
    public static void goToPlayPickActivity(Context context, String videoUrl, String coverUrl) {
        // Neither launcher sets TRANSITION, so screens opened this way start playback at once and
        // close after the 500 ms delay.
        Intent i = new Intent(context, PlayPickActivity.class);
        i.putExtra(VIDEO_URL, videoUrl);
        i.putExtra(COVER_URL, coverUrl);
        context.startActivity(i);
    }
}
