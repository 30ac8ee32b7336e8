/*
 * Answers, from SharedPreferences only, whether the user is a member, how many tries a function
 * has left and whether the server permits it. Each check first reads IS_LOGIN, then the profile
 * JSON for vip and end_time. Tries are cached per function under triesKey and lowered locally on
 * each use, while the use is also reported to the server. Permissions exist only for link to text
 * and video to text. updateFunctionUseAuth stores the server's answer under an auth key and
 * isApiAuthUse reads that same key, so the update must have run for the check to return true.
 */
package com.dorlano.autumntale.utils;

import android.content.Context;

import com.dorlano.autumntale.base.BaseApplication;
import com.dorlano.autumntale.data.model.response.FunUseAuthBean;
import com.dorlano.autumntale.data.model.response.SysFunUseBean;
import com.dorlano.autumntale.data.model.response.UserInfoBean;
import com.dorlano.autumntale.net.Requst.CenterRequestDao;
import com.dorlano.autumntale.net.RxNetCallback;
import com.dorlano.autumntale.net.exception.ApiException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The membership (VIP) and try-count rules behind every gated function. Each answer comes from
 * what the server sent and SPUtils stored: the profile (Profile), the tries left per function
 * (GetFunctionUseTimes) and the function permissions (GetFunctionUseAuth). Nothing stored means
 * nothing granted.
 */
public class MemberUtil {

    /**
     * Key under which the logged-in user's profile is stored.
     */
    private static final String USER_INFO_KEY = "LOCAL_USER_INFO_JSON_STR";

    /**
     * True when a user is logged in and the stored profile marks a membership that has not ended.
     */
    public static boolean isVipCheck() {
        if (!isLogin()) {
            return false;
        }
        UserInfoBean.InfoBean info = SPUtils.getUserInfo(BaseApplication.mContext, USER_INFO_KEY);
        // vip must be above 0 and end_time not yet past; a missing profile counts as no
        // membership.
        return info != null && info.getVip() > 0 && !isEnded(info.getEnd_time());
    }

    /**
     * Tries left for the function apiName: unlimited for a member, else the server's count as
     * stored and lowered by each use since, 0 when logged out or when nothing is stored.
     */
    public static int getNotVipTryTimes(String apiName) {
        if (isVipCheck()) {
            // MAX_VALUE lets any tries-left test pass for members.
            return Integer.MAX_VALUE;
        }
        if (!isLogin()) {
            return 0;
        }
        // The stored value is an int, so the Integer default makes get call getInt.
        return (int) SPUtils.get(BaseApplication.mContext, triesKey(apiName), 0);
    }

    /**
     * Records one use of apiName with the server (SynFunctionUseRecord); for a non-member it also
     * takes one from the stored tries left.
     */
    public static void setNotVipTryTimes(String apiName, Context context) {
        if (!isVipCheck()) {
            int left = (int) SPUtils.get(BaseApplication.mContext, triesKey(apiName), 0);
            // Clamped at zero: 1 left becomes 0, and 0 stays 0 instead of going negative.
            SPUtils.put(BaseApplication.mContext, triesKey(apiName), Math.max(0, left - 1));
        }
        // The report goes out for members too. Both callbacks are empty, so a failed report leaves
        // the local count already lowered.
        CenterRequestDao.getInstance().synFunctionUseRecord(context, apiName, new RxNetCallback<SysFunUseBean>() {
            @Override
            public void onSuccess(SysFunUseBean bean) {
            }

            @Override
            public void onError(ApiException e) {
            }
        });
    }

    /**
     * Whether the server permits apiName now. Link to text and video to text need the permission
     * that updateFunctionUseAuth last fetched (none fetched yet means not permitted); the other
     * functions need none beyond the tries.
     */
    public static boolean isApiAuthUse(Context context, String apiName) {
        String authKey = authKeyOfName(apiName);
        if (authKey == null) {
            // Functions with no auth key are not gated here.
            return true;
        }
        // Compared to the same constant that updateFunctionUseAuth writes for a permitted answer.
        return (int) SPUtils.get(context, authKey, 0) == CommonConstant.LOCAL_IS_FUN_AUTH;
    }

