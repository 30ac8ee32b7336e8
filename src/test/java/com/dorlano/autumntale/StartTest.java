/*
 * A single test that takes a new Launcher through the agreement and checks what the start leaves
 * behind: MainActivity on top, four pages in both the pager's adapter and the bottom menu, and two
 * stored preferences.
 */
package com.dorlano.autumntale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import com.dorlano.autumntale.utils.CommonConstant;
import com.dorlano.autumntale.utils.SPUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.Launcher;

/** The start as a user makes it: the launcher activity, the agreement, then MainActivity with its four pages. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void agreeingReachesMainActivityWithFourPages() throws Exception {
        Launcher launcher = new Launcher();
        launcher.launch();
        launcher.answer("agree");

        assertTrue(launcher.top() instanceof MainActivity);
        // The pager and the bottom menu must agree, with four entries each.
        assertEquals(4, ((ViewPager) launcher.top().findViewById(R.id.vp_content)).getAdapter().getCount());
        assertEquals(4, ((BottomNavigationView) launcher.top().findViewById(R.id.bnv_navigation)).getMenu().size());
        // GetConfig reached the stand-in and was stored; the agreement is kept for the next start
        String agreementUrl = (String) SPUtils.get(RuntimeEnvironment.getApplication(), CommonConstant.LOCAL_YHXY_URL, "");
        // The stored agreement URL begins with the server address in the property, which shows the
        // config reply came from there; on failure the message shows the URL.
        assertTrue(agreementUrl, agreementUrl.startsWith(System.getProperty("autumntale.server")));
        // The stored flag is what lets a later start skip the dialog, as AccountJobsTest checks.
        assertTrue((boolean) SPUtils.get(RuntimeEnvironment.getApplication(), "LOGIN_AGREEMENT_CHECK", false));
    }
}
