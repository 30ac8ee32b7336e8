/*
 * Drives the floating prompt window through Robolectric. Each test taps a script row's floating
 * button on the list screen opened in setUp, then builds FloatingScrollViewService, and later
 * SettingService or ToastService, from the intent the app asked to start. It then finds the
 * resulting views among the windows held by the shadow window manager. The helpers startFloating,
 * openPanel and window share the list activity and the panelService field. Most steps let the
 * launcher's clock run a few hundred milliseconds so posted work finishes before the next
 * assertion. Free tries for the tag teleXuanFu are set on user.server before the list opens, so
 * the gate counts down from two.
 */
package com.dorlano.autumntale.jobs;

import static com.dorlano.autumntale.jobs.TeleprompterJobsTest.addScript;
import static com.dorlano.autumntale.jobs.TeleprompterJobsTest.openList;
import static com.dorlano.autumntale.jobs.TeleprompterJobsTest.row;
import static com.dorlano.autumntale.jobs.TeleprompterJobsTest.rowText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlano.autumntale.AppUser;
import com.dorlano.autumntale.R;
import com.dorlano.autumntale.service.prompt.FloatingScrollViewService;
import com.dorlano.autumntale.service.prompt.SettingService;
import com.dorlano.autumntale.service.prompt.ToastService;
import com.dorlano.autumntale.ui.activity.MemberCashierActivity;
import com.dorlano.autumntale.utils.MemberUtil;
import com.dorlano.autumntale.view.scrollview.AutoScrollView;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * The floating teleprompter over other apps as a user works it from the script list: the window and
 * the overlay permission, its settings panel and the notice at the end.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatingJobsTest {
    /**
     * Phone number that is logged in and given free tries in setUp.
     */
    private static final String MOBILE = "13800000031";
    private final AppUser user = new AppUser();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by openPanel and used later to send the same panel service a second start command.
     */
    private ServiceController<SettingService> panelService;
    private Activity list;

    @Before
    public void setUp() throws Exception {
        // The default EventBus outlives each test, so sticky events left by an earlier test are
        // cleared before the app starts.
        EventBus.getDefault().removeAllStickyEvents();
        user.start();
        user.login(MOBILE);
        // Two free tries are exactly enough for the two floating windows the first test opens
        // before the gate turns to the cashier.
        user.server.setTries(MOBILE, "teleXuanFu", 2);
        list = openList(user);
        addScript(user, list, "第一段悬浮台词");
        addScript(user, list, "第二段 悬浮台词");
    }

    @After
    public void tearDown() {
        user.stop();
    }

    @Test
    public void floatingPromptAsksForOverlayThenShowsEachScriptOverOtherApps() throws Exception {
        // Without the overlay permission, the tap must ask for it and start nothing; the count
        // stays at 2, so a refused start costs no try.
        ShadowSettings.setCanDrawOverlays(false);
        row(list, 0, R.id.tv_xfc).performClick();
        assertEquals("悬浮窗无权限，请授权", ShadowToast.getTextOfLatestToast());
        // The request opens the system overlay settings screen, aimed at this package through a
        // package: URI.
        Intent ask = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.getAction());
        assertEquals("package:" + app.getPackageName(), ask.getDataString());
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(2, MemberUtil.getNotVipTryTimes("teleXuanFu"));

        ShadowSettings.setCanDrawOverlays(true);
        // Each pass uses one try. Both scripts show a count of 7 although the second has one extra
        // space, so the count leaves the space out.
        for (int i = 0; i < 2; i++) {
            String text = rowText(list, i);
            ServiceController<FloatingScrollViewService> floating = startFloating(text);
            View window = window(R.id.tv_jishou);
            assertEquals(text, ((TextView) window.findViewById(R.id.tv_content)).getText().toString());
            assertEquals("字数：7", ((TextView) window.findViewById(R.id.tv_jishou)).getText().toString());
            // Auto start begins the scroll; close makes the service stop itself, and destroying
            // the service removes its window.
            window.findViewById(R.id.image_auto_start).performClick();
            assertTrue(((AutoScrollView) window.findViewById(R.id.autoScrollView)).isScrolled());
            window.findViewById(R.id.image_close).performClick();
            assertTrue(shadowOf(floating.get()).isStoppedBySelf());
            floating.destroy();
            assertNull(window(R.id.tv_jishou));
        }

        // the tries are used up: the gate sends the user to the cashier
        assertEquals(0, MemberUtil.getNotVipTryTimes("teleXuanFu"));
        // Lets pending work settle before the third tap, which finds no tries left and opens
        // MemberCashierActivity instead of the service.
        user.launcher.run(Duration.ofMillis(300));
        row(list, 0, R.id.tv_xfc).performClick();
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(MemberCashierActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsPanelChangesTheWindowAndItsValuesAreKept() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        // A long script gives the scroll room to keep going while the panel changes settings.
        addScript(user, list, TeleprompterJobsTest.LONG);
        ServiceController<FloatingScrollViewService> floating = startFloating(TeleprompterJobsTest.LONG);
        View window = window(R.id.tv_jishou);
        AutoScrollView scroll = window.findViewById(R.id.autoScrollView);
        window.findViewById(R.id.image_auto_start).performClick();
        // The panel is a second window; the values set on its seek bars below are checked against
        // the floating window by assertShown.
        View panel = openPanel(window);

        ((SeekBar) panel.findViewById(R.id.seek_size)).setProgress(40);
        ((SeekBar) panel.findViewById(R.id.seek_bg)).setProgress(5);
        ((SeekBar) panel.findViewById(R.id.seek_speed)).setProgress(60);
        // Opening the colour list and waiting lets the RecyclerView lay out, so adapter position
        // 4, the fifth colour (color_list5), has a view holder to tap.
        panel.findViewById(R.id.view_clr).performClick();
        user.launcher.run(Duration.ofMillis(300));
        ((RecyclerView) panel.findViewById(R.id.recycle_color)).findViewHolderForAdapterPosition(4).itemView
                .findViewById(R.id.rl_color).performClick();
        // Switching tabs hides ll_xuanfu and shows ll_qukuai, the group that holds the
        // reading-line seek bar.
        panel.findViewById(R.id.tv_qukuai).performClick();
        assertEquals(View.VISIBLE, panel.findViewById(R.id.ll_qukuai).getVisibility());
        assertEquals(View.GONE, panel.findViewById(R.id.ll_xuanfu).getVisibility());
        ((SeekBar) panel.findViewById(R.id.seek_isRead)).setProgress(30);
        // Every change already shows in the window, and the scroll started before the panel opened
        // is still running.
        assertShown(window);
        assertTrue(scroll.isScrolled());

        // Closing the panel stops the scroll and removes the panel's window.
        panel.findViewById(R.id.image_close).performClick();
        assertFalse(scroll.isScrolled());
        assertNull(window(R.id.seek_isRead));
        floating.destroy();

        // the next window and panel start with the values set
        user.launcher.run(Duration.ofMillis(300));
        // Opens the script that is not the long one, whichever row the long one landed in.
        floating = startFloating(rowText(list, 0).equals(TeleprompterJobsTest.LONG) ? rowText(list, 1) : rowText(list, 0));
        window = window(R.id.tv_jishou);
        assertShown(window);
        panel = openPanel(window);
        // The panel labels read back the values kept from the first window.
        assertEquals("40", ((TextView) panel.findViewById(R.id.tv_size)).getText().toString());
        assertEquals("60", ((TextView) panel.findViewById(R.id.tv_speed)).getText().toString());
        assertEquals("5", ((TextView) panel.findViewById(R.id.tv_bg)).getText().toString());
        assertEquals("30", ((TextView) panel.findViewById(R.id.tv_isRead)).getText().toString());
        // the settings button tapped again while the panel shows: one panel, which closes
        window.findViewById(R.id.image_setting).performClick();
        // A second start command reaches the same SettingService; a single close still removes the
        // only panel, so the repeat did not open a second one.
        panelService.startCommand(0, 2);
        panel.findViewById(R.id.image_close).performClick();
        assertNull(window(R.id.seek_isRead));
        // a sticky restart of the panel service brings no intent
        Robolectric.buildService(SettingService.class).create().get().onStartCommand(null, 0, 1);
        window(R.id.seek_isRead).findViewById(R.id.image_close).performClick();
        floating.destroy();
    }

    @Test
    public void endOfTheScriptShowsTheNoticeForAMoment() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        // The first row's short script reaches its end within the three seconds run below.
        ServiceController<FloatingScrollViewService> floating = startFloating(rowText(list, 0));
        View window = window(R.id.tv_jishou);
        AutoScrollView scroll = window.findViewById(R.id.autoScrollView);
        for (int i = 0; i < 2; i++) {
            window.findViewById(R.id.image_auto_start).performClick();
            user.launcher.run(Duration.ofSeconds(3));
            // Reaching the end stops the scroll and asks for ToastService exactly once; no second
            // start is queued.
            assertFalse(scroll.isScrolled());
            Intent notice = shadowOf(app).getNextStartedService();
            assertEquals(ToastService.class.getName(), notice.getComponent().getClassName());
            assertNull(shadowOf(app).getNextStartedService());
            // The notice window appears once the service starts and is gone two seconds later,
            // when the service stops itself.
            ServiceController<ToastService> toast = Robolectric.buildService(ToastService.class, notice).create().startCommand(0, 1);
            assertNotNull(windowWithText("已滚动到结尾"));
            user.launcher.run(Duration.ofSeconds(2));
            assertNull(windowWithText("已滚动到结尾"));
            assertTrue(shadowOf(toast.get()).isStoppedBySelf());
        }
        // started again just after an end, it keeps scrolling: that end left nothing queued to stop it
        window.findViewById(R.id.image_auto_start).performClick();
        // 1.7 seconds after a start the short script has ended; the restart that follows must
        // still be scrolling 500 ms later.
        user.launcher.run(Duration.ofMillis(1700));
        assertFalse(scroll.isScrolled());
        window.findViewById(R.id.image_auto_start).performClick();
        user.launcher.run(Duration.ofMillis(500));
        assertTrue(scroll.isScrolled());
        floating.destroy();
    }

    @Test
    public void landscapeScrollKeepsItsSpeedAfterAQuickTap() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        addScript(user, list, TeleprompterJobsTest.LONG);
        ServiceController<FloatingScrollViewService> floating = startFloating(TeleprompterJobsTest.LONG);
        View window = window(R.id.tv_jishou);
        // Rotation switches to the horizontal view autoScrollViewh, which has its own start
        // button.
        window.findViewById(R.id.image_rotation).performClick();
        HorizontalScrollView scroll = window.findViewById(R.id.autoScrollViewh);
        window.findViewById(R.id.image_h_start).performClick();
        user.launcher.run(Duration.ofSeconds(1));
        // Distance covered in the first second, the reference for the second one.
        int second = scroll.getScrollX();
        // a tap pauses the scroll and lets it go on before its next step
        scroll.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        scroll.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        user.launcher.run(Duration.ofSeconds(1));
        // the second second goes as far as the first
        assertTrue(second > 0);
        // The allowed error is a quarter of the first second's distance: for second = 100, the
        // total must fall between 175 and 225.
        assertEquals(second * 2, scroll.getScrollX(), second / 4);
        floating.destroy();
    }

    /** Checks the values the panel test sets: size 40, background step 5, speed 60, colour 5, reading line 30. */
    private void assertShown(View window) {
        TextView content = window.findViewById(R.id.tv_content);
        // getTextSize returns pixels; dividing by scaledDensity gives back the 40 set on the size
        // seek bar.
        assertEquals(40f, content.getTextSize() / app.getResources().getDisplayMetrics().scaledDensity, 0.01f);
        assertEquals(app.getColor(R.color.color_list5), content.getCurrentTextColor());
        // step 5 of 10 shows the layout's dark background at half its alpha
        int full = Color.alpha(app.getColor(R.color.transparent_black_60));
        assertEquals(full / 2f, window.findViewById(R.id.rl_view).getBackground().getAlpha(), 1f);
        assertEquals(8, ((AutoScrollView) window.findViewById(R.id.autoScrollView)).getSpeed());
        // The reading line's top margin is 30 dp converted to pixels and rounded: at density 2.0
        // it would be 60.
        int line = Math.round(30 * app.getResources().getDisplayMetrics().density);
        assertEquals(line, ((ViewGroup.MarginLayoutParams) window.findViewById(R.id.start_line).getLayoutParams()).topMargin);
    }

    /** Taps the window's settings button and starts the panel service it asks for; returns the panel. */
    private View openPanel(View window) throws Exception {
        // The settings tap must ask for SettingService; the service is then created and started
        // from that intent, and 300 ms lets the panel window be added.
        window.findViewById(R.id.image_setting).performClick();
        Intent open = shadowOf(app).getNextStartedService();
        assertEquals(SettingService.class.getName(), open.getComponent().getClassName());
        panelService = Robolectric.buildService(SettingService.class, open).create().startCommand(0, 1);
        user.launcher.run(Duration.ofMillis(300));
        return window(R.id.seek_isRead);
    }

    /** Taps the floating-window button of the row showing text and starts the service it asks for. */
    private ServiceController<FloatingScrollViewService> startFloating(String text) throws Exception {
        user.launcher.run(Duration.ofMillis(300));
        // Only the first two rows are compared by text; any other text falls to row 2, the third
        // script.
        int i = rowText(list, 0).equals(text) ? 0 : rowText(list, 1).equals(text) ? 1 : 2;
        row(list, i, R.id.tv_xfc).performClick();
        // The start intent carries the script under the extra "content", and the service is built
        // from that same intent so it sees exactly what the app sent.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(text, start.getStringExtra("content"));
        ServiceController<FloatingScrollViewService> floating =
                Robolectric.buildService(FloatingScrollViewService.class, start).create().startCommand(0, 1);
        // Lets the service add its window before the caller looks it up.
        user.launcher.run(Duration.ofMillis(300));
        return floating;
    }

    /** The window over other apps that holds the view id, or null. */
    private View window(int id) {
        // Returns the first root view holding the id, so the id must exist in one window only:
        // tv_jishou finds the prompt window and seek_isRead finds the panel.
        for (View v : windows()) {
            if (v.findViewById(id) != null) {
                return v;
            }
        }
        return null;
    }

    /**
     * Used for the end notice, which the tests find by its text rather than by an id.
     */
    private View windowWithText(String text) {
        for (View v : windows()) {
            if (hasText(v, text)) {
                return v;
            }
        }
        return null;
    }

    private java.util.List<View> windows() {
        // The Robolectric shadow of the window manager lists the views added as windows, and a
        // view drops out of the list once it is removed.
        return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    /**
     * Depth-first search of the view tree; contentEquals compares the CharSequence, so styled text
     * matches by its characters.
     */
    private static boolean hasText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
