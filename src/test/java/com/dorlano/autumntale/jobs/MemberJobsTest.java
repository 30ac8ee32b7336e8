/*
 * Walks the membership paths a logged-in user meets under Robolectric. These are the cashier's
 * plans and agreement, WeChat and Alipay orders, the refresh after a reported payment, the
 * cashier's tool shortcuts and the try-count gate on a tool. Each test starts a fresh AppUser
 * logged in as MOBILE. The static helpers for clicking, idling, reading started intents, texts and
 * pages are package-visible for the other job tests. Tries or VIP set on the stub server take
 * effect only after `restart` relaunches the app, because the main screen reads them on start.
 * `orders` inspects the server's private order list by reflection.
 */
package com.dorlano.autumntale.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorlano.autumntale.AppUser;
import com.dorlano.autumntale.R;
import com.dorlano.autumntale.ui.activity.ChangeVideoMD5Activity;
import com.dorlano.autumntale.ui.activity.FileToTextActivity;
import com.dorlano.autumntale.ui.activity.GetLinkResourceActivity;
import com.dorlano.autumntale.ui.activity.MemberCashierActivity;
import com.dorlano.autumntale.ui.activity.ProhibitedCheckActivity;
import com.dorlano.autumntale.ui.activity.SynonymActivity;
import com.dorlano.autumntale.ui.activity.TeleprompterWordsListActivity;
import com.dorlano.autumntale.ui.activity.VideoLinkActivity;
import com.dorlano.autumntale.ui.activity.VideoToTextActivity;
import com.dorlano.autumntale.ui.activity.WebViewActivity;
import com.dorlano.autumntale.ui.activity.WordsCreateActivity;
import com.dorlano.autumntale.wxapi.WXPayEntryActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tencent.mm.opensdk.channel.a.a;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** The member cashier and its payments, the VIP refresh and the try-count gate, as a logged-in user meets them. */
@RunWith(RobolectricTestRunner.class)
public class MemberJobsTest {

    /**
     * The cashier shows this number masked as 138****0001.
     */
    static final String MOBILE = "13800000001";
    private AppUser user;
    /** The main screen last shown. */
    private Activity main;

    @Before
    public void setUp() throws Exception {
        user = new AppUser().start();
        user.login(MOBILE);
        // After login the launcher's top screen is the main screen; `restart` replaces it.
        main = user.launcher.top();
    }

    @After
    public void tearDown() {
        user.stop();
    }

