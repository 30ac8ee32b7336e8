/*
 * Drives the app's AI writing features through Robolectric the way a logged-in user would, tapping
 * views and then advancing the launcher's clock so that replies from the StubServer held by
 * AppUser reach the UI. Each test gets a fresh AppUser, started and logged in as MOBILE in setUp
 * and stopped in tearDown, so tries and membership set on user.server in one test never carry into
 * another. The helper editor opens WordsCreateActivity holding given text, tries reads a per-tag
 * counter out of the server by reflection, and request and error build the failure arguments that
 * the AI help test feeds to the page's WebViewClient.
 */
package com.dorlano.autumntale.jobs;

import static com.dorlano.autumntale.AppUser.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dorlano.autumntale.AppUser;
import com.dorlano.autumntale.MainActivity;
import com.dorlano.autumntale.R;
import com.dorlano.autumntale.listener.JsInterface;
import com.dorlano.autumntale.ui.activity.MemberCashierActivity;
import com.dorlano.autumntale.ui.activity.PhoneVerifyCodeLoginActivity;
import com.dorlano.autumntale.ui.activity.SynonymActivity;
import com.dorlano.autumntale.ui.activity.WebViewActivity;
import com.dorlano.autumntale.ui.activity.WordsCreateActivity;
import com.dorlano.autumntale.ui.fragment.AIHelpFragment;
import com.dorlano.autumntale.utils.SPUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * The AI tools as a user works them against the GPT stand-in: the synonym rewrite in the editor,
 * the one-tap rewrite, the synonym screen and the AI help page with its JavaScript bridge.
 */
