/*
 * Drives the prohibited-word check screen from the home tile with an AppUser, using
 * MediaJobsTest.tap for taps and LinkJobsTest.tries to read the try count back from user.server. A
 * hit in the field is marked with a ForegroundColorSpan whose colour names its list, so colour
 * reads the span over a word and returns 0 where there is none. setUp loads the four list colours
 * after login, so the tests compare against resource values rather than fixed numbers. The first
 * test spends tries on checks until one is refused; the second uses a VIP account to replace hits
 * with pinyin and copy the result.
 */
package com.dorlano.autumntale.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;

import com.dorlano.autumntale.AppUser;
import com.dorlano.autumntale.MainActivity;
import com.dorlano.autumntale.R;
import com.dorlano.autumntale.ui.activity.MemberCashierActivity;
import com.dorlano.autumntale.ui.activity.ProhibitedCheckActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The prohibited-word check as a user works it: hits of the four lists coloured by category and
 * replaced by their pinyin.
 */
@RunWith(RobolectricTestRunner.class)
public class WordsCheckJobsTest {
    /**
     * Shares its account with LinkJobsTest.
     */
    private static final String MOBILE = LinkJobsTest.MOBILE;
    /**
     * One hit from each of the four lists, plus words around them that stay uncoloured.
     */
    private static final String TEXT = "全网最低价，药到病除，第一品牌，首选好物";
    private final AppUser user = new AppUser();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Colours of the live, beauty, common and ads lists, filled in by setUp.
     */
    private int live;
    private int beauty;
    private int common;
    private int ads;

    @Before
    public void setUp() throws Exception {
        user.start();
        user.login(MOBILE);
        live = app.getColor(R.color.chekc_words_color_zb);
        beauty = app.getColor(R.color.chekc_words_color_mz);
        common = app.getColor(R.color.chekc_words_color_ty);
        ads = app.getColor(R.color.chekc_words_color_ggf);
    }

    @After
    public void tearDown() {
        user.stop();
    }

    @Test
    public void hitsAreColouredByTheirListAndEachCheckCostsATry() throws Exception {
        // Two tries: the first two checks each spend one, and the third is refused.
        user.server.setTries(MOBILE, "prohibitedDetection", 2);
        Activity main = user.launcher.show(new Intent(app, MainActivity.class));
        user.launcher.run(Duration.ofSeconds(1));
        Activity check = open(main);
        // Checking an empty field only shows the input toast and leaves the input area in place.
        MediaJobsTest.tap(check, R.id.btn_check);
        assertEquals(app.getString(R.string.tv_input), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, check.findViewById(R.id.ll_check).getVisibility());

        EditText field = check.findViewById(R.id.ed_link);
        field.setText(TEXT);
        MediaJobsTest.tap(check, R.id.btn_check);
        assertEquals(View.VISIBLE, check.findViewById(R.id.ll_replace).getVisibility());
        // The check colours hits without changing the text.
        assertEquals(TEXT, field.getText().toString());
        // The last entry checks that the word after the common hit 第一 is left uncoloured.
        int[] expected = {live, beauty, common, ads, 0};
        String[] words = {"全网最低", "药到病除", "第一", "首选", "品牌"};
        for (int i = 0; i < words.length; i++) {
            assertEquals(words[i], expected[i], colour(field, words[i]));
        }
        // One check spent one of the two tries.
        assertEquals(1, (int) LinkJobsTest.tries(user.server, "prohibitedDetection"));

        // pasted text, with the live-streaming list switched off
        check = open(main);
        field = check.findViewById(R.id.ed_link);
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("", "秒杀价，根治，唯一，万能"));
        // btn_paste fills the field from the clipboard set just above.
        MediaJobsTest.tap(check, R.id.btn_paste);
        // rl_zhibo turns the live-streaming list off and shows its hint.
        MediaJobsTest.tap(check, R.id.rl_zhibo);
        assertEquals(View.VISIBLE, check.findViewById(R.id.ll_zb_hint).getVisibility());
        MediaJobsTest.tap(check, R.id.btn_check);
        assertEquals("秒杀价，根治，唯一，万能", field.getText().toString());
        // The live-list hit now expects 0, because that list is switched off.
        expected = new int[]{0, beauty, common, ads};
        words = new String[]{"秒杀", "根治", "唯一", "万能"};
        for (int i = 0; i < words.length; i++) {
            assertEquals(words[i], expected[i], colour(field, words[i]));
        }

        check = open(main);
        ((EditText) check.findViewById(R.id.ed_link)).setText(TEXT);
        MediaJobsTest.tap(check, R.id.btn_check);
        // With no tries left the check shows the out-of-tries toast, closes the screen and opens
        // MemberCashierActivity.
        assertEquals(app.getString(R.string.tv_out_of_try_times_show), ShadowToast.getTextOfLatestToast());
        assertTrue(check.isFinishing());
        assertEquals(MemberCashierActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void replacingPutsThePinyinOfEachHitInTheFieldAndItCopies() throws Exception {
        user.server.grantVip(MOBILE, "");
        // Logging in again loads the new membership, after which the home page is on top for open
        // to tap.
        user.login(MOBILE);
        Activity check = open(user.launcher.top());
        EditText field = check.findViewById(R.id.ed_link);
        field.setText(TEXT);
        MediaJobsTest.tap(check, R.id.btn_check);
        MediaJobsTest.tap(check, R.id.btn_replace);
        // Each hit is replaced by its pinyin, with spaces between syllables, while the text around
        // it is kept.
        assertEquals("quan wang zui di价，yao dao bing chu，di yi品牌，shou xuan好物", field.getText().toString());
        // The colours move with the hits onto their pinyin.
        assertEquals(live, colour(field, "quan wang zui di"));
        assertEquals(beauty, colour(field, "yao dao bing chu"));
        assertEquals(common, colour(field, "di yi"));
        assertEquals(ads, colour(field, "shou xuan"));

        MediaJobsTest.tap(check, R.id.btn_copy);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // btn_copy puts exactly the field's current text on the clipboard.
        assertEquals(field.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** Taps the home tile and returns the check screen it opened. */
    private Activity open(Activity main) throws Exception {
        MediaJobsTest.tap(main, R.id.ll_prohibited_check);
        user.launcher.run(Duration.ofSeconds(1));
        // On failure the message shows which activity is on top instead.
        assertTrue(String.valueOf(user.launcher.top()), user.launcher.top() instanceof ProhibitedCheckActivity);
        return user.launcher.top();
    }

    /** The colour the field shows the word in, 0 for none. */
    private static int colour(EditText field, String word) {
        int start = field.getText().toString().indexOf(word);
        // Spans overlapping the word's first occurrence.
        ForegroundColorSpan[] spans = ((Spanned) field.getText()).getSpans(start, start + word.length(), ForegroundColorSpan.class);
        // When several spans cover the word, the last one returned is used.
        return spans.length == 0 ? 0 : spans[spans.length - 1].getForegroundColor();
    }
}
