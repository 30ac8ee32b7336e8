/*
 * Exercises VideoLinkActivity and GetLinkResourceActivity against user.server. setUp logs in, and
 * makeMedia writes speech videos, pictures and two HTML pages into the server's media folder,
 * returning the base URL that every link is built from. Each test opens a home tile through open,
 * types a link, taps the button and lets the launcher's clock run until the expected screen or
 * toast appears. Tries are counted on the server per function tag and read back by reflection
 * through stored and tries; once they are spent, the next tap shows OUT_OF_TRIES and opens the
 * cashier or finishes the screen. The static helpers are shared with HomeJobsTest, and making the
 * media needs ffmpeg and espeak-ng.
 */
package com.dorlano.autumntale.jobs;

import static com.dorlano.autumntale.AppUser.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.dorlano.autumntale.AppUser;
import com.dorlano.autumntale.MainActivity;
import com.dorlano.autumntale.R;
import com.dorlano.autumntale.ui.activity.GetLinkResourceActivity;
import com.dorlano.autumntale.ui.activity.MemberCashierActivity;
import com.dorlano.autumntale.ui.activity.PlayPickActivity;
import com.dorlano.autumntale.ui.activity.SaveVideoActivity;
import com.dorlano.autumntale.ui.activity.VideoLinkActivity;
import com.dorlano.autumntale.ui.activity.WordsCreateActivity;
import com.dorlano.autumntale.ui.fragment.ResourceImageFragment;
import com.dorlano.autumntale.ui.fragment.ResourceSaveVideoFragment;
import com.dorlano.autumntale.ui.fragment.ResourceWordsFragment;
import com.dorlano.autumntale.utils.file.FileUtils;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * The link screens as a user works them against the stand-in: link to text, removing a video's
 * watermark, and extracting a share link's images, video and text which are then saved, played and
 * saved and copied.
 */
@RunWith(RobolectricTestRunner.class)
// a phone's screen: below the link box and buttons, the extraction screen's tabs need more height than the default
@Config(qualifiers = "w360dp-h760dp")
public class LinkJobsTest {
    /**
     * Shared with HomeJobsTest; stored always looks up this number.
     */
    static final String MOBILE = "13800000036";
    /**
     * Toast expected whenever a function's tries are spent; HomeJobsTest checks it too.
     */
    static final String OUT_OF_TRIES = "免费次数已用完，请开通会员";
    private final AppUser user = new AppUser();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Base URL of the media, ending in files/, set for each test by makeMedia.
     */
    private String files;

    @Before
    public void setUp() throws Exception {
        user.start();
        user.login(MOBILE);
        files = makeMedia(user.server);
    }

    @After
    public void tearDown() {
        user.stop();
    }

