/*
 * Holds shared key strings, storage folder paths, API paging sizes and main-screen tab positions
 * as static constants used across the app.
 */
package com.dorlano.autumntale.utils;

import android.os.Environment;

public class AppCommonString {

    /**
     * IS_LOGIN has the same text as CommonConstant.IS_LOGIN, so either constant names the same
     * key.
     */
    public final static String IS_LOGIN = "IS_LOGIN";
    public final static String UN_LOGIN = "UN_LOGIN";
    public final static String FINISH_EDIT_WORDS_LINES_REFRESH_LIST = "FINISH_EDIT_WORDS_LINES_REFRESH_LIST";

    public final static String WX_LOGIN_FINISH = "WX_LOGIN_FINISH";
    public final static String WX_LOGIN_INFO_NICKNAME = "WX_LOGIN_INFO_NICKNAME";
    public final static String WX_LOGIN_INFO_OPENID = "WX_LOGIN_INFO_OPENID";
    public final static String WX_LOGIN_HEAD_IMG_URL = "WX_LOGIN_HEAD_IMG_URL";//头像URL
    public final static String WX_LOGIN_INFO_UNIONDID = "WX_LOGIN_INFO_UNIONDID";

    public final static String WX_PAY_FINISH = "WX_PAY_FINISH";

    public final static String CACHE_DIR_NAME = "/Autumntale-Cache/";
    /**
     * Built once, when the class is first loaded, by prefixing the external storage root to
     * CACHE_DIR_NAME. Both its slashes are kept, so a file name can be appended directly.
     */
    public final static String CACHE_DIR_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + CACHE_DIR_NAME;
    public final static String DIR_NAME = "/Autumntale-Save/";
    /**
     * DIR_PATH is built from a folder name written inline, not from DIR_NAME.
     */
    public final static String DIR_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() +"/Autumntale/" ;
    public final static String DIR_MAIN_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
    public final static int API_PAGE_SIZE = 20;
    public final static int API_MAX_PAGE_SIZE = 200;

    /**
     * Tab positions are zero-based and consecutive, from 0 to 3.
     */
    public static final int MAIN_HOME_PAGE_INDEX = 0;
    public static final int MAIN_AI_HELP_PAGE_INDEX = 1;
    public static final int MAIN_WORDS_LIST_PAGE_INDEX = 2;
    public static final int MAIN_PERSONAL_PAGE_INDEX = 3;

}
