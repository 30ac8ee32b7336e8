/*
 * Runs the scripts features end to end under Robolectric as a user would. Each test starts an
 * AppUser and logs in as MOBILE. It seeds scripts through the app's own WordsRequestDao client,
 * then taps views on the main screen's scripts page, the teleprompter list and the editor. Between
 * taps it advances the launcher's clock with run() so that server answers arrive. Results are
 * checked three ways: rows through a forced RecyclerView layout, toasts and dialogs through
 * Robolectric shadows, and the server's stored texts read by reflection from StubServer. The
 * static helpers take the AppUser or server as arguments, so they do not depend on this class's
 * fields.
 */
package com.dorlano.autumntale.jobs;

import static com.dorlano.autumntale.AppUser.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlano.autumntale.AppUser;
import com.dorlano.autumntale.MainActivity;
import com.dorlano.autumntale.R;
import com.dorlano.autumntale.data.model.response.SaveDataBean;
import com.dorlano.autumntale.net.ApiManager;
import com.dorlano.autumntale.net.Requst.WordsRequestDao;
import com.dorlano.autumntale.net.RxNetCallback;
import com.dorlano.autumntale.net.exception.ApiException;
import com.dorlano.autumntale.ui.activity.WordsCreateActivity;
import com.dorlano.autumntale.ui.fragment.WordsListFragment;
import com.dorlano.autumntale.utils.SPUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * My scripts as a user works them against the stand-in: the list on the main screen's third page
 * with paging and refresh, making, editing, deleting, copying and exporting a script, and leaving
 * the editor.
 */
