/*
 * Drives the media tools end to end under Robolectric. An AppUser is logged in against the stub
 * server. `home` sets the tries per feature tag and shows the main screen. Each test then opens a
 * tool, answers its picker with a real file, waits for the screen that follows and checks the
 * tries the server has left. The media comes from real ffmpeg, espeak-ng and ffprobe processes
 * writing into a per-test temporary folder, so those programs must be on the path. Every test ends
 * by using its feature once more with no try left and expecting the refusal.
 */
package com.dorlano.autumntale.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorlano.autumntale.AppUser;
import com.dorlano.autumntale.MainActivity;
import com.dorlano.autumntale.R;
import com.dorlano.autumntale.ui.activity.ChangeVideoMD5Activity;
import com.dorlano.autumntale.ui.activity.FileToTextActivity;
import com.dorlano.autumntale.ui.activity.MemberCashierActivity;
import com.dorlano.autumntale.ui.activity.PlayPickActivity;
import com.dorlano.autumntale.ui.activity.SaveVideoActivity;
import com.dorlano.autumntale.ui.activity.VideoToTextActivity;
import com.dorlano.autumntale.ui.activity.WordsCreateActivity;
import com.dorlano.autumntale.utils.file.FileUtils;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * The media tools as a user works them against the stand-in: video to text, audio file and document
 * to text, picking a video to see its MD5, changing it, then saving or discarding the copy and
 * playing it.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaJobsTest {
    /**
     * Shared with LinkJobsTest; `login`, `setTries` and `grantVip` below all key on this number.
     */
    private static final String MOBILE = LinkJobsTest.MOBILE;
    /**
     * Request code the video screens must start their picker with; `pick` asserts it, so a screen
     * using another code fails here.
     */
    private static final int PICK_VIDEO = 101;
    private static final int PICK_FILE = 102;
    /**
     * Started in `setUp` and stopped in `tearDown`; its launcher runs the screens and its server
     * holds tries and VIP state.
     */
    private final AppUser user = new AppUser();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A fresh folder for each test, removed afterwards, holding every generated media file.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Video with spoken words; `quiet` is the same length class of clip with a silent track. Both
     * are rebuilt before each test.
     */
    private Path talk;
    private Path quiet;

    @Before
    public void setUp() throws Exception {
        // Starting and logging in happen before any screen is shown, so every test begins signed
        // in as MOBILE.
        user.start();
        user.login(MOBILE);
        // The media-read permissions are granted up front, so a pick in a test never meets a
        // permission check.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO);
        Path dir = folder.getRoot().toPath();
        // LinkJobsTest writes talk.mp4 with this sentence; the tests rely on it having
        // recognisable speech.
        LinkJobsTest.speechVideo(dir, "talk.mp4", "hello world, this is a small test of the speech service");
        talk = dir.resolve("talk.mp4");
        quiet = dir.resolve("quiet.mp4");
        // Builds a 2-second 160x120 blue clip with a silent mono 16 kHz AAC track. `-t 2` bounds
        // it because the anullsrc source never ends on its own, and `-y` overwrites any existing
        // file.
        LinkJobsTest.run("ffmpeg", "-loglevel", "error", "-y", "-f", "lavfi", "-i", "color=blue:s=160x120:d=2", "-f", "lavfi",
                "-i", "anullsrc=r=16000:cl=mono", "-t", "2", "-pix_fmt", "yuv420p", "-c:a", "aac", quiet.toString());
    }

    @After
    public void tearDown() {
        // Runs even when a test fails, so a running user does not leak into the next test.
        user.stop();
    }

    @Test
    public void videoToTextPutsTheSpeechInTheEditorForOneTry() throws Exception {
        // One try of videoToText, so the success below should spend it and the last attempt should
        // be refused.
        Activity main = home(new String[]{"videoToText"}, 1);
        Activity screen = open(main, R.id.rl_video_to_text, VideoToTextActivity.class);
        // Converting with nothing picked shows the select-video toast and the error row instead of
        // starting a job.
        tap(screen, R.id.btn_video_link);
        assertEquals(app.getString(R.string.tv_input_select_video), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_err).getVisibility());

        // a video without speech gives no text and costs no try
        pick(screen, R.id.rl_input, PICK_VIDEO, quiet);
        tap(screen, R.id.btn_video_link);
        // Polls at most 60 times for 500 ms of launcher time, about 30 seconds, stopping as soon
        // as the no-sound toast appears; the assert after the loop catches a timeout.
        for (int i = 0; i < 60 && !app.getString(R.string.tv_video_no_sound).equals(ShadowToast.getTextOfLatestToast()); i++) {
            user.launcher.run(Duration.ofMillis(500));
        }
        assertEquals(app.getString(R.string.tv_video_no_sound), ShadowToast.getTextOfLatestToast());
        assertTrue(user.launcher.top() == screen);
        // The silent video left the single try unspent.
        assertEquals(1, (int) LinkJobsTest.tries(user.server, "videoToText"));

        pick(screen, R.id.rl_input, PICK_VIDEO, talk);
        tap(screen, R.id.btn_video_link);
        Activity editor = LinkJobsTest.waitForNew(user, WordsCreateActivity.class, 30);
        assertFalse(((EditText) editor.findViewById(R.id.et_content)).getText().toString().trim().isEmpty());
        // The successful conversion took the count from 1 to 0.
        assertEquals(0, (int) LinkJobsTest.tries(user.server, "videoToText"));

        // A fresh screen, since reaching the editor left the first one; with 0 tries this attempt
        // must hit the gate.
        screen = open(main, R.id.rl_video_to_text, VideoToTextActivity.class);
        pick(screen, R.id.rl_input, PICK_VIDEO, talk);
        tap(screen, R.id.btn_video_link);
        assertRefused(screen);
    }

    @Test
    public void audioFileAndDocumentBecomeTextInTheEditor() throws Exception {
        Path speech = folder.getRoot().toPath().resolve("speech.wav");
        // espeak-ng speaks the sentence at 140 words a minute and writes it as a WAV file.
        LinkJobsTest.run("espeak-ng", "-s", "140", "-w", speech.toString(), "good morning, the weather is nice today");
        // Chinese file name and text check non-ASCII handling; the `&` checks that XML escaping
        // round-trips.
        Path doc = docx(folder.getRoot().toPath().resolve("稿子.docx"), "秋天的第一段", "第二段 & 结尾");
        Path note = Files.writeString(folder.getRoot().toPath().resolve("note.txt"), "只是文本");
        // One try each: the audio file spends extractMp3 and the document spends voiceToText, as
        // the asserts below show.
        Activity main = home(new String[]{"extractMp3", "voiceToText"}, 1);

        // a file of another kind is refused on the screen
        Activity screen = open(main, R.id.ll_audio_to_words, FileToTextActivity.class);
        pick(screen, R.id.btn_open_file, PICK_FILE, note);
        // Gives the screen a second to reject the text file before its state is checked.
        user.launcher.run(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_err).getVisibility());
        assertTrue(user.launcher.top() == screen);

        pick(screen, R.id.btn_open_file, PICK_FILE, speech);
        Activity editor = LinkJobsTest.waitForNew(user, WordsCreateActivity.class, 30);
        assertFalse(((EditText) editor.findViewById(R.id.et_content)).getText().toString().trim().isEmpty());
        assertEquals(0, (int) LinkJobsTest.tries(user.server, "extractMp3"));

        // The same activity class opened from the file-to-text tile; the document goes through
        // here.
        screen = open(main, R.id.ll_file_to_text, FileToTextActivity.class);
        pick(screen, R.id.btn_open_file, PICK_FILE, doc);
        editor = LinkJobsTest.waitForNew(user, WordsCreateActivity.class, 10);
        // Paragraphs come back joined by a single newline, and `&amp;` is read back as `&`.
        assertEquals("秋天的第一段\n第二段 & 结尾", ((EditText) editor.findViewById(R.id.et_content)).getText().toString());
        assertEquals(0, (int) LinkJobsTest.tries(user.server, "voiceToText"));

        screen = open(main, R.id.ll_file_to_text, FileToTextActivity.class);
        pick(screen, R.id.btn_open_file, PICK_FILE, doc);
        // voiceToText is now at 0, so the second document is refused.
        assertRefused(screen);
    }

    @Test
    public void pickedVideosShowTheirMd5AndTheChangedCopyStillPlays() throws Exception {
        Activity main = home(new String[]{"changeMD5"}, 1);
        Activity screen = open(main, R.id.ll_change_md5, ChangeVideoMD5Activity.class);
        tap(screen, R.id.btn_change_md5);
        assertEquals(app.getString(R.string.tv_input_select_video), ShadowToast.getTextOfLatestToast());

        // Each pick replaces the last, so the displayed MD5 must follow the newest file, and
        // `quiet` ends up as the picked video.
        for (Path video : new Path[]{talk, quiet}) {
            pick(screen, R.id.rl_input, PICK_VIDEO, video);
            assertEquals(md5(video), ((TextView) screen.findViewById(R.id.tv_md5_value)).getText().toString());
        }
        // Kept so the original can be shown unchanged after the copy is made.
        byte[] picked = Files.readAllBytes(quiet);
        tap(screen, R.id.btn_change_md5);
        Activity save = LinkJobsTest.waitForNew(user, SaveVideoActivity.class, 5);
        // The save screen receives the copy's path in its EXTRA_CONTENT extra.
        Path copy = Path.of(save.getIntent().getStringExtra("EXTRA_CONTENT"));
        String before = ((TextView) save.findViewById(R.id.tv_md5_value)).getText().toString();
        String after = ((TextView) save.findViewById(R.id.tv_update_md5_value)).getText().toString();
        // `endsWith` allows the label text in front of the hex value; the failure message shows
        // the whole label.
        assertTrue(before, before.endsWith(md5(quiet)));
        assertTrue(after, after.endsWith(md5(copy)));
        // The copy differs in MD5, the original keeps its bytes, and the durations agree within
        // 0.01 s, so only the file changed and not the media length.
        assertNotEquals(md5(quiet), md5(copy));
        assertArrayEquals(picked, Files.readAllBytes(quiet));
        assertEquals(seconds(quiet), seconds(copy), 0.01);
        assertEquals(0, (int) LinkJobsTest.tries(user.server, "changeMD5"));

        screen = open(main, R.id.ll_change_md5, ChangeVideoMD5Activity.class);
        pick(screen, R.id.rl_input, PICK_VIDEO, talk);
        tap(screen, R.id.btn_change_md5);
        assertRefused(screen);
    }

    @Test
    public void theChangedCopyIsPlayedThenSavedOrDiscarded() throws Exception {
        // VIP is granted and the user logs in again to pick it up; no tries are set, yet `changed`
        // runs twice below.
        user.server.grantVip(MOBILE, "");
        user.login(MOBILE);
        Activity main = user.launcher.top();
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Records the shadow of every MediaPlayer the app creates, so the newest one can be
        // inspected after playback starts.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));

        Activity save = changed(main, talk);
        String copy = save.getIntent().getStringExtra("EXTRA_CONTENT");
        // ShadowMediaPlayer needs MediaInfo registered for a data source before it will prepare
        // it; this gives the copy's ffprobe length in milliseconds and a preparation delay of 0.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(copy)),
                new ShadowMediaPlayer.MediaInfo((int) (seconds(Path.of(copy)) * 1000), 0));
        // Tapping start opens PlayPickActivity, whose newest player must be STARTED on the copy's
        // path.
        tap(save, R.id.img_start);
        user.launcher.run(Duration.ofSeconds(1));
        assertTrue(user.launcher.top() instanceof PlayPickActivity);
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(players.size() - 1).getState());
        assertEquals(copy, players.get(players.size() - 1).getSourceUri().toString());

        // Tapped on the save screen still held, after playback has opened on top of it.
        tap(save, R.id.btn_save);
        assertEquals(app.getString(R.string.tv_saved), ShadowToast.getTextOfLatestToast());
        assertTrue(save.isFinishing());
        // Saved under the Autumntale-Save directory with the copy's own file name, and byte for
        // byte equal to the copy.
        File saved = new File(FileUtils.getDirPath(app, "/Autumntale-Save/"), new File(copy).getName());
        assertArrayEquals(Files.readAllBytes(Path.of(copy)), Files.readAllBytes(saved.toPath()));
        // the gallery got an entry for the saved file and kept it
        ShadowContentResolver gallery = shadowOf(app.getContentResolver());
        // The newest MediaStore insert carries the saved file's name as DISPLAY_NAME.
        List<ShadowContentResolver.InsertStatement> inserts = gallery.getInsertStatements();
        assertEquals(saved.getName(), inserts.get(inserts.size() - 1).getContentValues()
                .getAsString(MediaStore.Video.Media.DISPLAY_NAME));
        // No URI was deleted, so the gallery entry stays; the list is printed on failure.
        assertTrue(gallery.getDeletedUris().toString(), gallery.getDeletedUris().isEmpty());

        save = changed(main, quiet);
        String discarded = save.getIntent().getStringExtra("EXTRA_CONTENT");
        // The return button discards the copy: the temporary file is gone and nothing reaches the
        // save directory.
        tap(save, R.id.img_return);
        user.launcher.run(Duration.ofSeconds(1));
        assertTrue(save.isFinishing());
        assertFalse(new File(discarded).exists());
        assertFalse(new File(FileUtils.getDirPath(app, "/Autumntale-Save/"), new File(discarded).getName()).exists());

        // opened with no video by the launch helper without arguments, saving is refused
        SaveVideoActivity.goToSaveVideoActivity(main);
        // With no EXTRA_CONTENT the save screen has no file to copy, hence the failed-to-save
        // toast.
        save = LinkJobsTest.waitForNew(user, SaveVideoActivity.class, 5);
        tap(save, R.id.btn_save);
        assertEquals(app.getString(R.string.tv_failed_to_save), ShadowToast.getTextOfLatestToast());
    }

    /** Opens the MD5 screen from home, picks the video and changes its MD5; returns the save screen. */
    private Activity changed(Activity main, Path video) throws Exception {
        // The launcher's top screen is the home screen passed in, which `open` taps; waits with a
        // limit of 5 for the save screen.
        Activity screen = open(main, R.id.ll_change_md5, ChangeVideoMD5Activity.class);
        pick(screen, R.id.rl_input, PICK_VIDEO, video);
        tap(screen, R.id.btn_change_md5);
        return LinkJobsTest.waitForNew(user, SaveVideoActivity.class, 5);
    }

    /** The gate with no tries left: the toast, the cashier, and the screen closed. */
    private void assertRefused(Activity screen) throws Exception {
        // The refusal shows the out-of-tries toast and finishes the tool screen; a second of
        // launcher time then lets the cashier come to the top.
        assertEquals(app.getString(R.string.tv_out_of_try_times_show), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        user.launcher.run(Duration.ofSeconds(1));
        assertTrue(String.valueOf(user.launcher.top()), user.launcher.top() instanceof MemberCashierActivity);
    }

    /** Gives the user tries of these functions on the stand-in and opens the main screen, which fetches them. */
    private Activity home(String[] tags, int tries) throws Exception {
        // Tries must be set before MainActivity is shown, because the main screen reads them when
        // it opens.
        for (String tag : tags) {
            user.server.setTries(MOBILE, tag, tries);
        }
        Activity main = user.launcher.show(new Intent(app, MainActivity.class));
        // One second of launcher time lets the main screen finish loading before a tile is tapped.
        user.launcher.run(Duration.ofSeconds(1));
        return main;
    }

    /** Taps the home tile and returns the screen it opened. */
    private <T extends Activity> T open(Activity main, int tile, Class<T> type) throws Exception {
        tap(main, tile);
        user.launcher.run(Duration.ofSeconds(1));
        // The failure message names the screen actually on top.
        assertTrue(String.valueOf(user.launcher.top()), type.isInstance(user.launcher.top()));
        return type.cast(user.launcher.top());
    }

    /** Taps the view that opens the picker, then answers it with the file as the system picker would. */
    private static void pick(Activity screen, int view, int requestCode, Path file) {
        tap(screen, view);
        // Takes the picker request the tap started; the request code must match the one passed in.
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(requestCode, asked.requestCode);
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file.toFile())));
    }

    /** Taps the view as a user does: one tap, then the frame runs (ButterKnife takes one click a frame). */
    static void tap(Activity screen, int view) {
        // Delegates to AppUser.tap.
        AppUser.tap(screen.findViewById(view));
    }

    /** A .docx file whose document holds these paragraphs. */
    static Path docx(Path file, String... paragraphs) throws Exception {
        // Writes only `word/document.xml`, one `w:p`/`w:r`/`w:t` per paragraph, with no
        // content-types or relationship parts.
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><w:document xmlns:w="
                + "\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\"><w:body>");
        for (String p : paragraphs) {
            // Only `&` is escaped, so a paragraph must not contain `<` or `>`.
            xml.append("<w:p><w:r><w:t>").append(p.replace("&", "&amp;")).append("</w:t></w:r></w:p>");
        }
        // Closing the stream in try-with-resources finishes the zip by writing its central
        // directory.
        try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(file))) {
            zip.putNextEntry(new ZipEntry("word/document.xml"));
            zip.write(xml.append("</w:body></w:document>").toString().getBytes(StandardCharsets.UTF_8));
        }
        return file;
    }

    /** The file's MD5 in lower-case hex. */
    private static String md5(Path file) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(Files.readAllBytes(file));
        // BigInteger with signum 1 reads the digest as unsigned. `%032x` pads with leading zeros,
        // so a digest starting with byte 0x00 still yields all 32 hex digits rather than 30.
        return String.format("%032x", new BigInteger(1, digest));
    }

    /** The media's length in seconds as ffprobe reads it; fails on any error ffprobe reports. */
    private static double seconds(Path media) throws Exception {
        // ffprobe prints only the format duration as a bare number. stderr is merged into the
        // output, so any error text becomes the assertion message.
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0",
                media.toString()).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
        // The exit code is checked before parsing, so a failure shows ffprobe's output instead of
        // a NumberFormatException.
        assertEquals(out, 0, p.waitFor());
        return Double.parseDouble(out);
    }
}