    /** Taps a view and lets the main looper run the tap through. */
    static void click(View v) {
        // Fails unless a click listener handled the tap, then runs everything the tap posted to
        // the main looper.
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper and the clock run, leaving started activities unread. */
    static void idle(long ms) throws InterruptedException {
        // Works in 100 ms steps of real sleep plus main-looper time, so background threads and
        // scheduled UI work both advance. `ms` rounds up to a whole step, so 250 runs three steps.
        for (long t = 0; t < ms; t += 100) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The next activity the app started (the class it names, or its action). */
    static String started() {
        // Consumes the intent, so each call reports the next start. It returns the class name for
        // an explicit intent, the action for an implicit one, and null when nothing was started.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getComponent() != null ? next.getComponent().getClassName() : next.getAction();
    }

    /** The text of the view id below parent. */
    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The text of the view id on the activity's screen. */
    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Taps the main screen's bottom tab for page (0..3) and returns that page's view. */
    static View page(Activity main, int tab, int page) {
        ((BottomNavigationView) main.findViewById(R.id.bnv_navigation)).setSelectedItemId(tab);
        // Selecting the tab and idling lets the pager switch before the fragment's view is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ((FragmentPagerAdapter) ((ViewPager) main.findViewById(R.id.vp_content)).getAdapter()).getItem(page).getView();
    }

    /** Opens the cashier from the person page's open-member button. */
    private Activity openCashier() throws Exception {
        // The person page is at index 3 of the main pager.
        click(page(main, R.id.navigation_person, 3).findViewById(R.id.btn_open_member));
        user.launcher.run(Duration.ofSeconds(2));
        assertTrue(user.launcher.top() instanceof MemberCashierActivity);
        return user.launcher.top();
    }

    /** The pay orders the stand-in holds, each as "plan id/pay type". */
    private String orders() throws Exception {
        // Breaks if StubServer's `orders` field or an order's `planId` or `paySign` field is
        // renamed.
        Field list = StubServer.class.getDeclaredField("orders");
        list.setAccessible(true);
        StringBuilder out = new StringBuilder();
        for (Object order : (List<?>) list.get(user.server)) {
            Field plan = order.getClass().getDeclaredField("planId"), type = order.getClass().getDeclaredField("paySign");
            plan.setAccessible(true);
            type.setAccessible(true);
            // An order for plan 1 paid with sign 2 appends "1/2 "; the final trim drops the
            // trailing space.
            out.append(plan.get(order)).append('/').append(type.get(order)).append(' ');
        }
        return out.toString().trim();
    }

    /** Ticks the agreement, pays for the selected plan and confirms. */
    private static void pay(Activity cashier) {
        // The agreement has to be ticked first; without it, paying only shows the agree-first
        // toast.
        click(cashier.findViewById(R.id.image_sel));
        click(cashier.findViewById(R.id.btn_pay));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
    }

    /** The WeChat app's answer to a payment, as it hands it to the app's pay entry. */
    private static Intent weChatPayAnswer(int errCode) {
        // The PayResp is written into the bundle with the given error code, and the extras after
        // it make the intent look like a message from the WeChat app.
        Bundle b = new Bundle();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.toBundle(b);
        String content = "weixin://sendresp", pkg = "com.tencent.mm";
        int sdk = 0x28000000;
        // The checksum extra is computed from the same content, SDK and package values set beside
        // it, so all three must change together.
        return new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(b)
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", sdk)
                .putExtra("_mmessage_appPackage", pkg).putExtra("_mmessage_checksum", a.a(content, sdk, pkg))
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_PAY_BY_WX);
    }

    /** The plans from the server, my masked name, the plan I pick in the confirmation, the agreement page. */
    @Test
    public void cashierShowsPlansAndMyMembership() throws Exception {
        Activity cashier = openCashier();
        RecyclerView plans = cashier.findViewById(R.id.ry_cashier_meal);
        // The server's three plans fill the list in order; the first and third are checked by
        // name.
        assertEquals(3, plans.getAdapter().getItemCount());
        assertEquals("月度会员", text(plans.getChildAt(0), R.id.tv_name));
        assertEquals("年度会员", text(plans.getChildAt(2), R.id.tv_name));
        assertEquals("138****0001", text(cashier, R.id.tv_name));

        // Selecting the second plan makes the confirmation name it; the first attempt without the
        // agreement ticked gets only a toast.
        click(plans.getChildAt(1));
        click(cashier.findViewById(R.id.btn_pay));
        assertEquals("请先阅读并同意充值协议", ShadowToast.getTextOfLatestToast());
        click(cashier.findViewById(R.id.image_sel));
        click(cashier.findViewById(R.id.btn_pay));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认购买季度会员吗？", text(confirm.getWindow().getDecorView(), R.id.tv_title));
        click(confirm.findViewById(R.id.btn_cancel));
        assertFalse(confirm.isShowing());

        // The agreement link opens WebViewActivity at the server base taken from the
        // `autumntale.server` system property.
        click(cashier.findViewById(R.id.tv_cashier_xy));
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(System.getProperty("autumntale.server") + "h5/czxy.html", web.getStringExtra("url"));
    }

    /** WeChat Pay creates the order and hands it to WeChat; a cancelled payment leaves me unpaid. */
    @Test
    public void weChatPayEndsUnpaid() throws Exception {
        Activity cashier = openCashier();
        pay(cashier);
        idle(2000);
        // One order for plan 1 with pay type 2, the WeChat path taken when no other method is
        // chosen.
        assertEquals("1/2", orders());

        // A user-cancel answer delivered to the pay entry gives the cancelled toast, no result
        // dialog, and no validity date on the cashier.
        user.launcher.show(weChatPayAnswer(BaseResp.ErrCode.ERR_USER_CANCEL));
        idle(1000);
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertFalse(text(cashier, R.id.tv_id).startsWith("会员有效期"));
    }

    /** Alipay creates the order and runs the Alipay SDK, which here answers unpaid. */
    @Test
    public void alipayEndsUnpaid() throws Exception {
        Activity cashier = openCashier();
        // Switches the method to Alipay before paying; the order then records pay type 1.
        click(cashier.findViewById(R.id.ll_ali_pay));
        pay(cashier);
        String toast = null;
        // Polls up to 100 times for 200 ms until a toast starting with the payment prefix appears.
        for (int i = 0; i < 100 && (toast == null || !toast.startsWith("支付")); i++) {
            idle(200);
            toast = ShadowToast.getTextOfLatestToast();
        }
        assertTrue(toast, toast.startsWith("支付失败"));
        assertEquals("1/1", orders());
        Dialog last = ShadowDialog.getLatestDialog();
        // Any last AlertDialog must not carry the payment-succeeded title.
        assertFalse(last instanceof AlertDialog && "支付成功".equals(shadowOf((AlertDialog) last).getTitle()));
        assertFalse(text(cashier, R.id.tv_id).startsWith("会员有效期"));
    }

    /**
     * After WeChat reports a payment the cashier and the person page fetch the profile; while
     * the server has not made me VIP a refresh dialog shows, and its refresh shows the VIP the
     * stand-in grants.
     */
    @Test
    public void membershipRefreshesAfterPayment() throws Exception {
        Activity cashier = openCashier();
        // A success answer while the server still shows no VIP makes the cashier show the
        // delayed-status dialog.
        user.launcher.show(weChatPayAnswer(BaseResp.ErrCode.ERR_OK));
        idle(2000);
        AlertDialog refresh = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(refresh.isShowing());
        assertEquals("会员状态可能有延迟，请稍后刷新", shadowOf(refresh).getMessage().toString());

        // VIP is granted only now, so the negative button's refresh is what brings the end date
        // onto the cashier.
        user.server.grantVip(MOBILE, "2099-12-31 23:59:59");
        click(refresh.getButton(DialogInterface.BUTTON_NEGATIVE));
        idle(2000);
        assertEquals("会员有效期至：2099-12-31 23:59:59到期", text(cashier, R.id.tv_id));

        // A second success answer updates the person page, which now offers renewal and shows the
        // same end date.
        user.launcher.show(weChatPayAnswer(BaseResp.ErrCode.ERR_OK));
        idle(2000);
        View person = page(main, R.id.navigation_person, 3);
        assertEquals("续费会员", text(person, R.id.btn_open_member));
        assertEquals("会员有效期至：2099-12-31 23:59:59到期", text(person, R.id.tv_vip_end_time));
    }

    /** Each feature shortcut on the cashier opens its tool; image to text is behind its tries. */
    @Test
    public void cashierShortcutsOpenTheirTools() throws Exception {
        Activity cashier = openCashier();
        // Parallel arrays: the view at each index must start the tool at the same index, so two
        // shortcuts can share a tool.
        int[] views = {R.id.tv_tcq, R.id.tv_xfc, R.id.tv_synonym, R.id.tv_get_src, R.id.tv_change_md5,
                R.id.tv_file_2_text, R.id.tv_link_2_text, R.id.tv_move_logo, R.id.tv_video_2_text, R.id.tv_prohibited};
        Class<?>[] tools = {TeleprompterWordsListActivity.class, TeleprompterWordsListActivity.class,
                SynonymActivity.class, GetLinkResourceActivity.class, ChangeVideoMD5Activity.class,
                FileToTextActivity.class, VideoLinkActivity.class, VideoLinkActivity.class,
                VideoToTextActivity.class, ProhibitedCheckActivity.class};
        for (int i = 0; i < views.length; i++) {
            click(cashier.findViewById(views[i]));
            assertEquals(tools[i].getName(), started());
        }
        // With no imageToText tries this shortcut starts the cashier again and shows the
        // out-of-tries toast.
        click(cashier.findViewById(R.id.tv_image_2_text));
        assertEquals(MemberCashierActivity.class.getName(), started());
        assertEquals("免费次数已用完，请开通会员", ShadowToast.getTextOfLatestToast());

        // The contact link starts an ACTION_VIEW intent. The mini-program link asks for WeChat to
        // be installed, and the web link shows a dialog.
        click(cashier.findViewById(R.id.tv_lianxi));
        assertEquals(Intent.ACTION_VIEW, started());
        click(cashier.findViewById(R.id.tv_wx_minipro));
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        click(cashier.findViewById(R.id.tv_web));
        assertEquals("请在电脑上打开小程序使用",
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }

    /** The image-to-text shortcut, with a try left, reads the image I pick, as the home page does. */
    @Test
    public void cashierImageShortcutReadsThePickedImage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        // The try is set and the app restarted so the cashier's shortcut sees it.
        user.server.setTries(MOBILE, "imageToText", 1);
        restart();
        Activity cashier = openCashier();
        click(cashier.findViewById(R.id.tv_image_2_text));
        ShadowActivity.IntentForResult album = shadowOf(cashier).getNextStartedActivityForResult();
        // The shortcut asks the album for images only.
        assertEquals("image/*", album.intent.getType());
        File png = HomeJobsTest.image("AUTUMN TALE");
        shadowOf(cashier).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        Intent words = null;
        // Polls up to 150 times for 200 ms until an explicit intent is started, skipping any
        // implicit ones.
        for (int i = 0; i < 150 && (words == null || words.getComponent() == null); i++) {
            idle(200);
            words = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(WordsCreateActivity.class.getName(), words.getComponent().getClassName());
        // The text read from the image must appear in the editor's `content` extra.
        assertTrue(words.getStringExtra("content"), words.getStringExtra("content").contains("AUTUMN TALE"));
    }

    /** Types text into the synonym tool opened from the home page and taps rewrite. */
    private Activity rewrite(String text) throws Exception {
        // The synonym tool is reached from the home page at pager index 0.
        click(page(main, R.id.navigation_home, 0).findViewById(R.id.ll_synonym_words));
        user.launcher.run(Duration.ofMillis(500));
        Activity synonym = user.launcher.top();
        assertTrue(synonym instanceof SynonymActivity);
        ((EditText) synonym.findViewById(R.id.ed_link)).setText(text);
        click(synonym.findViewById(R.id.btn_change));
        return synonym;
    }

    /** Starts the app again, as the user would, so it reads tries and profile afresh. */
    private void restart() throws Exception {
        // Relaunching makes the app fetch tries and profile again; `main` must follow the new top
        // screen.
        user.launcher.launch();
        main = user.launcher.top();
    }

    /**
     * A tool behind tries refuses without them (cashier, toast, tool closed), works with the
     * tries the stand-in grants, charges each use at the server, and is open to a member.
     */
    @Test
    public void triesAndMembershipGateATool() throws Exception {
        // Empty input only toasts and starts nothing, so no try check happens.
        Activity synonym = rewrite("");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertNull(started());

        // With no agreeToDisagree tries, the tool opens the cashier and finishes itself.
        synonym = rewrite("我们非常喜欢");
        assertEquals(MemberCashierActivity.class.getName(), started());
        assertEquals("免费次数已用完，请开通会员", ShadowToast.getTextOfLatestToast());
        assertTrue(synonym.isFinishing());

        user.server.setTries(MOBILE, "agreeToDisagree", 1);
        restart();
        // With one try, the rewrite reaches the editor after up to two seconds.
        rewrite("我们非常喜欢");
        idle(2000);
        Intent words = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WordsCreateActivity.class.getName(), words.getComponent().getClassName());

        restart();
        // The server spent the try, so after restart the tool is gated again.
        rewrite("我们非常喜欢");
        assertEquals(MemberCashierActivity.class.getName(), started());

        // VIP with an empty end value lets the tool run with no tries left.
        user.server.grantVip(MOBILE, "");
        restart();
        rewrite("因为开始");
        idle(2000);
        assertEquals(WordsCreateActivity.class.getName(), started());
    }
}
