/*
 * Adapts a list of SwitchVideoModel sources to StandardGSYVideoPlayer's single-URL setUp. Only the
 * head of the list reaches the player and the rest are ignored.
 */
package com.dorlano.autumntale.view.videop;

import android.content.Context;
import android.util.AttributeSet;

import com.dorlano.autumntale.data.model.video.SwitchVideoModel;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.List;

/**
 * Video player that takes its source as a list of named sources and plays the first one.
 */
public class SmartPickVideo extends StandardGSYVideoPlayer {

    public SmartPickVideo(Context context) {
        super(context);
    }

    public SmartPickVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the first source of the list (none when the list is empty) and the title; playback
     * starts with startPlayLogic.
     */
    public boolean setUp(List<SwitchVideoModel> urls, boolean cacheWithPlay, String title) {
        // An empty list passes a null URL, and a null list throws NullPointerException here; the
        // parent's boolean comes back unchanged.
        String url = urls.isEmpty() ? null : urls.get(0).getUrl();
        return super.setUp(url, cacheWithPlay, title);
    }
}
