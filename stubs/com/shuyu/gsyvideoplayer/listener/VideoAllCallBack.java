// Stand-in for GSYVideoPlayer's VideoAllCallBack: the playback events of a player.
package com.shuyu.gsyvideoplayer.listener;

/**
 * 播放事件回调。
 */
public interface VideoAllCallBack {

    /** The source at url is ready and starts playing. */
    void onPrepared(String url);

    /** The source at url played to its end. */
    void onAutoComplete(String url);

    /** The source at url could not be played. */
    void onPlayError(String url);
}