@RunWith(RobolectricTestRunner.class)
public class ScriptJobsTest {
    /**
     * Every login, seed and server lookup in this class uses this account, so seed and scripts
     * only see what this user saved.
     */
    static final String MOBILE = "13800000017";
    /**
     * One AppUser per test instance: setUp starts it before any launcher call, and tearDown stops
     * it.
     */
    private final AppUser user = new AppUser();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        user.start();
    }

    @After
    public void tearDown() {
        user.stop();
    }

    @Test
    public void myScriptsComeByPagesAndRefresh() throws Exception {
        // Before any login, opening the main screen shows the login-request toast and the scripts
        // list stays hidden.
        Activity main = user.launcher.top();
        assertTrue(ShadowToast.showedToast("请您先登录！"));
        assertEquals(View.GONE, list(main).getVisibility());

        user.login(MOBILE);
        // 23 scripts make a full first page of 20 and a short second page of 3, so the third load
        // more has nothing left to ask for.
        String[] many = new String[23];
        for (int i = 0; i < many.length; i++) {
            many[i] = "台词" + i;
        }
        seed(user, many);
        main = user.launcher.top();
        // page(main).getView() is only non-null once the scripts fragment has been created on this
        // main screen.
        SmartRefreshLayout refresh = page(main).getView().findViewById(R.id.ry_refresh_layout);
        // autoRefresh returns true only when a refresh actually starts; the following run gives
        // the reply 2 s to land.
        assertTrue(refresh.autoRefresh());
        user.launcher.run(Duration.ofSeconds(2));
        assertEquals(20, list(main).getAdapter().getItemCount());
        // Rows are newest first, so the last seeded text, index 22, is row 0.
        assertEquals("台词22", rowText(main, 0));
        // a load more tried while logged out asks for nothing, and the next one still brings page 2
        SPUtils.put(app, "IS_LOGIN", false);
        assertTrue(refresh.autoLoadMore());
        user.launcher.run(Duration.ofSeconds(1));
        SPUtils.put(app, "IS_LOGIN", true);
        assertTrue(refresh.autoLoadMore());
        user.launcher.run(Duration.ofSeconds(2));
        // 20 rows from page 1 plus the 3 from page 2 gives 23.
        assertEquals(23, list(main).getAdapter().getItemCount());
        // a page shorter than 20 rows was the last one
        assertFalse(refresh.autoLoadMore());

        // a script saved elsewhere: the editor's broadcast brings page 1 back, newest first
        seed(user, "新的一段");
        // The action string must match the one the scripts page registers for; the page answers by
        // reloading page 1.
        app.sendBroadcast(new Intent("FINISH_EDIT_WORDS_LINES_REFRESH_LIST"));
        user.launcher.run(Duration.ofSeconds(2));
        // The reload replaces the rows rather than appending: 24 scripts exist, but only the first
        // page of 20 is shown.
        assertEquals(20, list(main).getAdapter().getItemCount());
        assertEquals("新的一段", rowText(main, 0));

        // the teleprompter's script list pages the same 24 scripts: 20, then a last page of 4
        Activity prompterList = TeleprompterJobsTest.openList(user);
        RecyclerView rows = prompterList.findViewById(R.id.recy_center);
        SmartRefreshLayout more = prompterList.findViewById(R.id.ry_refresh_layout);
        assertEquals(20, rows.getAdapter().getItemCount());
        // a load more that fails on a login expired meanwhile leaves page 2 for the next one
        SPUtils.put(app, "LOCAL_LOGIN_TOKEN", "expired");
        assertTrue(more.autoLoadMore());
        user.launcher.run(Duration.ofSeconds(2));
        user.login(MOBILE);
        assertTrue(more.autoLoadMore());
        user.launcher.run(Duration.ofSeconds(2));
        // Page 1 has 20 rows and page 2 has the remaining 4, which gives 24; the failed attempt
        // did not advance the page.
        assertEquals(24, rows.getAdapter().getItemCount());
        assertFalse(more.autoLoadMore());
    }

    @Test
    public void aNewScriptIsSavedOnceAndListed() throws Exception {
        user.login(MOBILE);
        Activity main = user.launcher.top();
        tap(main.findViewById(R.id.ll_teleprompter_words));
        // getNextStartedActivity removes the intent from the queue, and launcher.show builds the
        // activity it names.
        Activity tpList = user.launcher.show(shadowOf(app).getNextStartedActivity());
        // The empty text goes first, to check that validation stops a save; the two real texts
        // must then each be saved exactly once.
        for (String text : new String[]{"", "第一段", "第二段"}) {
            tap(tpList.findViewById(R.id.txt_title_right));
            Activity editor = user.launcher.show(shadowOf(app).getNextStartedActivity());
            ((EditText) editor.findViewById(R.id.et_content)).setText(text);
            // Toasts are counted before the two taps, so the exact number shown by the double tap
            // can be checked later.
            int toasts = ShadowToast.shownToastCount();
            tap(editor.findViewById(R.id.btn_save));
            // The second tap comes before run(), while the first save is still pending, so it must
            // be refused as a repeat.
            tap(editor.findViewById(R.id.btn_save));
            // For empty text both taps only show the validation toast, and the editor stays open.
            if (text.isEmpty()) {
                assertEquals("请输入台词内容", ShadowToast.getTextOfLatestToast());
                assertFalse(editor.isFinishing());
                continue;
            }
            assertTrue(ShadowToast.showedToast("请勿重复操作"));
            user.launcher.run(Duration.ofSeconds(2));
            // the saved toast may come before the second tap's, when the stand-in answers within the first tap
            assertEquals(toasts + 2, ShadowToast.shownToastCount());
            assertTrue(ShadowToast.showedToast("台词已保存"));
            assertTrue(editor.isFinishing());
            // A successful save also puts the text on the clipboard.
            assertEquals(text, clipboard());
            assertEquals(text, rowText(main, 0));
        }
        // The server holds only the two texts, oldest first: the empty one was never sent, and
        // each double tap saved once.
        assertEquals(Arrays.asList("第一段", "第二段"), scripts(user.server, MOBILE));
    }

    @Test
    public void editingChangesTheScriptOnTheServer() throws Exception {
        user.login(MOBILE);
        seed(user, "早上好", "晚上好");
        Activity main = showScripts(user);
        for (int i = 0; i < 2; i++) {
            String before = rowText(main, i);
            // the first row by a tap on the row, the second by a tap on its text
            tap(i == 0 ? row(main, i, 0) : row(main, i, R.id.tv_content));
            Activity editor = user.launcher.show(shadowOf(app).getNextStartedActivity());
            EditText content = editor.findViewById(R.id.et_content);
            assertEquals(before, content.getText().toString());
            assertEquals("编辑台词", ((TextView) editor.findViewById(R.id.txt_activity_header)).getText().toString());
            // An empty text is rejected in edit mode as well, before any request is sent.
            content.setText("");
            tap(editor.findViewById(R.id.btn_save));
            assertEquals("请输入台词内容", ShadowToast.getTextOfLatestToast());
            content.setText(before + "，改过");
            tap(editor.findViewById(R.id.btn_save));
            user.launcher.run(Duration.ofSeconds(2));
            assertEquals("台词已修改", ShadowToast.getTextOfLatestToast());
            assertTrue(editor.isFinishing());
            // The edited script keeps its position i in the list.
            assertEquals(before + "，改过", rowText(main, i));
        }
        // Both scripts were changed in place, so the server's oldest-first order is unchanged.
        assertEquals(Arrays.asList("早上好，改过", "晚上好，改过"), scripts(user.server, MOBILE));
    }

    @Test
    public void deletingAsksFirstThenRemovesTheScript() throws Exception {
        user.login(MOBILE);
        seed(user, "甲", "乙", "丙");
        Activity main = showScripts(user);
        tap(row(main, 1, R.id.tv_delete));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("请确认是否删除所选内容？", ((TextView) ask.findViewById(R.id.tv_title)).getText().toString());
        tap(ask.findViewById(R.id.btn_cancel));
        // After a cancel, one second of clock is enough for any stray delete request to arrive,
        // yet all 3 scripts remain.
        user.launcher.run(Duration.ofSeconds(1));
        assertEquals(3, scripts(user.server, MOBILE).size());

        // Each pair is {row to delete, rows left}. The rows are 丙, 乙, 甲 (newest first). Deleting
        // row 1 removes 乙 and leaves 2; deleting row 0 then removes 丙 and leaves 1, which is 甲.
        for (int[] at : new int[][]{{1, 2}, {0, 1}}) {
            String gone = rowText(main, at[0]);
            tap(row(main, at[0], R.id.tv_delete));
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
            user.launcher.run(Duration.ofSeconds(2));
            assertEquals("删除完成", ShadowToast.getTextOfLatestToast());
            assertEquals(at[1], list(main).getAdapter().getItemCount());
            assertFalse(scripts(user.server, MOBILE).contains(gone));
        }
        assertEquals(Arrays.asList("甲"), scripts(user.server, MOBILE));
        assertEquals("甲", rowText(main, 0));
    }

    @Test
    public void copyingAndExportingHandOnTheScriptText() throws Exception {
        user.login(MOBILE);
        // The first text contains a newline, which checks that multi-line text passes through copy
        // and export unchanged.
        seed(user, "第一行\n第二行", "另一段");
        Activity main = showScripts(user);
        for (int i = 0; i < 2; i++) {
            String text = rowText(main, i);
            tap(row(main, i, R.id.tv_copy));
            assertEquals("已复制到粘贴板", ShadowToast.getTextOfLatestToast());
            assertEquals(text, clipboard());
            tap(row(main, i, R.id.tv_export));
            // shared() consumes the chooser intent that the export tap started.
            assertEquals(text, shared());
        }
        tap(row(main, 0, R.id.tv_content));
        Activity editor = user.launcher.show(shadowOf(app).getNextStartedActivity());
        ((EditText) editor.findViewById(R.id.et_content)).setText("编辑中的文字");
        // In the editor the title's right button exports the current, unsaved text, not the stored
        // one.
        tap(editor.findViewById(R.id.txt_title_right));
        assertEquals("编辑中的文字", shared());
    }

    @Test
    public void leavingTheEditorAsksBeforeDroppingText() throws Exception {
        user.login(MOBILE);
        seed(user, "原来的台词");
        Activity main = showScripts(user);
        tap(row(main, 0, R.id.tv_content));
        Activity editor = user.launcher.show(shadowOf(app).getNextStartedActivity());
        ((EditText) editor.findViewById(R.id.et_content)).setText("没保存的改动");
        // Because the text was changed, the return button asks for confirmation instead of
        // closing.
        tap(editor.findViewById(R.id.img_return));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("内容未保存，确定退出吗？", ((TextView) ask.findViewById(R.id.tv_title)).getText().toString());
        tap(ask.findViewById(R.id.btn_cancel));
        assertFalse(editor.isFinishing());
        tap(editor.findViewById(R.id.img_return));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        assertTrue(editor.isFinishing());
        user.launcher.run(Duration.ofSeconds(1));
        // Leaving without saving sent nothing: the server still holds the original text.
        assertEquals(Arrays.asList("原来的台词"), scripts(user.server, MOBILE));

        // An editor opened with no extras has no text to lose, so return closes it without a
        // dialog.
        Activity empty = user.launcher.show(new Intent(app, WordsCreateActivity.class));
        tap(empty.findViewById(R.id.img_return));
        assertTrue(empty.isFinishing());
    }

    /** Opens a fresh main screen on its scripts page, as the bottom bar does, and waits for the list. */
    static Activity showScripts(AppUser user) throws Exception {
        // This builds a fresh MainActivity instead of reusing the launcher's top, so the scripts
        // page loads with the current login.
        Activity main = user.launcher.show(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((BottomNavigationView) main.findViewById(R.id.bnv_navigation)).setSelectedItemId(R.id.navigation_words_list);
        user.launcher.run(Duration.ofSeconds(2));
        return main;
    }

    /** Saves each text as a new script through the app's own client, one after another. */
    static void seed(AppUser user, String... texts) throws Exception {
        for (String text : texts) {
            // The count is taken first, so the wait below knows when this text has been stored.
            int before = scripts(user.server, MOBILE).size();
            // The callbacks do nothing; success is detected only by polling the server.
            WordsRequestDao.getInstance().editWordsPost(RuntimeEnvironment.getApplication(), ApiManager.EDIT_TYPE.ADD, text, null,
                    new RxNetCallback<SaveDataBean>() {
                        @Override
                        public void onSuccess(SaveDataBean bean) {
                        }

                        @Override
                        public void onError(ApiException e) {
                        }
                    });
            // Waits at most 50 × 100 ms = 5 s. If the count never grows, the loop ends quietly and
            // a later assertion fails instead.
            for (int i = 0; i < 50 && scripts(user.server, MOBILE).size() == before; i++) {
                user.launcher.run(Duration.ofMillis(100));
            }
        }
    }

    /** The texts of the scripts the stand-in holds for mobile, oldest first. */
    static List<String> scripts(StubServer server, String mobile) throws Exception {
        // byMobile and the fields "scripts" and "text" are read by name through reflection, so a
        // rename in StubServer breaks this at runtime.
        Method byMobile = StubServer.class.getDeclaredMethod("byMobile", String.class);
        byMobile.setAccessible(true);
        Object account = byMobile.invoke(server, mobile);
        Field scripts = account.getClass().getDeclaredField("scripts");
        scripts.setAccessible(true);
        List<String> out = new ArrayList<>();
        // The copy is made while holding the server's monitor, so no change made under that same
        // lock can interleave with the copy.
        synchronized (server) {
            for (Object item : (List<?>) scripts.get(account)) {
                Field text = item.getClass().getDeclaredField("text");
                text.setAccessible(true);
                out.add((String) text.get(item));
            }
        }
        return out;
    }

    /** The scripts page of the main screen. */
    private static WordsListFragment page(Activity main) {
        // This searches the main screen's fragments and fails the test if the scripts page was
        // never created.
        for (Fragment f : ((MainActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof WordsListFragment) {
                return (WordsListFragment) f;
            }
        }
        throw new AssertionError("no scripts page");
    }

    private static RecyclerView list(Activity main) {
        return page(main).getView().findViewById(R.id.recy_center);
    }

    /** The view id of row i of the scripts page (id 0: the row itself). */
    private static View row(Activity main, int i, int id) {
        RecyclerView list = list(main);
        // A fixed 480×2000 measure and layout binds view holders for the visible rows; without it,
        // findViewHolderForAdapterPosition returns null. Rows beyond 2000 px still have no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        View item = list.findViewHolderForAdapterPosition(i).itemView;
        return id == 0 ? item : item.findViewById(id);
    }

    private static String rowText(Activity main, int i) {
        return ((TextView) row(main, i, R.id.tv_content)).getText().toString();
    }

    private String clipboard() {
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // This reads only the first item of the primary clip.
        return clip.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** The text of the file the share sheet just offered. */
    private String shared() throws Exception {
        // This consumes the next started intent, so each export must be checked before anything
        // else starts an activity.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file is handed on through the app's FileProvider, whose authority is the package
        // name plus ".fileprovider".
        assertEquals(app.getPackageName() + ".fileprovider", uri.getAuthority());
        // the provider's "external_files" root is the app's external files folder
        assertTrue(uri.getPath(), uri.getPath().startsWith("/external_files/"));
        // "/external_files/" has 16 characters, so substring(16) leaves the file's path under
        // getExternalFilesDir(null); the file is then read as UTF-8.
        return new String(Files.readAllBytes(new File(app.getExternalFilesDir(null), uri.getPath().substring(16)).toPath()),
                StandardCharsets.UTF_8);
    }
}
