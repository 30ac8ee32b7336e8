/*
 * Drives the teleprompter feature end to end under Robolectric through an AppUser that is started
 * and logged in before each test and stopped after it. Each test walks from the home tile to the
 * script list with openList, adds scripts with addScript, then opens the prompt screen with
 * openPrompt. Time is advanced with user.launcher.run so that timers, countdowns and server
 * replies land before anything is asserted. Tries for "teleBan" are set on user.server before
 * openList, because the home page fetches the count when it is shown, and each opening of a prompt
 * spends one. The static helpers row and rowText read the list's RecyclerView rows by adapter
 * position.
 */
package com.dorlano.autumntale.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlano.autumntale.AppUser;
import com.dorlano.autumntale.MainActivity;
import com.dorlano.autumntale.R;
import com.dorlano.autumntale.ui.activity.MemberCashierActivity;
import com.dorlano.autumntale.ui.activity.TeleprompterActivity;
import com.dorlano.autumntale.ui.activity.TeleprompterWordsListActivity;
import com.dorlano.autumntale.utils.MemberUtil;
import com.dorlano.autumntale.view.scrollview.AutoScrollView;
import com.dorlano.autumntale.view.textview.AlignTextView;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The teleprompter as a user works it against the stand-in: the script list from the home tile, the
 * full-screen prompt, its display settings and the two orientations.
 */
