// Stand-in for GSYVideoPlayer's OrientationUtils: turns the playing screen between portrait and landscape.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 播放页的横竖屏切换（只随按键切换，不跟随重力感应）。
 */
public class OrientationUtils {

    private final Activity activity;
    private int screenType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    /**
     * The player argument is ignored here, unlike GSYVideoPlayer, whose OrientationUtils keeps it.
     */
    public OrientationUtils(Activity activity, StandardGSYVideoPlayer player) {
        this.activity = activity;
    }

    /** Turns the activity to landscape when in portrait, and back. */
    public void resolveByClick() {
        screenType = screenType == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        activity.setRequestedOrientation(screenType);
    }

    /** The orientation set by the last resolveByClick; portrait at first. */
    public int getScreenType() {
        return screenType;
    }

    /** Stops following the device; this stand-in follows only the button, so nothing is left to stop. */
    public void releaseListener() {
    }
}