    @Test
    public void linkToTextPollsTheTaskAndOpensItsTextInTheEditor() throws Exception {
        user.server.setTries(MOBILE, "linkText", 2);
        user.launcher.show(new Intent(app, MainActivity.class));
        user.launcher.run(Duration.ofSeconds(1));
        Activity link = open(R.id.rl_link_to_text, VideoLinkActivity.class);
        EditText edLink = link.findViewById(R.id.ed_link);

        // With the link box empty, the app only asks for a link.
        tap(link.findViewById(R.id.btn_video_link));
        assertEquals("请粘贴分享链接", ShadowToast.getTextOfLatestToast());

        // One link is a page URL inside share text and the other is a bare video; both must yield
        // text. Tries go 2, 1, 0, so the check after pass i expects 1 - i.
        String[] links = {"看看这个视频 " + files + "page1.html 复制打开", files + "talk2.mp4"};
        for (int i = 0; i < links.length; i++) {
            edLink.setText(links[i]);
            tap(link.findViewById(R.id.btn_video_link));
            Activity editor = waitForNew(user, WordsCreateActivity.class, 60);
            assertFalse(((EditText) editor.findViewById(R.id.et_content)).getText().toString().trim().isEmpty());
            assertEquals(1 - i, (int) tries(user.server, "linkText"));
        }

        // With no tries left, the same link is refused.
        edLink.setText(links[0]);
        tap(link.findViewById(R.id.btn_video_link));
        assertEquals(OUT_OF_TRIES, ShadowToast.getTextOfLatestToast());
        assertEquals(MemberCashierActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leavingDuringALinkTaskStopsItsPolls() throws Exception {
        user.server.setTries(MOBILE, "linkText", 1);
        user.launcher.show(new Intent(app, MainActivity.class));
        user.launcher.run(Duration.ofSeconds(1));
        Activity link = open(R.id.rl_link_to_text, VideoLinkActivity.class);
        ((EditText) link.findViewById(R.id.ed_link)).setText(files + "talk2.mp4");
        tap(link.findViewById(R.id.btn_video_link));
        // Two seconds lets the task start polling before the user leaves.
        user.launcher.run(Duration.ofSeconds(2));
        tap(link.findViewById(R.id.img_return));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        assertTrue(link.isFinishing());
        // onDestroy is called here so the screen's teardown runs; 20 seconds later the finished
        // screen is still on top and no editor has opened.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(link);
        user.launcher.run(Duration.ofSeconds(20));
        assertSame(link, user.launcher.top());
    }

    @Test
    public void removingTheWatermarkDownloadsTheVideoToTheSaveScreen() throws Exception {
        // No tries are set for the watermark tile, so a non-VIP is refused and the screen
        // finishes.
        Activity link = open(R.id.ll_move_logo, VideoLinkActivity.class);
        ((EditText) link.findViewById(R.id.ed_link)).setText(files + "page1.html");
        tap(link.findViewById(R.id.btn_video_link));
        assertEquals(OUT_OF_TRIES, ShadowToast.getTextOfLatestToast());
        assertTrue(link.isFinishing());

        // A fresh login follows the grant, and the screen is opened anew because the first one
        // finished.
        user.server.grantVip(MOBILE, "");
        user.login(MOBILE);
        link = open(R.id.ll_move_logo, VideoLinkActivity.class);
        EditText edLink = link.findViewById(R.id.ed_link);
        for (String video : new String[]{"talk1.mp4", "talk2.mp4"}) {
            // talk1 is reached through page1.html wrapped in share text, and talk2 through its
            // bare URL.
            edLink.setText(video.equals("talk1.mp4") ? "分享 " + files + "page1.html" : files + video);
            tap(link.findViewById(R.id.btn_video_link));
            Activity save = waitForNew(user, SaveVideoActivity.class, 20);
            // EXTRA_CONTENT holds the downloaded copy's path; saving copies it into
            // Autumntale-Save under the same file name, and its bytes must equal the server's
            // original.
            String cached = save.getIntent().getStringExtra("EXTRA_CONTENT");
            tap(save.findViewById(R.id.btn_save));
            assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
            File saved = new File(FileUtils.getDirPath(app, "/Autumntale-Save/"), new File(cached).getName());
            assertArrayEquals(Files.readAllBytes(user.server.mediaDir().resolve(video)), Files.readAllBytes(saved.toPath()));
        }

        // page2.html has only text and no video, so the download fails with a toast.
        edLink.setText(files + "page2.html");
        tap(link.findViewById(R.id.btn_video_link));
        user.launcher.run(Duration.ofSeconds(2));
        assertEquals("获取数据失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void extractingAShareLinkFillsTheImageVideoAndTextTabs() throws Exception {
        user.server.setTries(MOBILE, "extractMaterial", 2);
        user.launcher.show(new Intent(app, MainActivity.class));
        user.launcher.run(Duration.ofSeconds(1));
        GetLinkResourceActivity res = open(R.id.ll_get_src, GetLinkResourceActivity.class);
        tap(res.findViewById(R.id.btn_video_link));
        assertEquals("请粘贴分享链接", ShadowToast.getTextOfLatestToast());

        // page1.html yields two pictures (cover.png is only the video's poster and is not
        // counted), one video and the text.
        extract(res, "复制这段话 " + files + "page1.html 打开看看");
        assertEquals(2, grid(res).getAdapter().getItemCount());
        assertEquals(View.GONE, fragment(res, ResourceSaveVideoFragment.class).getView().findViewById(R.id.v_empty).getVisibility());
        select(res, 2);
        assertEquals("秋天的故事", ((EditText) fragment(res, ResourceWordsFragment.class).getView().findViewById(R.id.et_content)).getText().toString());
        // Each extraction takes one try: 2 becomes 1 here and 0 after the next one.
        assertEquals(1, (int) tries(user.server, "extractMaterial"));

        // a bare video link: the video only, no pictures and no text
        extract(res, files + "talk2.mp4");
        // The text tab shows its empty view for a link with no text, and the picture grid stays
        // empty.
        assertEquals(View.VISIBLE, fragment(res, ResourceWordsFragment.class).getView().findViewById(R.id.v_empty).getVisibility());
        select(res, 0);
        assertEquals(0, grid(res).getAdapter().getItemCount());
        assertEquals(0, (int) tries(user.server, "extractMaterial"));

        ((EditText) res.findViewById(R.id.ed_link)).setText(files + "page1.html");
        // A third extraction with no tries left shows the toast and finishes the screen.
        tap(res.findViewById(R.id.btn_video_link));
        assertEquals(OUT_OF_TRIES, ShadowToast.getTextOfLatestToast());
        assertTrue(res.isFinishing());
    }

    @Test
    public void chosenImagesAreSavedToTheAlbum() throws Exception {
        GetLinkResourceActivity res = extracted();
        select(res, 0);
        RecyclerView grid = grid(res);
        // Extraction chooses every picture, so this tap unchooses img1 and only img2.png is saved.
        tap(grid.findViewHolderForAdapterPosition(0).itemView);
        tap(fragment(res, ResourceImageFragment.class).getView().findViewById(R.id.btn_save));
        // the host's picture decoder (Robolectric's legacy graphics) cannot add it to the gallery, so the file is what counts
        user.launcher.run(Duration.ofSeconds(2));
        File[] saved = new File(FileUtils.getDirPath(app, "/Autumntale-Save/")).listFiles();
        assertEquals(1, saved.length);
        assertArrayEquals(Files.readAllBytes(user.server.mediaDir().resolve("img2.png")), Files.readAllBytes(saved[0].toPath()));

        // Unchoosing img2 as well leaves nothing chosen, so saving only shows a toast.
        tap(grid.findViewHolderForAdapterPosition(1).itemView);
        tap(fragment(res, ResourceImageFragment.class).getView().findViewById(R.id.btn_save));
        assertEquals("请选择要保存的图片", ShadowToast.getTextOfLatestToast());

        // extracting again chooses every picture again, and every row shows it chosen
        extract(res, files + "page1.html");
        for (int i = 0; i < 2; i++) {
            ImageView chosen = grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.img_select);
            // The shadow drawable records the resource it was made from, which tells whether the
            // row shows the chosen icon.
            assertEquals(R.mipmap.check_app_agreement_icon, shadowOf(chosen.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void extractedVideoPlaysAndIsSaved() throws Exception {
        GetLinkResourceActivity res = extracted();
        View video = fragment(res, ResourceSaveVideoFragment.class).getView();
        tap(video.findViewById(R.id.img_start));
        // peek leaves the intent queued so the launcher can still start it; its VIDEO_URL names a
        // local copy that is byte-equal to talk1.mp4.
        Intent play = shadowOf(app).peekNextStartedActivity();
        assertEquals(PlayPickActivity.class.getName(), play.getComponent().getClassName());
        byte[] talk = Files.readAllBytes(user.server.mediaDir().resolve("talk1.mp4"));
        assertArrayEquals(talk, Files.readAllBytes(new File(play.getStringExtra(PlayPickActivity.VIDEO_URL)).toPath()));
        user.launcher.run(Duration.ofSeconds(1));
        assertTrue(user.launcher.top() instanceof PlayPickActivity);

        // Saving copies that same local file into Autumntale-Save under its own name.
        tap(video.findViewById(R.id.btn_save));
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
        File saved = new File(FileUtils.getDirPath(app, "/Autumntale-Save/"), new File(play.getStringExtra(PlayPickActivity.VIDEO_URL)).getName());
        assertArrayEquals(talk, Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void extractedTextIsCopiedAsEdited() throws Exception {
        GetLinkResourceActivity res = extracted();
        select(res, 2);
        View words = fragment(res, ResourceWordsFragment.class).getView();
        ((EditText) words.findViewById(R.id.et_content)).append("，改过");
        // The copy button takes the text as edited, not as it was extracted.
        tap(words.findViewById(R.id.btn_save));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("秋天的故事，改过", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** A VIP opens the extraction screen from home and extracts the page with pictures, video and text. */
    private GetLinkResourceActivity extracted() throws Exception {
        // These tests set no tries, so the VIP grant is what lets extraction run.
        user.server.grantVip(MOBILE, "");
        user.login(MOBILE);
        GetLinkResourceActivity res = open(R.id.ll_get_src, GetLinkResourceActivity.class);
        extract(res, files + "page1.html");
        return res;
    }

    /** Types the link and taps the extract button, then lets the parse and the download run. */
    private void extract(GetLinkResourceActivity res, String link) throws Exception {
        ((EditText) res.findViewById(R.id.ed_link)).setText(link);
        tap(res.findViewById(R.id.btn_video_link));
        // Four seconds covers the parse and the media download.
        user.launcher.run(Duration.ofSeconds(4));
    }

    /** Taps the tab at the position and lets the pager settle. */
    private void select(GetLinkResourceActivity res, int position) throws Exception {
        ((TabLayout) res.findViewById(R.id.tab_resource)).getTabAt(position).select();
        user.launcher.run(Duration.ofSeconds(1));
    }

    /** The picture grid of the images tab. */
    private static RecyclerView grid(GetLinkResourceActivity res) {
        return fragment(res, ResourceImageFragment.class).getView().findViewById(R.id.recy_center);
    }

    /** The tab's fragment of this type. */
    private static <T extends Fragment> T fragment(GetLinkResourceActivity res, Class<T> type) {
        // Searches only the activity's own fragment manager; throws AssertionError when no
        // fragment of the type is attached.
        for (Fragment f : res.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Taps the home tile on the main screen and returns the screen it opened. */
    private <T extends Activity> T open(int tile, Class<T> type) throws Exception {
        tap(user.launcher.top().findViewById(tile));
        user.launcher.run(Duration.ofSeconds(1));
        // Fails with the top screen's description when the tile opened something else.
        assertTrue(String.valueOf(user.launcher.top()), type.isInstance(user.launcher.top()));
        return type.cast(user.launcher.top());
    }

    /** Lets the app run until a new screen of this type is on top, at most the given seconds. */
    static <T extends Activity> T waitForNew(AppUser user, Class<T> type, int seconds) throws Exception {
        Activity before = user.launcher.top();
        // Polls in half-second steps, at most seconds × 2 of them (30 seconds gives 60 steps), and
        // stops once the top screen differs from the starting one and is of the wanted type.
        for (int i = 0; i < seconds * 2 && (user.launcher.top() == before || !type.isInstance(user.launcher.top())); i++) {
            user.launcher.run(Duration.ofMillis(500));
        }
        assertTrue(String.valueOf(user.launcher.top()), user.launcher.top() != before && type.isInstance(user.launcher.top()));
        return type.cast(user.launcher.top());
    }

    /** What the stand-in stored for the test user under the field name of its account record. */
    static Object stored(StubServer server, String field) throws Exception {
        // byMobile is private on StubServer, so it is reached by reflection, and so is the named
        // field of the account it returns.
        Method byMobile = StubServer.class.getDeclaredMethod("byMobile", String.class);
        byMobile.setAccessible(true);
        Object account = byMobile.invoke(server, MOBILE);
        Field f = account.getClass().getDeclaredField(field);
        f.setAccessible(true);
        return f.get(account);
    }

    /** The tries the stand-in holds for the test user's function tag. */
    @SuppressWarnings("unchecked")
    static Integer tries(StubServer server, String tag) throws Exception {
        // A tag the server never set counts as 0.
        return ((Map<String, Integer>) stored(server, "tries")).getOrDefault(tag, 0);
    }

    /**
     * Makes the stand-in's share media: two short videos with English speech, a cover, two
     * pictures, and page1.html holding the first video, both pictures and the text 秋天的故事.
     * Returns the base URL of the files.
     */
    static String makeMedia(StubServer server) throws Exception {
        Path dir = server.mediaDir();
        speechVideo(dir, "talk1.mp4", "hello world, this is a small test of the speech service");
        speechVideo(dir, "talk2.mp4", "good morning, the weather is nice and the sun is shining");
        // Solid 64 by 64 pictures in three colours; cover.png appears in page1.html only as the
        // video's poster.
        String[][] pictures = {{"cover.png", "red"}, {"img1.png", "green"}, {"img2.png", "blue"}};
        for (String[] p : pictures) {
            run("ffmpeg", "-loglevel", "error", "-y", "-f", "lavfi", "-i", "color=" + p[1] + ":s=64x64",
                    "-frames:v", "1", dir.resolve(p[0]).toString());
        }
        Files.writeString(dir.resolve("page1.html"), "<html><body><p>秋天的故事</p><img src=\"img1.png\">"
                + "<img src=\"img2.png\"><video src=\"talk1.mp4\" poster=\"cover.png\"></video></body></html>");
        // page2.html holds text and no media; the failing watermark download uses it.
        Files.writeString(dir.resolve("page2.html"), "<html><body><p>只有文字</p></body></html>");
        // The base URL comes from the autumntale.server system property, which must be set when
        // the tests run.
        return System.getProperty("autumntale.server") + "files/";
    }

    /** A three-second video whose sound track is the sentence spoken by espeak-ng. */
    static void speechVideo(Path dir, String name, String sentence) throws Exception {
        // The speech goes to a temporary WAV beside the video and is deleted once it is muxed in.
        Path wav = dir.resolve(name + ".wav");
        run("espeak-ng", "-s", "140", "-w", wav.toString(), sentence);
        // A gray 160 by 120 source lasting four seconds, cut by -shortest to the shorter of
        // picture and speech, with AAC sound and yuv420p pixels.
        run("ffmpeg", "-loglevel", "error", "-y", "-f", "lavfi", "-i", "color=gray:s=160x120:d=4", "-i", wav.toString(),
                "-shortest", "-pix_fmt", "yuv420p", "-c:a", "aac", dir.resolve(name).toString());
        Files.delete(wav);
    }

    /** Runs a command and fails when it fails. */
    static void run(String... command) throws Exception {
        // inheritIO sends the tool's output to the test console; a non-zero exit fails the test
        // with the command line as the message.
        Process p = new ProcessBuilder(command).inheritIO().start();
        assertEquals(String.join(" ", command), 0, p.waitFor());
    }
}