@RunWith(RobolectricTestRunner.class)
public class TeleprompterJobsTest {
    /**
     * Account every test logs in with; the tries given by setTries are keyed by it.
     */
    static final String MOBILE = "13800000027";
    /** A script many lines long, so it scrolls for a while. */
    static final String LONG = String.join("\n", java.util.Collections.nCopies(200, "大家好，欢迎来到秋天的故事"));
    /**
     * Owns the server and the launcher that every helper drives.
     */
    private final AppUser user = new AppUser();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // start must come before login, which needs the running app and server.
        user.start();
        user.login(MOBILE);
    }

    @After
    public void tearDown() {
        // Stopped after every test so the next one starts with a fresh app.
        user.stop();
    }

    @Test
    public void scriptListMakesShowsAndDeletesScripts() throws Exception {
        // A freshly logged-in account has no scripts, so the list view is hidden.
        Activity list = openList(user);
        assertEquals(View.GONE, list.findViewById(R.id.recy_center).getVisibility());

        // Empty text is refused with a toast and the editor stays open, so it is finished here by
        // hand.
        Activity create = addScript(user, list, "");
        assertEquals("请输入台词内容", ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());
        create.finish();
        addScript(user, list, "第一段台词");
        addScript(user, list, "第二段台词");
        // Compared as sets, so the test holds whatever order the list shows the two rows in.
        assertEquals(new HashSet<>(Arrays.asList("第一段台词", "第二段台词")), new HashSet<>(Arrays.asList(rowText(list, 0), rowText(list, 1))));

        // Kept before deleting, to check afterwards that this row is the one that went.
        String deleted = rowText(list, 0);
        row(list, 0, R.id.tv_delete).performClick();
        // Deleting asks for confirmation in a dialog; btn_sure confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        // Two seconds lets the delete request come back and the list refresh.
        user.launcher.run(Duration.ofSeconds(2));
        assertEquals("删除完成", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.recy_center)).getAdapter().getItemCount());
        assertNotEquals(deleted, rowText(list, 0));
        // the stand-in holds the one left: a fresh list shows it
        assertEquals(rowText(list, 0), rowText(openList(user), 0));
    }

    @Test
    public void promptCountsDownScrollsStopsAndRewindsAtTheEnd() throws Exception {
        // No tries have been set for this account yet, so tapping the prompt sends the user to
        // MemberCashierActivity with the out-of-tries toast and closes the list.
        Activity list = openList(user);
        addScript(user, list, LONG);
        row(list, 0, R.id.tv_teleprompter).performClick();
        assertEquals(MemberCashierActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("免费次数已用完，请开通会员", ShadowToast.getTextOfLatestToast());
        assertTrue(list.isFinishing());

        // Two tries are granted and the list is reopened, so the home page fetches the new count.
        user.server.setTries(MOBILE, "teleBan", 2);
        list = openList(user);
        // LONG was saved above, so the list now holds both scripts.
        addScript(user, list, "短短一句");
        TeleprompterActivity prompt = openPrompt(list, LONG);
        // Opening the prompt spent one of the two tries: 2 becomes 1.
        assertEquals(1, MemberUtil.getNotVipTryTimes("teleBan"));
        assertEquals(LONG, ((TextView) prompt.findViewById(R.id.tv_msg)).getText().toString());

        AutoScrollView scroll = prompt.findViewById(R.id.autoScrollView);
        TextView countdown = prompt.findViewById(R.id.tv_shoot_size);
        // The countdown length as shown; later waits derive from it, e.g. a reading of 3 gives a
        // wait of 3 + 2 = 5 seconds.
        String seconds = ((TextView) prompt.findViewById(R.id.tv_shoot)).getText().toString();
        prompt.findViewById(R.id.image_start).performClick();
        // After 300 ms the countdown overlay shows its starting value and nothing has scrolled
        // yet.
        user.launcher.run(Duration.ofMillis(300));
        assertEquals(View.VISIBLE, prompt.findViewById(R.id.rl_shoot).getVisibility());
        assertEquals(seconds, countdown.getText().toString());
        assertEquals(View.GONE, prompt.findViewById(R.id.image_start).getVisibility());
        assertFalse(scroll.isScrolled());
        // The countdown plus a two-second margin, after which the overlay is gone and scrolling
        // has begun.
        user.launcher.run(Duration.ofSeconds(Integer.parseInt(seconds) + 2));
        assertEquals(View.GONE, prompt.findViewById(R.id.rl_shoot).getVisibility());
        assertTrue(scroll.isScrolled());
        assertTrue(scroll.getScrollY() > 0);

        // rl_stop toggles: this first click stops the scroll.
        prompt.findViewById(R.id.rl_stop).performClick();
        // a step the timer queued just before the stop still lands
        user.launcher.run(Duration.ofMillis(100));
        // Read only after the queued step has landed, so the next 500 ms must leave it unchanged.
        int stoppedAt = scroll.getScrollY();
        user.launcher.run(Duration.ofMillis(500));
        assertFalse(scroll.isScrolled());
        assertEquals(stoppedAt, scroll.getScrollY());
        assertEquals(View.VISIBLE, prompt.findViewById(R.id.image_start).getVisibility());
        // going on from where it stopped: no countdown
        prompt.findViewById(R.id.rl_stop).performClick();
        // Resuming starts scrolling at once, with no countdown to wait through.
        user.launcher.run(Duration.ofMillis(500));
        assertTrue(scroll.isScrolled());
        assertTrue(scroll.getScrollY() > stoppedAt);
        // image_back finishes the prompt screen.
        prompt.findViewById(R.id.image_back).performClick();
        assertTrue(prompt.isFinishing());

        // the second script is short: its end stops the prompt and goes back to the top
        prompt = openPrompt(list, "短短一句");
        // This second opening spent the last try: 1 becomes 0.
        assertEquals(0, MemberUtil.getNotVipTryTimes("teleBan"));
        scroll = prompt.findViewById(R.id.autoScrollView);
        prompt.findViewById(R.id.image_start).performClick();
        // The countdown plus four seconds, long enough for a one-line script to reach its end,
        // stop and rewind to 0.
        user.launcher.run(Duration.ofSeconds(Integer.parseInt(seconds) + 4));
        assertFalse(scroll.isScrolled());
        assertEquals(0, scroll.getScrollY());
        assertEquals(View.VISIBLE, prompt.findViewById(R.id.image_start).getVisibility());
    }

    @Test
    public void displaySettingsApplyAtOnceAndAreKeptForTheNextStart() throws Exception {
        // Three tries, since this test opens the prompt three times.
        user.server.setTries(MOBILE, "teleBan", 3);
        Activity list = openList(user);
        addScript(user, list, LONG);
        TeleprompterActivity prompt = openPrompt(list, LONG);
        prompt.findViewById(R.id.image_open).performClick();
        // In portrait the settings panel is a PopupWindow, taken from the shadow application.
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        View panel = pop.getContentView();
        // Lets the popup finish showing before its controls are changed.
        user.launcher.run(Duration.ofMillis(300));

        ((SeekBar) panel.findViewById(R.id.seek_tv_size)).setProgress(40);
        ((SeekBar) panel.findViewById(R.id.seek_line_space)).setProgress(12);
        ((SeekBar) panel.findViewById(R.id.seek_shoot)).setProgress(5);
        ((RecyclerView) panel.findViewById(R.id.recycle_color)).findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.rl_color).performClick();
        ((RecyclerView) panel.findViewById(R.id.recycle_bg)).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.rl_color).performClick();
        // Turns on the highlight band; with the progress set below, assertShown expects a
        // bottomMargin of 100 and a background alpha of 200.
        panel.findViewById(R.id.check_ligh_hight).performClick();
        ((SeekBar) panel.findViewById(R.id.seek_ligh_hight)).setProgress(50);
        ((SeekBar) panel.findViewById(R.id.seek_alpha)).setProgress(55);
        // check_image mirrors the script: assertShown expects a scaleX of -1 on ll_msg.
        panel.findViewById(R.id.check_image).performClick();
        // Checked before submitting, so each setting must take effect the moment it is changed.
        assertShown(prompt);
        // The alpha label reads "2" for an alpha progress of 55.
        assertEquals("2", ((TextView) panel.findViewById(R.id.tv_alpha)).getText().toString());

        ((SeekBar) panel.findViewById(R.id.seek_speed)).setProgress(60);
        // Changing the speed also starts the scroll, which is why the start button is hidden.
        assertEquals("60", ((TextView) prompt.findViewById(R.id.tv_speed)).getText().toString());
        assertTrue(((AutoScrollView) prompt.findViewById(R.id.autoScrollView)).isScrolled());
        assertEquals(View.GONE, prompt.findViewById(R.id.image_start).getVisibility());

        // Lets scrolling and any saving of the settings run before the panel is submitted.
        user.launcher.run(Duration.ofMillis(500));
        // tv_submit closes the popup.
        panel.findViewById(R.id.tv_submit).performClick();
        assertFalse(pop.isShowing());
        prompt.finish();

        // the next start of the prompt shows the script as it was set, and so does the panel
        prompt = openPrompt(list, LONG);
        // The values set before reappear on a fresh prompt, so they were stored rather than kept
        // only in the old activity.
        assertShown(prompt);
        assertEquals("60", ((TextView) prompt.findViewById(R.id.tv_speed)).getText().toString());
        prompt.findViewById(R.id.image_open).performClick();
        panel = shadowOf(app).getLatestPopupWindow().getContentView();
        // The panel also opens with the stored values.
        assertEquals(40, ((SeekBar) panel.findViewById(R.id.seek_tv_size)).getProgress());
        assertTrue(((CheckBox) panel.findViewById(R.id.check_image)).isChecked());

        // a size of 0 counts as unset: the start after it shows the default size
        ((SeekBar) panel.findViewById(R.id.seek_tv_size)).setProgress(0);
        // A size of 0 is applied at once, giving a text size of 0.
        assertEquals(0f, ((TextView) prompt.findViewById(R.id.tv_msg)).getTextSize(), 0f);
        user.launcher.run(Duration.ofMillis(300));
        // image_close also dismisses the popup.
        panel.findViewById(R.id.image_close).performClick();
        assertFalse(shadowOf(app).getLatestPopupWindow().isShowing());
        prompt.finish();
        prompt = openPrompt(list, LONG);
        // The stored 0 is treated as unset, so the next start falls back to 70sp; dividing by
        // scaledDensity turns pixels into sp.
        assertEquals(70f, ((TextView) prompt.findViewById(R.id.tv_msg)).getTextSize() / density(), 0.01f);
    }

    @Test
    public void landscapeKeepsTheScreenAndPutsTheSettingsInTheDrawer() throws Exception {
        // One try, spent by the single opening in this test.
        user.server.setTries(MOBILE, "teleBan", 1);
        Activity list = openList(user);
        addScript(user, list, LONG);
        row(list, 0, R.id.tv_teleprompter).performClick();
        // Built through a controller rather than launcher.show, so configurationChange can be sent
        // to this same activity.
        ActivityController<TeleprompterActivity> controller =
                Robolectric.buildActivity(TeleprompterActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        TeleprompterActivity prompt = controller.get();
        user.launcher.run(Duration.ofMillis(300));
        DrawerLayout drawer = prompt.findViewById(R.id.drawerLayout);

        // tv_heng asks for landscape; Robolectric does not rotate on its own, so the qualifiers
        // are set and the change is delivered by hand.
        prompt.findViewById(R.id.tv_heng).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, prompt.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        // The activity handles the change itself instead of being recreated, so the drawer looked
        // up earlier is still the live one.
        assertSame(prompt, controller.get());
        user.launcher.run(Duration.ofMillis(500));
        // In landscape image_open opens the right-hand drawer rather than a popup.
        prompt.findViewById(R.id.image_open).performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));
        ((SeekBar) prompt.findViewById(R.id.seek_tv_size)).setProgress(30);
        // The drawer has its own size bar, found on the activity: progress 30 gives 30sp.
        assertEquals(30f, ((AlignTextView) prompt.findViewById(R.id.tv_msg)).getTextSize() / density(), 0.01f);
        // image_close_draw closes the drawer, and settle lets the slide finish before the check.
        prompt.findViewById(R.id.image_close_draw).performClick();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.RIGHT));

        // tv_shu returns to portrait by the same steps as before.
        prompt.findViewById(R.id.tv_shu).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, prompt.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange();
        assertSame(prompt, controller.get());
        prompt.findViewById(R.id.image_open).performClick();
        // In portrait the settings go back to the popup and the drawer stays closed.
        assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());
        assertFalse(drawer.isDrawerOpen(Gravity.RIGHT));
    }

    /** Checks the settings the display test makes: size 40, spacing 12, countdown 5, colours, band, mirror. */
    private void assertShown(TeleprompterActivity prompt) {
        AlignTextView msg = prompt.findViewById(R.id.tv_msg);
        // The text size is read in pixels and divided by scaledDensity to compare in sp.
        assertEquals(40f, msg.getTextSize() / density(), 0.01f);
        // Line spacing is compared raw, without the density division used for the size.
        assertEquals(12f, msg.getLineSpacingExtra(), 0.01f);
        assertEquals("5", ((TextView) prompt.findViewById(R.id.tv_shoot_size)).getText().toString());
        // The colour row at adapter position 4 gives color_list5; the background row at position 2
        // gives color_list3.
        assertEquals(app.getColor(R.color.color_list5), msg.getCurrentTextColor());
        assertEquals(app.getColor(R.color.color_list3),
                ((android.graphics.drawable.ColorDrawable) prompt.findViewById(R.id.drawerLayout).getBackground()).getColor());
        View band = prompt.findViewById(R.id.view_high_light_top);
        assertEquals(View.VISIBLE, band.getVisibility());
        assertEquals(100, ((RelativeLayout.LayoutParams) band.getLayoutParams()).bottomMargin);
        // The band's background alpha for an alpha progress of 55.
        assertEquals(200, band.getBackground().getAlpha());
        assertEquals(-1f, prompt.findViewById(R.id.ll_msg).getScaleX(), 0f);
    }

    /** Lets the drawer's slide run to its end: Robolectric draws no frames, so its scroll step is called here. */
    private void settle(DrawerLayout drawer) throws Exception {
        // Ten steps of 100 ms give the slide about a second, with computeScroll advancing it once
        // per step.
        for (int i = 0; i < 10; i++) {
            user.launcher.run(Duration.ofMillis(100));
            drawer.computeScroll();
        }
        // One more step after the last computeScroll lets work posted as the slide ends run.
        user.launcher.run(Duration.ofMillis(100));
    }

    private float density() {
        // scaledDensity converts sp to pixels, e.g. 40sp at a scaledDensity of 2 reads as 80 px.
        return app.getResources().getDisplayMetrics().scaledDensity;
    }

    /** Taps the row showing text and returns the full-screen prompt it starts. */
    private TeleprompterActivity openPrompt(Activity list, String text) throws Exception {
        // Lets the list refresh first, so rows added just before are bound.
        user.launcher.run(Duration.ofMillis(300));
        RecyclerView rows = list.findViewById(R.id.recy_center);
        // Searched by text because the test does not control the order of the rows.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            if (rowText(list, i).equals(text)) {
                row(list, i, R.id.tv_teleprompter).performClick();
                user.launcher.run(Duration.ofMillis(500));
                // The newest activity the tap started is the one on top.
                return (TeleprompterActivity) user.launcher.top();
            }
        }
        // Fails the test when no row shows the text.
        throw new AssertionError("no row " + text);
    }

    /** Opens the teleprompter script list from the home tile, after the home page has fetched the tries left. */
    static Activity openList(AppUser user) throws Exception {
        // The home page is shown first because the script list is reached only from its tile.
        Activity main = user.launcher.show(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // One second lets the home page fetch the tries left.
        user.launcher.run(Duration.ofSeconds(1));
        main.findViewById(R.id.ll_teleprompter_words).performClick();
        // Shows the activity the tile click started, as recorded by the shadow application.
        Activity list = user.launcher.show(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(list instanceof TeleprompterWordsListActivity);
        user.launcher.run(Duration.ofSeconds(1));
        return list;
    }

    /** Makes a script from the list's title button, types text and saves it; returns the editor. */
    static Activity addScript(AppUser user, Activity list, String text) throws Exception {
        // txt_title_right opens the script editor.
        list.findViewById(R.id.txt_title_right).performClick();
        Activity create = user.launcher.show(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Lets the editor finish laying out before text is typed into it.
        user.launcher.run(Duration.ofMillis(300));
        ((EditText) create.findViewById(R.id.et_content)).setText(text);
        create.findViewById(R.id.btn_save).performClick();
        // Two seconds for the save round trip and the list refresh; the editor is returned so a
        // caller can check that a refused save left it open.
        user.launcher.run(Duration.ofSeconds(2));
        return create;
    }

    /** The view id in the list's row i. */
    static View row(Activity list, int i, int id) {
        // Rows are looked up by adapter position, so callers pass positions the list has already
        // laid out.
        return ((RecyclerView) list.findViewById(R.id.recy_center)).findViewHolderForAdapterPosition(i).itemView.findViewById(id);
    }

    static String rowText(Activity list, int i) {
        // The script text the row shows.
        return ((TextView) row(list, i, R.id.tv_content)).getText().toString();
    }
}
