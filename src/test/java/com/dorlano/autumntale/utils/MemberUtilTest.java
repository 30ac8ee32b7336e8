/*
 * Checks MemberUtil's free-try, membership and feature-permission answers under Robolectric. Each
 * test writes the profile, per-tool try counts or the IS_LOGIN flag straight into SPUtils, then
 * reads MemberUtil's answer. Steps within a test build on one another: setUp marks the user logged
 * in, and later steps overwrite the profile or flag to see the answer change.
 */
package com.dorlano.autumntale.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dorlano.autumntale.base.BaseApplication;
import com.dorlano.autumntale.data.model.response.FunUseTimesBean;
import com.dorlano.autumntale.data.model.response.UserInfoBean;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The gate every tool passes (BaseActivity.canTryThisFution): tries and membership come only from
 * what the server's replies stored, and a use is charged.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberUtilTest {

    private Context context;

    @Before
    public void setUp() {
        // Uses are reported to the server; point that at a closed local port.
        System.setProperty("autumntale.server", "http://127.0.0.1:9/");
        // No context is built here; this relies on BaseApplication.mContext already being set when
        // setUp runs.
        context = BaseApplication.mContext;
        SPUtils.put(context, "IS_LOGIN", true);
    }

    @After
    public void tearDown() {
        // Clearing the property keeps the closed-port address from reaching other test classes run
        // in the same JVM.
        System.clearProperty("autumntale.server");
    }

    /**
     * Gson fills only vip and end_time from the test strings, so every other profile field keeps
     * its default.
     */
    private static void storeProfile(String json) {
        SPUtils.saveUserInfo(BaseApplication.mContext, "LOCAL_USER_INFO_JSON_STR",
                new Gson().fromJson(json, UserInfoBean.InfoBean.class));
    }

    @Test
    public void nonMemberHasOnlyTheServersTriesAndEachUseCostsOne() {
        storeProfile("{\"vip\":0,\"end_time\":\"\"}");
        // With vip 0 and no count stored for the tool, nothing is granted locally.
        assertEquals(0, MemberUtil.getNotVipTryTimes("linkText"));

        SPUtils.saveUserFunUseInfo("linkText",
                new Gson().fromJson("{\"tagName\":\"linkText\",\"times\":1}", FunUseTimesBean.Info.class));
        assertEquals(1, MemberUtil.getNotVipTryTimes("linkText"));
        // Counts are kept per tag, so the count saved for linkText gives changeMD5 nothing.
        assertEquals(0, MemberUtil.getNotVipTryTimes("changeMD5"));

        // One use takes the count from 1 to 0; a second use at 0 must leave it at 0, not negative.
        MemberUtil.setNotVipTryTimes("linkText", context);
        assertEquals(0, MemberUtil.getNotVipTryTimes("linkText"));
        MemberUtil.setNotVipTryTimes("linkText", context);
        assertEquals(0, MemberUtil.getNotVipTryTimes("linkText"));

        SPUtils.saveUserFunUseInfo("changeMD5",
                new Gson().fromJson("{\"tagName\":\"changeMD5\",\"times\":3}", FunUseTimesBean.Info.class));
        // Logged out, a stored count of 3 still reads as 0.
        SPUtils.put(context, "IS_LOGIN", false);
        assertEquals(0, MemberUtil.getNotVipTryTimes("changeMD5"));
    }

    @Test
    public void membershipCountsOnlyWhileLoggedInAndNotEnded() {
        storeProfile("{\"vip\":1,\"end_time\":\"\"}");
        assertTrue(MemberUtil.isVipCheck());
        // An active member gets a positive count for teleBan although none was stored.
        assertTrue(MemberUtil.getNotVipTryTimes("teleBan") > 0);

        // Both an empty and a future end_time count as active; a past end_time that carries a time
        // of day ends membership.
        storeProfile("{\"vip\":1,\"end_time\":\"2099-12-31\"}");
        assertTrue(MemberUtil.isVipCheck());

        storeProfile("{\"vip\":1,\"end_time\":\"2020-01-01 00:00:00\"}");
        assertFalse(MemberUtil.isVipCheck());
        assertEquals(0, MemberUtil.getNotVipTryTimes("teleBan"));

        storeProfile("{\"vip\":1,\"end_time\":\"\"}");
        SPUtils.put(context, "IS_LOGIN", false);
        assertFalse(MemberUtil.isVipCheck());
        assertEquals(0, MemberUtil.getNotVipTryTimes("teleBan"));
    }

    @Test
    public void linkAndVideoToTextNeedTheServersPermission() {
        // With no stored flag, linkText and videoToText are refused while changeMD5 is allowed.
        assertFalse(MemberUtil.isApiAuthUse(context, "linkText"));
        assertFalse(MemberUtil.isApiAuthUse(context, "videoToText"));
        assertTrue(MemberUtil.isApiAuthUse(context, "changeMD5"));

        // Setting the link flag to LOCAL_IS_FUN_AUTH opens linkText alone; videoToText is still
        // refused.
        SPUtils.put(context, CommonConstant.LOCAL_LINK_TO_TEXT_AUTH, CommonConstant.LOCAL_IS_FUN_AUTH);
        assertTrue(MemberUtil.isApiAuthUse(context, "linkText"));
        assertFalse(MemberUtil.isApiAuthUse(context, "videoToText"));

        // Any other value, 0 here, closes linkText again.
        SPUtils.put(context, CommonConstant.LOCAL_LINK_TO_TEXT_AUTH, 0);
        assertFalse(MemberUtil.isApiAuthUse(context, "linkText"));
    }
}
