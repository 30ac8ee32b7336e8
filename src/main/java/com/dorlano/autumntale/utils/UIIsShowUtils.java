/*
 * Decides which interface parts to hide by looking up the request channel in fixed lists of
 * channels.
 */
package com.dorlano.autumntale.utils;

import com.dorlano.autumntale.net.ApiManager;

import java.util.Arrays;

/**
 * Which parts of the interface the app's channel (ApiManager.COMMONPARAMS "channel_number") hides.
 */
public class UIIsShowUtils {

    /**
     * True when the channel is one of CommonConstant.HIDE_AI_UI_CHANNELS.
     */
    public static boolean isHideAIUi() {
        return Arrays.asList(CommonConstant.HIDE_AI_UI_CHANNELS).contains(channel());
    }

    /**
     * True when the channel is one of CommonConstant.HIDE_MINI_PRO_CHANNELS.
     */
    public static boolean isHideMINIPro() {
        return Arrays.asList(CommonConstant.HIDE_MINI_PRO_CHANNELS).contains(channel());
    }

    private static String channel() {
        // When no channel_number is set this returns null, and both checks then answer false for
        // lists of non-null strings.
        return ApiManager.COMMONPARAMS.get("channel_number");
    }
}