    /**
     * Asks the server (GetFunctionUseAuth) whether the function funId ("1" link to text, "2" video
     * to text) may be used, and stores the answer for isApiAuthUse; a failed request stores "not
     * permitted".
     */
    public static void updateFunctionUseAuth(Context context, String funId) {
        final String authKey = authKeyOfId(funId);
        if (authKey == null) {
            // An unknown id sends no request and leaves every stored answer as it was.
            return;
        }
        CenterRequestDao.getInstance().getFunUseAuth(context, funId, new RxNetCallback<FunUseAuthBean>() {
            @Override
            public void onSuccess(FunUseAuthBean bean) {
                // Permitted only when the response exists, code is 0, info is present and its auth
                // equals LOCAL_IS_FUN_AUTH; anything else stores 0.
                boolean permitted = bean != null && bean.getCode() == 0 && bean.getInfo() != null
                        && bean.getInfo().getAuth() == CommonConstant.LOCAL_IS_FUN_AUTH;
                SPUtils.put(BaseApplication.mContext, authKey, permitted ? CommonConstant.LOCAL_IS_FUN_AUTH : 0);
            }

            @Override
            public void onError(ApiException e) {
                SPUtils.put(BaseApplication.mContext, authKey, 0);
            }
        });
    }

    private static boolean isLogin() {
        // A missing flag reads as false.
        return (boolean) SPUtils.get(BaseApplication.mContext, CommonConstant.IS_LOGIN, false);
    }

    /**
     * Key of the stored tries left for apiName (SPUtils.saveUserFunUseInfo writes it).
     */
    static String triesKey(String apiName) {
        // For apiName "x" this gives LOCAL_FUN_TIMES followed by "_x".
        return CommonConstant.LOCAL_FUN_TIMES + "_" + apiName;
    }

    private static String authKeyOfName(String apiName) {
        if (CommonConstant.LINK_TO_TEXT_TRY_TIMES.equals(apiName)) {
            return CommonConstant.LOCAL_LINK_TO_TEXT_AUTH;
        } else if (CommonConstant.VEDIO_TO_TEXT_TRY_TIMES.equals(apiName)) {
            return CommonConstant.LOCAL_VEDIO_TO_TEXT_AUTH;
        }
        return null;
    }

    private static String authKeyOfId(String funId) {
        if (CommonConstant.LOCAL_LINK_TO_TEXT_FUN_ID.equals(funId)) {
            return CommonConstant.LOCAL_LINK_TO_TEXT_AUTH;
        } else if (CommonConstant.LOCAL_VEDIO_TO_TEXT_FUN_ID.equals(funId)) {
            return CommonConstant.LOCAL_VEDIO_TO_TEXT_AUTH;
        }
        return null;
    }

    /**
     * True when endTime ("yyyy-MM-dd" or "yyyy-MM-dd HH:mm:ss") has passed; "" is a membership
     * without end. A bare date lasts to the end of that day.
     */
    private static boolean isEnded(String endTime) {
        if (endTime == null || endTime.isEmpty()) {
            return false;
        }
        // Ten characters or fewer is read as a bare date; longer text needs the time part as well.
        boolean dateOnly = endTime.trim().length() <= 10;
        try {
            long end = new SimpleDateFormat(dateOnly ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                    .parse(endTime.trim()).getTime();
            // A bare date parses to midnight at its start, so adding 24 hours moves the end to the
            // next midnight. Parsing uses the device's default time zone.
            return (dateOnly ? end + 24L * 3600 * 1000 : end) <= System.currentTimeMillis();
        } catch (ParseException e) {
            // Unparseable text counts as not ended, so the membership holds.
            return false;
        }
    }
}
