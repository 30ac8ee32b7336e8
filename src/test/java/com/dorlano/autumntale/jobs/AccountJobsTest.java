/*
 * Each test starts from a fresh AppUser and works the screens by tapping views, typing into
 * EditTexts and letting the launcher's clock run, then checks what a user would see (top activity,
 * toasts, dialogs, text) and what the app stored in SPUtils. weChatAnswers plays the WeChat app by
 * handing a built SendAuth.Resp to WXEntryActivity through the SDK, and share plays another app by
 * starting SpalshActivity with a file URI. created records every activity through the lifecycle
 * callbacks, so screens that opened and finished between checks can still be found; tearDown stops
 * the server after every test.
 */
package com.dorlano.autumntale.jobs;

import static com.dorlano.autumntale.AppUser.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.dorlano.autumntale.AppUser;
import com.dorlano.autumntale.MainActivity;
import com.dorlano.autumntale.R;
import com.dorlano.autumntale.base.BaseActivity;
import com.dorlano.autumntale.data.model.response.UserInfoBean;
import com.dorlano.autumntale.ui.activity.BindMobileActivity;
import com.dorlano.autumntale.ui.activity.PhoneVerifyCodeLoginActivity;
import com.dorlano.autumntale.ui.activity.SettingActivity;
import com.dorlano.autumntale.ui.activity.SpalshActivity;
import com.dorlano.autumntale.ui.activity.WebViewActivity;
import com.dorlano.autumntale.ui.activity.WordsCreateActivity;
import com.dorlano.autumntale.utils.SPUtils;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start and account jobs as a user works them against the stand-in: the agreement, the splash's
 * bootstrap, a shared file turned to text, phone-code and WeChat login, binding a mobile number and
 * WeChat, logging out, closing the account, and the login gate with an expired login.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Two distinct valid mobile numbers for two accounts; the masked forms in the assertions keep
     * the first three and last four digits.
     */
    static final String A = "13800000101";
    static final String B = "13900000102";
    private final AppUser user = new AppUser();
    private final Application app = RuntimeEnvironment.getApplication();
    /** Every activity the app created, in order. */
    private final List<Activity> created = new ArrayList<>();

    @Before
    public void setUp() {
        // Registered before any launch, so the very first activity is recorded too.
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) { created.add(a); }
            public void onActivityStarted(Activity a) { }
            public void onActivityResumed(Activity a) { }
            public void onActivityPaused(Activity a) { }
            public void onActivityStopped(Activity a) { }
            public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            public void onActivityDestroyed(Activity a) { }
        });
    }

    @After
    public void tearDown() {
        user.stop();
    }

    @Test
    public void declinedAgreementClosesAndComesBackAcceptedOneIsKept() throws Exception {
        // Started by hand rather than with user.start, which would agree at once.
        System.setProperty("autumntale.server", user.server.start(0));
        user.launcher.launch();
        user.launcher.answer("disagree");
        // Declining finishes the splash and stores no acceptance.
        assertTrue(user.launcher.top() instanceof SpalshActivity && user.launcher.top().isFinishing());
        assertFalse((boolean) SPUtils.get(app, "LOGIN_AGREEMENT_CHECK", false));

        // The second launch asks again because nothing was stored.
        user.launcher.launch();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        user.launcher.answer("agree");
        assertTrue(user.launcher.top() instanceof MainActivity);

        user.launcher.launch();
        // No new dialog is showing on the third launch: the acceptance was kept and the start goes
        // straight on.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(user.launcher.top() instanceof MainActivity);
    }

    @Test
    public void splashStoresConfigAndTheProfileOfALoggedInUser() throws Exception {
        user.start();
        // Before any login no profile is stored.
        assertNull(SPUtils.getUserInfo(app, "LOCAL_USER_INFO_JSON_STR"));
        user.login(A);
        // The VIP grant comes after the login, so only the next start's profile fetch can see it.
        user.server.grantVip(A, "2099-12-31 00:00:00");
        // Removed so the next start has to fetch the config again to bring it back.
        SPUtils.remove(app, "LOCAL_CANCEL_XY_URL");

        user.launcher.launch();
        assertTrue(user.launcher.top() instanceof MainActivity);
        assertTrue((boolean) SPUtils.get(app, "IS_LOGIN", false));
        assertTrue(((String) SPUtils.get(app, "LOCAL_CANCEL_XY_URL", "")).endsWith("h5/cancel.html"));
        UserInfoBean.InfoBean info = SPUtils.getUserInfo(app, "LOCAL_USER_INFO_JSON_STR");
        assertEquals(A, info.getMobile());
        assertEquals(1, info.getVip());
        // The member button's text follows the VIP flag of the stored profile.
        assertEquals(app.getString(R.string.tv_member_renewal), text(user.launcher.top(), R.id.btn_open_member));
    }

    @Test
    public void sharedTxtDocxMp3AndMp4OpenTheirTextInTheEditor() throws Exception {
        user.start();
        user.login(A);
        File dir = Files.createTempDirectory("shared").toFile();
        File txt = new File(dir, "台词.txt");
        Files.write(txt.toPath(), "第一句台词\n第二句台词".getBytes(StandardCharsets.UTF_8));
        // A .txt comes through ACTION_SEND with EXTRA_STREAM, and its text must arrive exactly,
        // newline included.
        share(txt, "text/plain", Intent.ACTION_SEND);
        assertEquals("第一句台词\n第二句台词", editorText(5));

        File docx = MediaJobsTest.docx(dir.toPath().resolve("稿子.docx"), "大家好", "欢迎收看").toFile();
        share(docx, "application/vnd.openxmlformats-officedocument.wordprocessingml.document", Intent.ACTION_VIEW);
        String docText = editorText(5);
        // The document's text only has to contain both phrases, whatever the layout around them.
        assertTrue(docText, docText.contains("大家好") && docText.contains("欢迎收看"));

        File wav = new File(dir, "speech.wav");
        File mp3 = new File(dir, "speech.mp3");
        File mp4 = new File(dir, "speech.mp4");
        // The speech is made at test time with espeak-ng and ffmpeg, so both programs must be
        // installed where the test runs.
        LinkJobsTest.run("espeak-ng", "-v", "en-us", "-s", "140", "-w", wav.getPath(), "hello world, open the door");
        LinkJobsTest.run("ffmpeg", "-v", "error", "-y", "-i", wav.getPath(), "-ar", "16000", "-ac", "1", "-b:a", "32k", mp3.getPath());
        // The mp4 pairs a 2-second blue video with the same speech, and -shortest cuts it to the
        // shorter stream.
        LinkJobsTest.run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "color=c=blue:s=32x32:d=2:r=5", "-i", wav.getPath(),
                "-shortest", "-c:v", "mpeg4", "-c:a", "aac", "-b:a", "32k", mp4.getPath());
        share(mp3, "audio/mpeg", Intent.ACTION_VIEW);
        // Recognition runs in real time, so the special wait is used; only non-empty text is
        // required, not particular words.
        assertFalse(editorTextBeforeTheTimer(40).trim().isEmpty());
        share(mp4, "video/mp4", Intent.ACTION_VIEW);
        assertFalse(editorTextBeforeTheTimer(40).trim().isEmpty());

        File pdf = new File(dir, "表格.pdf");
        // Only the four header bytes: the file isn't turned to text, and after 3 s the app shows
        // MainActivity.
        Files.write(pdf.toPath(), new byte[]{'%', 'P', 'D', 'F'});
        share(pdf, "application/pdf", Intent.ACTION_VIEW);
        user.launcher.run(Duration.ofSeconds(3));
        assertTrue(user.launcher.top() instanceof MainActivity);

        // a file without a dot in a folder with one is not read, and the start goes on
        File bare = new File(Files.createDirectories(dir.toPath().resolve("v1.2")).toFile(), "台词");
        Files.write(bare.toPath(), "第一句台词".getBytes(StandardCharsets.UTF_8));
        share(bare, "text/plain", Intent.ACTION_VIEW);
        user.launcher.run(Duration.ofSeconds(3));
        assertTrue(user.launcher.top() instanceof MainActivity);
    }

    @Test
    public void phoneCodeLoginRefusesMistakesThenLogsEachNumberIn() throws Exception {
        user.start();
        // When logged out, the avatar leads to the login screen.
        tap(user.launcher.top().findViewById(R.id.image_avatar));
        user.launcher.run(Duration.ofSeconds(1));
        Activity login = user.launcher.top();
        assertTrue(login instanceof PhoneVerifyCodeLoginActivity);

        tap(login.findViewById(R.id.tv_get_verification_code));
        assertEquals(app.getString(R.string.toast_please_input_phone), ShadowToast.getTextOfLatestToast());
        // Ten digits, one short of a mobile number.
        type(login, R.id.et_phone, "1380000010");
        tap(login.findViewById(R.id.tv_get_verification_code));
        assertEquals(app.getString(R.string.toast_please_input_sure_phone), ShadowToast.getTextOfLatestToast());
        // An invalid number never reaches the server.
        assertNull(user.server.lastCode("1380000010"));

        type(login, R.id.et_phone, A);
        tap(login.findViewById(R.id.tv_get_verification_code));
        user.launcher.run(Duration.ofSeconds(1));
        String code = user.server.lastCode(A);
        // Picks a code that differs from the real one: a real "000000" gives "111111", and
        // anything else gives "000000".
        type(login, R.id.et_verify_code, code.equals("000000") ? "111111" : "000000");
        tap(login.findViewById(R.id.btn_login));
        // The agreement is checked before any request is sent.
        assertEquals(app.getString(R.string.toast_please_check_agreement), ShadowToast.getTextOfLatestToast());
        tap(login.findViewById(R.id.image_sel));
        tap(login.findViewById(R.id.btn_login));
        user.launcher.run(Duration.ofSeconds(2));
        // The server's refusal is shown, the loading dialog is dismissed, and nothing is stored.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("验证码错误"));
        assertFalse(((BaseActivity) login).mLoadingProgressDialog.isShowing());
        assertFalse((boolean) SPUtils.get(app, "IS_LOGIN", false));

        type(login, R.id.et_verify_code, code);
        tap(login.findViewById(R.id.btn_login));
        user.launcher.run(Duration.ofSeconds(2));
        assertTrue((boolean) SPUtils.get(app, "IS_LOGIN", false));
        assertTrue(user.launcher.top() instanceof MainActivity);
        // The person page shows the number with its middle four digits masked.
        assertEquals("138****0101", text(user.launcher.top(), R.id.tv_name));
        int idA = (int) SPUtils.get(app, "LOCAL_USER_ID", 0);

        user.login(B);
        assertEquals(B, SPUtils.get(app, "LOCAL_MOBILE", ""));
        // The second number gets an account of its own.
        assertNotEquals(idA, (int) SPUtils.get(app, "LOCAL_USER_ID", 0));
    }

    @Test
    public void weChatLoginTakesTheAnswerOfTheWeChatApp() throws Exception {
        user.start();
        Activity login = openLogin();
        tap(login.findViewById(R.id.tv_wxlogin));
        // Without the tick, the WeChat button only shows the notice.
        assertEquals(app.getString(R.string.toast_please_check_agreement), ShadowToast.getTextOfLatestToast());
        tap(login.findViewById(R.id.image_sel));
        tap(login.findViewById(R.id.tv_wxlogin));
        weChatAnswers("code-1", BaseResp.ErrCode.ERR_USER_CANCEL);
        // This notice comes from WXEntryActivity's handling of a refused answer.
        assertEquals("微信登录已取消", ShadowToast.getTextOfLatestToast());
        assertFalse((boolean) SPUtils.get(app, "IS_LOGIN", false));

        // The same code works after the cancel, because the cancelled answer carried no code.
        weChatAnswers("code-1", BaseResp.ErrCode.ERR_OK);
        assertTrue((boolean) SPUtils.get(app, "IS_LOGIN", false));
        assertTrue(user.launcher.top() instanceof MainActivity);
        // The stored name is the one the profile exchange gave.
        assertTrue(((String) SPUtils.get(app, "LOCAL_USER_NAME", "")).startsWith("微信用户"));
        int first = (int) SPUtils.get(app, "LOCAL_USER_ID", 0);

        // The login screen is opened directly while already logged in.
        login = user.launcher.show(new Intent(app, PhoneVerifyCodeLoginActivity.class));
        tap(login.findViewById(R.id.image_sel));
        tap(login.findViewById(R.id.tv_wxlogin));
        weChatAnswers("code-2", BaseResp.ErrCode.ERR_OK);
        // A different code leads to a different account.
        assertNotEquals(first, (int) SPUtils.get(app, "LOCAL_USER_ID", 0));
    }

    @Test
    public void bindingAMobileNumberChecksItAndShowsItInSettings() throws Exception {
        user.start();
        Activity login = openLogin();
        tap(login.findViewById(R.id.image_sel));
        // Logging in by WeChat gives an account with no mobile number yet.
        weChatAnswers("code-7", BaseResp.ErrCode.ERR_OK);
        int weChatUser = (int) SPUtils.get(app, "LOCAL_USER_ID", 0);
        Activity setting = openSetting();
        assertEquals(app.getString(R.string.tv_unbind), text(setting, R.id.tv_isbind));

        tap(setting.findViewById(R.id.rl_bind_mobile));
        user.launcher.run(Duration.ofSeconds(1));
        Activity bind = user.launcher.top();
        assertTrue(bind instanceof BindMobileActivity);
        tap(bind.findViewById(R.id.btn_bind));
        assertEquals(app.getString(R.string.toast_please_input_phone), ShadowToast.getTextOfLatestToast());
        // Nine digits are refused as a number even when a code is typed.
        type(bind, R.id.et_phone, "139000001");
        type(bind, R.id.et_verify_code, "123456");
        tap(bind.findViewById(R.id.btn_bind));
        assertEquals(app.getString(R.string.toast_please_input_sure_phone), ShadowToast.getTextOfLatestToast());

        type(bind, R.id.et_phone, B);
        tap(bind.findViewById(R.id.tv_get_verification_code));
        user.launcher.run(Duration.ofSeconds(1));
        type(bind, R.id.et_verify_code, user.server.lastCode(B));
        tap(bind.findViewById(R.id.btn_bind));
        user.launcher.run(Duration.ofSeconds(2));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(bind.isFinishing());
        // Robolectric doesn't hand an activity's result back on its own, so the bind screen's
        // result goes to settings by hand, followed by the resume that a real return brings.
        shadowOf(setting).receiveResult(bind.getIntent(), shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(setting);
        assertEquals("139****0102", text(setting, R.id.tv_isbind));

        user.login(B);
        // Logging in with B lands in the WeChat account, so the number now belongs to it.
        assertEquals(weChatUser, (int) SPUtils.get(app, "LOCAL_USER_ID", 0));
    }

    @Test
    public void bindingWeChatShowsItsNameAndRefusesOneBoundElsewhere() throws Exception {
        user.start();
        user.login(A);
        Activity setting = openSetting();
        assertEquals(app.getString(R.string.tv_unbind), text(setting, R.id.tv_wx_isbind));
        tap(setting.findViewById(R.id.rl_bind_wechat));
        // WeChat's answer reaches the settings screen that asked for the binding.
        weChatAnswers("code-8", BaseResp.ErrCode.ERR_OK);
        assertEquals(app.getString(R.string.tv_wx_bound), ShadowToast.getTextOfLatestToast());
        assertTrue(text(setting, R.id.tv_wx_isbind).startsWith("微信用户"));

        user.login(B);
        setting = openSetting();
        tap(setting.findViewById(R.id.rl_bind_wechat));
        // The same code from another account is refused and the row stays unbound.
        weChatAnswers("code-8", BaseResp.ErrCode.ERR_OK);
        assertEquals("该微信已绑定其他账号", ShadowToast.getTextOfLatestToast());
        assertEquals(app.getString(R.string.tv_unbind), text(setting, R.id.tv_wx_isbind));
    }

    @Test
    public void logOutAsksFirstThenForgetsTheLogin() throws Exception {
        user.start();
        user.login(A);
        Activity setting = openSetting();
        tap(setting.findViewById(R.id.btn_login_out));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The title sits in the dialog's own window, not in the activity's.
        assertEquals(app.getString(R.string.tv_login_out_check), text(dialog.getWindow().getDecorView(), R.id.tv_title));
        tap(dialog.findViewById(R.id.btn_cancel));
        // Cancelling keeps the login.
        assertTrue((boolean) SPUtils.get(app, "IS_LOGIN", false));

        tap(setting.findViewById(R.id.btn_login_out));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        user.launcher.run(Duration.ofSeconds(1));
        assertFalse((boolean) SPUtils.get(app, "IS_LOGIN", false));
        // Logging out clears the token as well as the flag.
        assertEquals("", SPUtils.get(app, "LOCAL_LOGIN_TOKEN", ""));
        assertTrue(setting.isFinishing());
        assertTrue(user.launcher.top() instanceof MainActivity);
        // The person page goes back to the login hint.
        assertEquals(app.getString(R.string.tv_verify_code_login_hint), text(user.launcher.top(), R.id.tv_name));
    }

    @Test
    public void closingTheAccountNeedsTheTickThenRemovesIt() throws Exception {
        user.start();
        user.login(A);
        int closed = (int) SPUtils.get(app, "LOCAL_USER_ID", 0);
        tap(openSetting().findViewById(R.id.rl_cancel_account));
        user.launcher.run(Duration.ofSeconds(1));
        Activity page = user.launcher.top();
        assertTrue(page instanceof WebViewActivity);
        assertEquals(app.getString(R.string.tv_cancel_account), text(page, R.id.txt_activity_header));
        // The page loads the cancel-agreement URL from the config.
        assertTrue(shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl().endsWith("h5/cancel.html"));

        tap(page.findViewById(R.id.btn_cancel_account));
        // Without the tick, closing the account is refused with a notice.
        assertEquals("请先阅读并同意注销协议", ShadowToast.getTextOfLatestToast());
        tap(page.findViewById(R.id.image_sel));
        tap(page.findViewById(R.id.btn_cancel_account));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        user.launcher.run(Duration.ofSeconds(2));
        // showedToast looks at every toast, since others may follow this one.
        assertTrue(ShadowToast.showedToast(app.getString(R.string.tv_cancel_account_finish)));
        assertFalse((boolean) SPUtils.get(app, "IS_LOGIN", false));
        assertTrue(user.launcher.top() instanceof MainActivity);

        user.login(A);
        // Once the account is closed, the same number makes a new account.
        assertNotEquals(closed, (int) SPUtils.get(app, "LOCAL_USER_ID", 0));
    }

    @Test
    public void loggedOutUserMeetsTheLoginScreenAndAnExpiredLoginIsForgotten() throws Exception {
        user.start();
        // Settings when logged out leads to the login screen instead.
        tap(user.launcher.top().findViewById(R.id.rl_setting));
        user.launcher.run(Duration.ofSeconds(1));
        assertTrue(user.launcher.top() instanceof PhoneVerifyCodeLoginActivity);

        user.login(A);
        // the account has since logged in on another phone, so this phone's token no longer holds
        SPUtils.put(app, "LOCAL_LOGIN_TOKEN", "replaced-elsewhere");
        // Counting first restricts the search to activities created by this launch, since the
        // login screen need not be on top.
        int before = created.size();
        user.launcher.launch();
        // The server refuses the replaced token, and the app forgets the login.
        assertTrue(ShadowToast.showedToast("登录已过期，请重新登录"));
        assertFalse((boolean) SPUtils.get(app, "IS_LOGIN", false));
        assertTrue(created.subList(before, created.size()).stream().anyMatch(a -> a instanceof PhoneVerifyCodeLoginActivity));
    }

    /** Opens the login screen from the person page's avatar. */
    private Activity openLogin() throws Exception {
        // MainActivity is shown first so that the avatar exists to be tapped.
        user.launcher.show(new Intent(app, MainActivity.class));
        tap(user.launcher.top().findViewById(R.id.image_avatar));
        user.launcher.run(Duration.ofSeconds(1));
        assertTrue(user.launcher.top() instanceof PhoneVerifyCodeLoginActivity);
        return user.launcher.top();
    }

    /** Opens settings from the person page. */
    private Activity openSetting() throws Exception {
        // Finished screens are destroyed first so that their receivers don't react to what comes
        // next.
        destroyFinished();
        user.launcher.show(new Intent(app, MainActivity.class));
        tap(user.launcher.top().findViewById(R.id.rl_setting));
        user.launcher.run(Duration.ofSeconds(2));
        assertTrue(user.launcher.top() instanceof SettingActivity);
        return user.launcher.top();
    }

    /** The WeChat app hands its answer to a login request to the app's WXEntryActivity. */
    private void weChatAnswers(String code, int errCode) throws Exception {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        // A code goes only with a successful answer, and a cancelled one carries null.
        resp.code = errCode == BaseResp.ErrCode.ERR_OK ? code : null;
        // The same state that longWx sends.
        resp.state = "autumntale_wx_login";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.bundle = bundle;
        // The wrapped context reports WeChat's package name, so the message seems to come from
        // WeChat.
        MMessageActV2.send(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return MMessageActV2.MM_ENTRY_PACKAGE_NAME;
            }
        }, args);
        // Three seconds for WXEntryActivity's two requests and its broadcast.
        user.launcher.run(Duration.ofSeconds(3));
        destroyFinished();
    }

    /** Shares or views file with the app from another app. */
    private void share(File file, String type, String action) throws Exception {
        // Targets the splash by class name, as an intent from another app would.
        Intent intent = new Intent(action).setClassName(app, SpalshActivity.class.getName());
        if (Intent.ACTION_SEND.equals(action)) {
            // ACTION_SEND carries the file in EXTRA_STREAM, while ACTION_VIEW carries it as the
            // data URI.
            intent.setType(type).putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        } else {
            intent.setDataAndType(Uri.fromFile(file), type);
        }
        user.launcher.show(intent);
    }

    /** Waits up to seconds for the editor to open after the share and returns its text. */
    private String editorText(int seconds) throws Exception {
        // The index of the splash that share just created, so only activities from this share are
        // searched.
        int shared = created.size() - 1;
        Activity editor = null;
        // Polls every 500 ms, seconds * 2 times: a value of 5 gives 10 polls over 5 s.
        for (int i = 0; i < seconds * 2 && editor == null; i++) {
            user.launcher.run(Duration.ofMillis(500));
            editor = created.subList(shared, created.size()).stream().filter(a -> a instanceof WordsCreateActivity)
                    .findFirst().orElse(null);
        }
        assertTrue(String.valueOf(user.launcher.top()), editor != null);
        String text = ((EditText) editor.findViewById(R.id.et_content)).getText().toString();
        // Going back to MainActivity gives the next share the same starting point.
        user.launcher.show(new Intent(app, MainActivity.class));
        return text;
    }

    /**
     * Holds the clock while the recognition's reply lands (up to seconds), so the editor opens before the
     * splash's 1 s timer ends, then lets 2 s pass: the editor must still be on top. Returns its text.
     */
    private String editorTextBeforeTheTimer(int seconds) throws Exception {
        // A value of 40 allows up to 400 waits of 100 ms, ending as soon as an activity start is
        // pending; idle runs due posts without moving the clock, so the splash's timer can't fire
        // first.
        for (int i = 0; i < seconds * 10 && shadowOf(app).peekNextStartedActivity() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Two seconds let the splash's timer fire, and the editor must still be on top afterwards.
        user.launcher.run(Duration.ofSeconds(2));
        Activity editor = user.launcher.top();
        assertTrue(String.valueOf(editor), editor instanceof WordsCreateActivity);
        String text = ((EditText) editor.findViewById(R.id.et_content)).getText().toString();
        user.launcher.show(new Intent(app, MainActivity.class));
        return text;
    }

    /** Destroys the activities that finished, as the system does, so their receivers stop listening. */
    private void destroyFinished() {
        for (Activity a : created) {
            if (a.isFinishing() && !a.isDestroyed()) {
                // Runs onDestroy on activities that finished but weren't destroyed yet, as the
                // system would.
                InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(a);
            }
        }
    }

    /**
     * Sets the text directly, without key events.
     */
    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private static String text(Activity a, int id) {
        // Searching from the decor view covers the whole window.
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
