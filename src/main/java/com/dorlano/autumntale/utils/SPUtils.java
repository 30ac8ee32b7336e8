/*
 * Wraps one private SharedPreferences file with a type-switching put and get. get picks the stored
 * type from its default value, and put stores anything outside the plain types as Gson JSON. The
 * login helpers and saveUserInfo/getUserInfo build on these two, while saveUserFunUseInfo and
 * saveBaseConf copy server responses into keys that MemberUtil and other readers later query.
 * Every write uses apply, so a read right after a write sees the new value.
 */
package com.dorlano.autumntale.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorlano.autumntale.base.BaseApplication;
import com.dorlano.autumntale.data.model.response.BaseConfBean;
import com.dorlano.autumntale.data.model.response.FunUseTimesBean;
import com.dorlano.autumntale.data.model.response.UserInfoBean;
import com.google.gson.Gson;

/**
 * The app's local store (one SharedPreferences file): login state, token, cached profile, the
 * server's config and the per-function try counts.
 */
public class SPUtils {

    /**
     * Name of the preferences file.
     */
    private static final String FILE_NAME = "autumntale_sp";

    private static SharedPreferences sp(Context context) {
        // Called on every access; every call names the same file, so all methods share one store.
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores a String, Integer, Boolean, Float or Long as that type; any other object is stored as
     * its JSON text, and null removes the key.
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = sp(context).edit();
        // Null removes the key rather than storing a null, which is how saveBaseConf clears keys
        // for absent values.
        if (object == null) {
            editor.remove(key);
        } else if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // A UserInfoBean.InfoBean, for example, becomes its JSON object text, which
            // getUserInfo parses back.
            editor.putString(key, new Gson().toJson(object));
        }
        editor.apply();
    }

    /**
     * Reads key with the type of defaultObject, which is returned when nothing is stored.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = sp(context);
        // The default's class chooses the getter, so a key must be read with a default of the type
        // it was written with. A mismatch makes SharedPreferences throw ClassCastException.
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // String and null defaults, and any other type, fall through to getString; a non-String
        // default is passed as its toString text.
        return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
    }

    /**
     * Removes one key.
     */
    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    /**
     * Forgets the stored login: user info, id, name, mobile, token and the logged-in flag.
     */
    public static void clearLogin(Context context) {
        // Only these six keys are removed; the profile JSON, try counts, config and permissions
        // stay. MemberUtil still treats the user as logged out because IS_LOGIN is gone.
        remove(context, "LOCAL_USER_INFO");
        remove(context, "LOCAL_USER_ID");
        remove(context, "LOCAL_USER_NAME");
        remove(context, "LOCAL_MOBILE");
        remove(context, "LOCAL_LOGIN_TOKEN");
        remove(context, "IS_LOGIN");
    }

    /**
     * Removes every key.
     */
    public static void clear(Context context) {
        // Only this file is emptied; the device id kept by DeviceUuidFactory lives in another file
        // and survives.
        sp(context).edit().clear().apply();
    }

    /**
     * Stores the user's profile as JSON under key.
     */
    public static void saveUserInfo(Context context, String key, UserInfoBean.InfoBean info) {
        // Goes through put's Gson branch, since a bean is none of the plain types.
        put(context, key, info);
    }

    /**
     * The profile stored under key, or null when none is stored.
     */
    public static UserInfoBean.InfoBean getUserInfo(Context context, String key) {
        // An absent key returns the empty default, which is treated as no profile.
        String json = (String) get(context, key, "");
        if (json.isEmpty()) {
            return null;
        }
        return new Gson().fromJson(json, UserInfoBean.InfoBean.class);
    }

    /**
     * Stores the tries left for the function tagName, as the server's GetFunctionUseTimes gave it.
     */
    public static void saveUserFunUseInfo(String tagName, FunUseTimesBean.Info info) {
        // MemberUtil reads this key with an Integer default, so the count must be stored as an
        // Integer.
        put(BaseApplication.mContext, MemberUtil.triesKey(tagName), info.getTimes());
    }

    /**
     * Stores every value of the server's config (GetConfig) under the LOCAL_* key its readers use;
     * a value the config lacks removes its key, so readers fall back to their defaults.
     */
    public static void saveBaseConf(BaseConfBean bean) {
        // getInfo is used without a null check, so callers must pass a response that has info.
        BaseConfBean.InfoBean info = bean.getInfo();
        Context context = BaseApplication.mContext;
        put(context, CommonConstant.LOCAL_YHXY_URL, info.getYhxy_url());
        put(context, CommonConstant.LOCAL_YSZC_URL, info.getYszc_url());
        put(context, CommonConstant.LOCAL_CZXY_URL, info.getCzxy_url());
        put(context, CommonConstant.LOCAL_CANCEL_XY_URL, info.getCancel_xy_url());
        put(context, CommonConstant.LOCAL_HELP_URL, info.getHelp_url());
        put(context, CommonConstant.LOCAL_SDK_COMMON_BILL, info.getSdk_common_bill());
        put(context, CommonConstant.LOCAL_INFOMATIONS_LIST, info.getInfomations_list());
        put(context, CommonConstant.LOCAL_WEB_PAGE_URL, info.getWeb_page_url());
        put(context, CommonConstant.LOCAL_SHARE_DOWNLOAD_URL, info.getShare_download_url());
        put(context, CommonConstant.LOCAL_SERVICE_URL, info.getService_url());
        put(context, CommonConstant.LOCAL_APP_LATEST_VERSION, info.getApp_latest_version());
        put(context, CommonConstant.LOCAL_APP_LATEST_DESC, info.getApp_latest_desc());
        put(context, CommonConstant.LOCAL_APP_LATEST_DOWNLOAD_URL, info.getApp_latest_download_url());
        put(context, CommonConstant.LOCAL_TXC_SDK_MAIN_ID, info.getTxc_sdk_main_id());
        put(context, CommonConstant.LOCAL_TXC_SDK_ID, info.getTxc_sdk_id());
        put(context, CommonConstant.LOCAL_TXC_SDK_KEY, info.getTxc_sdk_key());
        put(context, CommonConstant.LOCAL_TXC_PHOTO_TEXT_ID, info.getTxc_photo_text_id());
        put(context, CommonConstant.LOCAL_TXC_PHOTO_TEXT_KEY, info.getTxc_photo_text_key());
        put(context, CommonConstant.LOCAL_SERVICE_QQKEY, info.getService_qqkey());
    }
}
