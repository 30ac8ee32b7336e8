// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer: a plain video player view on android.media.MediaPlayer.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

/**
 * 视频播放器：画面、封面、顶栏（返回、标题）和底栏（全屏）。点一下画面暂停或继续，
 * 打开滑动调整时左右滑动可快进快退。
 */
public class StandardGSYVideoPlayer extends FrameLayout implements SurfaceHolder.Callback {

    private final FrameLayout thumbContainer;
    private final ImageView backButton;
    private final ImageView fullscreenButton;
    private final TextView titleTextView;
    private final int touchSlop;
    private SurfaceHolder surfaceHolder;
    private MediaPlayer mediaPlayer;
    private boolean prepared;
    private boolean pausedByLifecycle;
    private String url;
    private boolean touchWidget;
    private VideoAllCallBack videoAllCallBack;
    private float downX;
    private boolean seeking;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        SurfaceView surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        thumbContainer = new FrameLayout(context);
        addView(thumbContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout topBar = bar(context);
        backButton = icon(context, android.R.drawable.ic_menu_revert, "返回");
        backButton.setVisibility(GONE);
        topBar.addView(backButton);
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setVisibility(GONE);
        topBar.addView(titleTextView);
        addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        LinearLayout bottomBar = bar(context);
        bottomBar.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        fullscreenButton = icon(context, android.R.drawable.ic_menu_crop, "全屏");
        bottomBar.addView(fullscreenButton);
        addView(bottomBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    private static LinearLayout bar(Context context) {
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.parseColor("#66000000"));
        return bar;
    }

    private static ImageView icon(Context context, int drawable, String description) {
        ImageView view = new ImageView(context);
        view.setImageResource(drawable);
        view.setContentDescription(description);
        return view;
    }

    /** Sets the source and title; playback starts with startPlayLogic. Returns true. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        // cacheWithPlay is ignored, so nothing is cached; GSYVideoPlayer's setUp plays through a
        // local caching proxy when it is true.
        release();
        this.url = url;
        titleTextView.setText(title);
        return true;
    }

    /** Starts playing the source from the beginning; the cover shows until the video is ready. */
    public void startPlayLogic() {
        release();
        thumbContainer.setVisibility(VISIBLE);
        if (url == null || url.isEmpty()) {
            playError();
            return;
        }
        GSYVideoManager.setCurrentPlayer(this);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                thumbContainer.setVisibility(GONE);
                if (!pausedByLifecycle) {
                    mp.start();
                }
                if (videoAllCallBack != null) {
                    videoAllCallBack.onPrepared(url);
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                thumbContainer.setVisibility(VISIBLE);
                if (videoAllCallBack != null) {
                    videoAllCallBack.onAutoComplete(url);
                }
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                release();
                playError();
                return true;
            }
        });
        try {
            mediaPlayer.setDataSource(getContext(), Uri.parse(url));
            if (surfaceHolder != null) {
                mediaPlayer.setDisplay(surfaceHolder);
            }
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            release();
            playError();
        }
    }

    private void playError() {
        Toast.makeText(getContext(), "视频播放失败", Toast.LENGTH_SHORT).show();
        if (videoAllCallBack != null) {
            videoAllCallBack.onPlayError(url);
        }
    }

    /** Pauses playback while the screen is away; onVideoResume goes on. */
    public void onVideoPause() {
        pausedByLifecycle = true;
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /** Goes on with playback paused by onVideoPause. */
    public void onVideoResume() {
        if (pausedByLifecycle && mediaPlayer != null && prepared) {
            mediaPlayer.start();
        }
        pausedByLifecycle = false;
    }

    /** Stops playback and frees the media player. */
    public void release() {
        prepared = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    /** Lets a sideways slide over the picture move the playing position. */
    public void setIsTouchWiget(boolean touchWidget) {
        this.touchWidget = touchWidget;
    }

    /** Shows view as the cover until the video is ready. */
    public void setThumbImageView(View view) {
        thumbContainer.removeAllViews();
        thumbContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Sets the receiver of playback events; null removes it. */
    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        this.videoAllCallBack = callBack;
    }

    /** A tap pauses or goes on; with the slide setting, a sideways slide across the view seeks by up to the whole video. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                seeking = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                seeking = seeking || touchWidget && Math.abs(event.getX() - downX) > touchSlop;
                return true;
            case MotionEvent.ACTION_UP:
                if (mediaPlayer == null || !prepared) {
                    return true;
                }
                if (seeking) {
                    int duration = mediaPlayer.getDuration();
                    int target = mediaPlayer.getCurrentPosition() + (int) ((event.getX() - downX) / getWidth() * duration);
                    mediaPlayer.seekTo(Math.max(0, Math.min(duration, target)));
                } else if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                } else {
                    mediaPlayer.start();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(null);
        }
    }
}