@RunWith(RobolectricTestRunner.class)
public class AiJobsTest {
    /**
     * Every test logs in with this number, the server's tries and membership are set against it,
     * and tries looks the account up by it.
     */
    static final String MOBILE = "13800000022";
    /**
     * The toast expected when the account has no tries left for a tag and is not a member; each
     * time, the tests also expect MemberCashierActivity to start and the current screen to finish.
     */
    static final String OUT_OF_TRIES = "免费次数已用完，请开通会员";
    /**
     * An instance field, so JUnit builds a new user and server for every test method.
     */
    private final AppUser user = new AppUser();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // The user is started before it logs in; the tests then take launcher.top() as the main
        // screen, so login leaves MainActivity on top.
        user.start();
        user.login(MOBILE);
    }

    @After
    public void tearDown() {
        user.stop();
    }

    @Test
    public void synonymRewriteInTheEditorIsGatedAndCanBeUndone() throws Exception {
        // No tries were set for agreeToDisagree, and tries reads a missing tag as 0, so this first
        // tap must be refused.
        Activity editor = editor("我们非常喜欢秋天");
        tap(editor.findViewById(R.id.tv_synonym));
        assertEquals(OUT_OF_TRIES, ShadowToast.getTextOfLatestToast());
        assertEquals(MemberCashierActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The refusal finishes the editor, which is why a fresh one is opened after the tries are
        // granted.
        assertTrue(editor.isFinishing());

        user.server.setTries(MOBILE, "agreeToDisagree", 1);
        editor = editor("");
        tap(editor.findViewById(R.id.tv_synonym));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        EditText content = editor.findViewById(R.id.et_content);
        content.setText("我们非常喜欢秋天");
        tap(editor.findViewById(R.id.tv_synonym));
        // Two seconds of launcher time let the server's reply arrive and be applied to the field.
        user.launcher.run(Duration.ofSeconds(2));
        assertEquals("咱们十分喜爱秋天", content.getText().toString());
        // While a rewrite is shown, the synonym button is hidden so the rewrite can't be applied
        // on top of itself; back restores both the text and the button.
        assertEquals(View.GONE, editor.findViewById(R.id.tv_synonym).getVisibility());
        assertEquals(0, tries("agreeToDisagree"));
        // back puts the original back and stays
        tap(editor.findViewById(R.id.img_return));
        assertEquals("我们非常喜欢秋天", content.getText().toString());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.tv_synonym).getVisibility());
        assertFalse(editor.isFinishing());

        // a member rewrites without tries; saving a rewrite keeps it and shows the original again
        user.server.grantVip(MOBILE, "");
        // Logs in again after the grant, so the editor opened next runs under the member account.
        user.login(MOBILE);
        editor = editor("因为重要，所以开始");
        content = editor.findViewById(R.id.et_content);
        tap(editor.findViewById(R.id.tv_synonym));
        user.launcher.run(Duration.ofSeconds(2));
        assertEquals("由于关键，因此着手", content.getText().toString());
        tap(editor.findViewById(R.id.btn_save));
        user.launcher.run(Duration.ofSeconds(2));
        // After saving, the field shows the original text again and the editor stays open, while
        // the stored scripts hold only the rewritten text.
        assertEquals("因为重要，所以开始", content.getText().toString());
        assertFalse(editor.isFinishing());
        assertEquals(Collections.singletonList("由于关键，因此着手"), ScriptJobsTest.scripts(user.server, MOBILE));
        // Still 0, so the member's rewrite succeeded without any try being available.
        assertEquals(0, tries("agreeToDisagree"));
    }

    @Test
    public void oneTapRewriteNeedsTextAndALogin() throws Exception {
        Activity editor = editor("");
        tap(editor.findViewById(R.id.btn_aireset));
        assertEquals("请输入台词内容", ShadowToast.getTextOfLatestToast());
        EditText content = editor.findViewById(R.id.et_content);
        // Each pair is an input and the rewrite the server returns; two rounds show the button
        // works again once a reply has landed.
        for (String[] pair : new String[][]{{"我很喜欢", "我特别喜爱"}, {"但是可以", "不过能够"}}) {
            content.setText(pair[0]);
            tap(editor.findViewById(R.id.btn_aireset));
            // The second tap comes before the first reply is run, so it is refused with the repeat
            // toast rather than sending a second request.
            tap(editor.findViewById(R.id.btn_aireset));
            assertEquals("请勿重复操作", ShadowToast.getTextOfLatestToast());
            user.launcher.run(Duration.ofSeconds(2));
            assertEquals(pair[1], content.getText().toString());
        }

        // Overwriting the stored token makes the next request fail as logged out; the field keeps
        // the last rewrite and the login screen comes to the top.
        SPUtils.put(app, "LOCAL_LOGIN_TOKEN", "expired");
        tap(editor.findViewById(R.id.btn_aireset));
        user.launcher.run(Duration.ofSeconds(2));
        assertEquals("修改失败，登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("不过能够", content.getText().toString());
        assertTrue(user.launcher.top() instanceof PhoneVerifyCodeLoginActivity);
    }

    @Test
    public void synonymScreenSendsTheTextAndOpensTheAnswer() throws Exception {
        Activity main = user.launcher.top();
        // this channel hides the tile; its click still opens the screen
        assertEquals(View.GONE, main.findViewById(R.id.ll_synonym_words).getVisibility());
        tap(main.findViewById(R.id.ll_synonym_words));
        // getNextStartedActivity takes the intent that the tap recorded, and launcher.show brings
        // that activity up.
        Activity screen = user.launcher.show(shadowOf(app).getNextStartedActivity());
        assertTrue(screen instanceof SynonymActivity);
        EditText field = screen.findViewById(R.id.ed_link);
        tap(screen.findViewById(R.id.btn_change));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", "我们开始吧"));
        tap(screen.findViewById(R.id.tv_copy));
        assertEquals("我们开始吧", field.getText().toString());
        tap(screen.findViewById(R.id.tv_clear));
        assertEquals("", field.getText().toString());
        field.setText("我们开始吧");
        tap(screen.findViewById(R.id.btn_change));
        assertEquals(OUT_OF_TRIES, ShadowToast.getTextOfLatestToast());
        assertEquals(MemberCashierActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());

        user.server.setTries(MOBILE, "agreeToDisagree", 2);
        // A new main screen is needed because the refusal above finished the synonym screen.
        main = user.launcher.show(new Intent(app, MainActivity.class));
        user.launcher.run(Duration.ofSeconds(1));
        tap(main.findViewById(R.id.ll_synonym_words));
        screen = user.launcher.show(shadowOf(app).getNextStartedActivity());
        field = screen.findViewById(R.id.ed_link);
        for (String[] pair : new String[][]{{"我们开始吧", "咱们着手吧"}, {"非常重要", "十分关键"}}) {
            field.setText(pair[0]);
            tap(screen.findViewById(R.id.btn_change));
            user.launcher.run(Duration.ofSeconds(2));
            // Each answer opens the editor with the rewritten text, so the editor is on top after
            // every round.
            Activity editor = user.launcher.top();
            assertTrue(editor instanceof WordsCreateActivity);
            assertEquals(pair[1], ((EditText) editor.findViewById(R.id.et_content)).getText().toString());
        }
        assertEquals(0, tries("agreeToDisagree"));
    }

    @Test
    public void aiHelpPageLoadsFromTheStandInAndItsBridgeWorks() throws Exception {
        MainActivity main = (MainActivity) user.launcher.top();
        // The bottom navigation item for AI help is hidden, but its page is still reached by
        // moving the ViewPager to index 1.
        assertFalse(((BottomNavigationView) main.findViewById(R.id.bnv_navigation)).getMenu().findItem(R.id.navigation_ai_help).isVisible());
        ((ViewPager) main.findViewById(R.id.vp_content)).setCurrentItem(1);
        AIHelpFragment page = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Keeps the last AIHelpFragment the manager holds; if there is none, page stays null
            // and the next line fails.
            page = f instanceof AIHelpFragment ? (AIHelpFragment) f : page;
        }
        WebView web = page.getView().findViewById(R.id.webview);
        // The server base comes from a system property and is used with "h5/" appended directly,
        // so it must end with a slash.
        String base = System.getProperty("autumntale.server");
        String url = shadowOf(web).getLastLoadedUrl();
        String login = "user_id=" + SPUtils.get(app, "LOCAL_USER_ID", 0) + "&token=" + SPUtils.get(app, "LOCAL_LOGIN_TOKEN", "");
        // The loaded URL must start with the base, the h5 route and the stored user id and token,
        // followed by further parameters that include channel_number=YLVL.
        assertTrue(url, url.startsWith(base + "h5/#/?" + login + "&") && url.contains("channel_number=YLVL"));
        // The page is really fetched from the server and must call the same bridge method the test
        // invokes next.
        HttpURLConnection page1 = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, page1.getResponseCode());
        assertTrue(new String(page1.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("android.pushViewControlWithMember"));

        // The bridge is registered under the name "android", matching the call the served page
        // makes.
        JsInterface js = (JsInterface) shadowOf(web).getJavascriptInterface("android");
        js.pushViewControlWithMember("{}");
        assertEquals(MemberCashierActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        js.pushViewControlWithApple("{\"title\":\"使用帮助\",\"content\":\"" + base + "h5/help.html?from=ai\"}");
        user.launcher.run(Duration.ofMillis(200));
        Activity help = user.launcher.top();
        assertTrue(help instanceof WebViewActivity);
        assertEquals("使用帮助", help.getIntent().getStringExtra("title"));
        // The bridge appends the login parameters to the page URL's existing query with "&" before
        // opening WebViewActivity.
        assertTrue(help.getIntent().getStringExtra("url").startsWith(base + "h5/help.html?from=ai&" + login + "&"));
        js.pushViewControlWithLogin("{}");
        user.launcher.run(Duration.ofMillis(200));
        assertTrue(user.launcher.top() instanceof PhoneVerifyCodeLoginActivity);
        js.copyWithSring("{\"content\":\"复制的链接\"}");
        user.launcher.run(Duration.ofMillis(200));
        assertEquals("复制的链接", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
        // Malformed JSON produces the empty-data toast instead of copying anything.
        js.copyWithSring("{content:");
        user.launcher.run(Duration.ofMillis(200));
        assertEquals("数据为空，请稍后重试！", ShadowToast.getTextOfLatestToast());

        // a picture of the page that fails leaves the page shown; the page itself failing shows the error
        shadowOf(web).getWebViewClient().onReceivedError(web, request(base + "h5/logo.png", false), error());
        user.launcher.run(Duration.ofMillis(200));
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, page.getView().findViewById(R.id.rl_err).getVisibility());
        shadowOf(web).getWebViewClient().onReceivedError(web, request(url, true), error());
        user.launcher.run(Duration.ofMillis(200));
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.rl_err).getVisibility());
        assertEquals(View.GONE, web.getVisibility());
        js.ATBack("");
        // ATBack finishes the main activity that hosts the page.
        assertTrue(main.isFinishing());
    }

    /** Opens the editor with text, as every x-to-text result does, from a fresh main screen. */
    private Activity editor(String text) throws Exception {
        Activity main = user.launcher.show(new Intent(app, MainActivity.class));
        // One second lets the main screen finish its startup requests before the editor is opened
        // from it.
        user.launcher.run(Duration.ofSeconds(1));
        WordsCreateActivity.goToWrodsCreateActivity(main, text);
        return user.launcher.show(shadowOf(app).getNextStartedActivity());
    }

    /** The tries the stand-in holds for the function tag. */
    @SuppressWarnings("unchecked")
    private int tries(String tag) throws Exception {
        // byMobile is not public on StubServer, so it and the account's tries map are reached by
        // reflection.
        Method byMobile = StubServer.class.getDeclaredMethod("byMobile", String.class);
        byMobile.setAccessible(true);
        Object account = byMobile.invoke(user.server, MOBILE);
        Field f = account.getClass().getDeclaredField("tries");
        f.setAccessible(true);
        // A tag the account never used reads as 0, which is why an untouched account counts as
        // having no tries.
        return ((Map<String, Integer>) f.get(account)).getOrDefault(tag, 0);
    }

    /** A request for url, of the main frame or one of its resources, as the WebView reports a failed load. */
    private static WebResourceRequest request(String url, boolean mainFrame) {
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                // The only value that differs between the two cases in the test; every other
                // method returns a fixed value.
                return mainFrame;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }

    /** A host-lookup failure. */
    private static WebResourceError error() {
        return new WebResourceError() {
            public int getErrorCode() {
                return -2;
            }

            public CharSequence getDescription() {
                return "net::ERR_NAME_NOT_RESOLVED";
            }
        };
    }
}
