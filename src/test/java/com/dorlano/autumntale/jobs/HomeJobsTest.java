/*
 * Works the home screen's tool tiles through AppUser's launcher and user.server. Tiles need a
 * login and each opens its own screen. Free-try counts reach the local cache only when
 * MainActivity loads them. Image and video recognition both land in WordsCreateActivity. pick
 * answers the picker activity that the app starts for a result, and image renders words into a PNG
 * with ffmpeg, which must be on the path. Helpers from LinkJobsTest read tries and account records
 * from the server by reflection and wait for new screens.
 */
package com.dorlano.autumntale.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.dorlano.autumntale.AppUser.tap;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;
import android.widget.EditText;

import com.dorlano.autumntale.AppUser;
import com.dorlano.autumntale.MainActivity;
import com.dorlano.autumntale.R;
import com.dorlano.autumntale.ui.activity.ChangeVideoMD5Activity;
import com.dorlano.autumntale.ui.activity.FileToTextActivity;
import com.dorlano.autumntale.ui.activity.GetLinkResourceActivity;
import com.dorlano.autumntale.ui.activity.MemberCashierActivity;
import com.dorlano.autumntale.ui.activity.PhoneVerifyCodeLoginActivity;
import com.dorlano.autumntale.ui.activity.ProhibitedCheckActivity;
import com.dorlano.autumntale.ui.activity.SynonymActivity;
import com.dorlano.autumntale.ui.activity.TeleprompterWordsListActivity;
import com.dorlano.autumntale.ui.activity.VideoLinkActivity;
import com.dorlano.autumntale.ui.activity.VideoToTextActivity;
import com.dorlano.autumntale.ui.activity.WordsCreateActivity;
import com.dorlano.autumntale.utils.MemberUtil;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The home page's tools as a user works them against the stand-in: the tiles behind login, image to
 * text, the cached usage counts and the time and use records a finished recognition sends.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * Shares LinkJobsTest's number, because LinkJobsTest.tries and stored always look up that
     * number.
     */
    private static final String MOBILE = LinkJobsTest.MOBILE;
    private final AppUser user = new AppUser();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        user.start();
        // Granted so the app's checks for these media read permissions succeed and taps reach the
        // picker directly.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO);
    }

    @After
    public void tearDown() {
        user.stop();
    }

    @Test
    public void eachTileOpensItsToolOnlyAfterLogin() throws Exception {
        // Logged out, a tile opens only the login screen, and nothing is started after it.
        tap(user.launcher.top().findViewById(R.id.ll_get_src));
        assertEquals(PhoneVerifyCodeLoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());

        user.login(MOBILE);
        Activity main = user.launcher.top();
        // tiles and tools are parallel arrays: two tiles open FileToTextActivity and two open
        // VideoLinkActivity, which the button text then tells apart.
        int[] tiles = {R.id.ll_teleprompter_words, R.id.rl_video_to_text, R.id.rl_link_to_text, R.id.ll_audio_to_words,
                R.id.ll_file_to_text, R.id.ll_move_logo, R.id.ll_synonym_words, R.id.ll_get_src, R.id.ll_prohibited_check,
                R.id.ll_change_md5};
        Class<?>[] tools = {TeleprompterWordsListActivity.class, VideoToTextActivity.class, VideoLinkActivity.class,
                FileToTextActivity.class, FileToTextActivity.class, VideoLinkActivity.class, SynonymActivity.class,
                GetLinkResourceActivity.class, ProhibitedCheckActivity.class, ChangeVideoMD5Activity.class};
        for (int i = 0; i < tiles.length; i++) {
            tap(main.findViewById(tiles[i]));
            // show launches the started intent, so the check covers both the screen's type and
            // that it did not finish at once.
            Activity tool = user.launcher.show(shadowOf(app).getNextStartedActivity());
            assertTrue(tool.toString(), tools[i].isInstance(tool) && !tool.isFinishing());
            if (tool instanceof VideoLinkActivity) {
                String button = ((Button) tool.findViewById(R.id.btn_video_link)).getText().toString();
                assertEquals(tiles[i] == R.id.ll_move_logo ? "视频去水印" : "提取文案", button);
            }
        }
    }

    @Test
    public void usageCountsAreCachedFromTheServerOnHome() throws Exception {
        // The cache starts at 0 and stays there after the server's count changes, until
        // MainActivity shows and its load runs for a second.
        assertEquals(0, MemberUtil.getNotVipTryTimes("imageToText"));
        user.login(MOBILE);
        user.server.setTries(MOBILE, "imageToText", 3);
        user.server.setTries(MOBILE, "linkText", 1);
        assertEquals(0, MemberUtil.getNotVipTryTimes("imageToText"));

        user.launcher.show(new Intent(app, MainActivity.class));
        user.launcher.run(Duration.ofSeconds(1));
        assertEquals(3, MemberUtil.getNotVipTryTimes("imageToText"));
        assertEquals(1, MemberUtil.getNotVipTryTimes("linkText"));
        // A tag for which the server holds no count is cached as 0.
        assertEquals(0, MemberUtil.getNotVipTryTimes("extractMaterial"));
    }

    @Test
    public void imageToTextPutsThePrintedWordsIntoTheEditor() throws Exception {
        user.login(MOBILE);
        user.server.setTries(MOBILE, "imageToText", 2);
        MainActivity main = (MainActivity) user.launcher.show(new Intent(app, MainActivity.class));
        user.launcher.run(Duration.ofSeconds(1));

        // Picking nothing only shows a toast and opens no editor.
        pick(main, R.id.rl_image_to_text, null);
        assertEquals("未选择图片", ShadowToast.getTextOfLatestToast());

        // Each picture takes one of the two tries; recognition may use up to 30 seconds of app
        // time.
        for (String words : new String[]{"AUTUMN TALE", "GOOD MORNING"}) {
            pick(main, R.id.rl_image_to_text, image(words));
            Activity editor = LinkJobsTest.waitForNew(user, WordsCreateActivity.class, 30);
            String text = ((EditText) editor.findViewById(R.id.et_content)).getText().toString();
            assertTrue(text, text.contains(words));
        }
        assertEquals(0, (int) LinkJobsTest.tries(user.server, "imageToText"));

        // The third tap is refused before any picker opens, with the out-of-tries toast and the
        // cashier screen.
        tap(main.findViewById(R.id.rl_image_to_text));
        assertEquals(LinkJobsTest.OUT_OF_TRIES, ShadowToast.getTextOfLatestToast());
        assertEquals(MemberCashierActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void finishedRecognitionSendsTheTimeAndUseRecords() throws Exception {
        user.login(MOBILE);
        user.server.setTries(MOBILE, "videoToText", 1);
        user.launcher.show(new Intent(app, MainActivity.class));
        user.launcher.run(Duration.ofSeconds(1));
        tap(user.launcher.top().findViewById(R.id.rl_video_to_text));
        user.launcher.run(Duration.ofSeconds(1));
        Activity screen = user.launcher.top();
        assertTrue(screen.toString(), screen instanceof VideoToTextActivity);

        // The speech is made with espeak-ng in the server's media folder, and the video is then
        // picked from there as a local file.
        LinkJobsTest.speechVideo(user.server.mediaDir(), "talk.mp4", "hello world, this is a small test of the speech service");
        pick(screen, R.id.rl_input, user.server.mediaDir().resolve("talk.mp4").toFile());
        tap(screen.findViewById(R.id.btn_video_link));
        LinkJobsTest.waitForNew(user, WordsCreateActivity.class, 30);
        user.launcher.run(Duration.ofSeconds(1));

        // taskTimes is read by reflection from the account record; one finished recognition adds
        // exactly one entry.
        List<?> times = (List<?>) LinkJobsTest.stored(user.server, "taskTimes");
        assertEquals(1, times.size());
        // Each entry is a start and an end joined by a hyphen; each side is ten characters of
        // digits and hyphens, a space, then eight characters of digits and colons.
        assertTrue(String.valueOf(times), times.get(0).toString().matches("[-0-9]{10} [:0-9]{8}-[-0-9]{10} [:0-9]{8}"));
        assertEquals(0, (int) LinkJobsTest.tries(user.server, "videoToText"));
    }

    /** Taps the view that opens the picker on the screen and picks the file (null: picks nothing). */
    private void pick(Activity screen, int opener, File file) {
        // The tap must start an activity for a result; the reply is RESULT_OK carrying the file's
        // file: URI, or carrying no intent at all when file is null.
        tap(screen.findViewById(opener));
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        assertFalse(asked == null);
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, file == null ? null : new Intent().setData(Uri.fromFile(file)));
    }

    /** A picture of the words printed black on white. */
    static File image(String words) throws Exception {
        // Draws a 640 by 160 white frame with the words at size 64 from x 30, y 50; the words sit
        // inside single quotes in the filter, so they may not contain one.
        Path png = Files.createTempFile("words", ".png");
        LinkJobsTest.run("ffmpeg", "-loglevel", "error", "-y", "-f", "lavfi", "-i", "color=white:s=640x160", "-vf",
                "drawtext=text='" + words + "':fontsize=64:fontcolor=black:x=30:y=50", "-frames:v", "1", png.toString());
        return png.toFile();
    }
}
