/*
 * Tests the person page, the settings page, the storage permission screen, cache clearing and the
 * update offer, reusing MemberJobsTest's MOBILE and its click, idle, page, started and text
 * helpers. setUp starts an AppUser, reads the server's base address and keeps the current main
 * screen in main. person() reads the page from that field, so tests reassign main after a login or
 * relaunch changes the top activity. Checks go through Robolectric shadows: started intents,
 * dialogs, toasts, registered receivers, granted permissions and package info.
 */
package com.dorlano.autumntale.jobs;

import static com.dorlano.autumntale.jobs.MemberJobsTest.MOBILE;
import static com.dorlano.autumntale.jobs.MemberJobsTest.click;
import static com.dorlano.autumntale.jobs.MemberJobsTest.idle;
import static com.dorlano.autumntale.jobs.MemberJobsTest.page;
import static com.dorlano.autumntale.jobs.MemberJobsTest.started;
import static com.dorlano.autumntale.jobs.MemberJobsTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlano.autumntale.AppUser;
import com.dorlano.autumntale.MainActivity;
import com.dorlano.autumntale.R;
import com.dorlano.autumntale.ui.activity.PhoneVerifyCodeLoginActivity;
import com.dorlano.autumntale.ui.activity.SettingActivity;
import com.dorlano.autumntale.ui.activity.ShowPermissionsInfoAcyivity;
import com.dorlano.autumntale.ui.activity.WebViewActivity;
import com.dorlano.autumntale.ui.fragment.PersonFragment;
import com.dorlano.autumntale.utils.file.FileUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** The person page, the settings page, the storage permission screen, clearing the cache and the update offer. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private AppUser user;
    /**
     * Every expected web address, such as base + "h5/yhxy.html", is built from this value.
     */
    private String base;
    /** The main screen last shown. */
    private Activity main;

    @Before
    public void setUp() throws Exception {
        user = new AppUser().start();
        // The server's base address comes from the system property "autumntale.server".
        base = System.getProperty("autumntale.server");
        main = user.launcher.top();
    }

    @After
    public void tearDown() {
        user.stop();
    }

    private View person() {
        // This reads from whichever screen main holds, so after a login main must be refreshed
        // before calling it.
        return page(main, R.id.navigation_person, 3);
    }

    /** Logs in and opens the settings page from the person page. */
    private Activity openSettings() throws Exception {
        user.login(MOBILE);
        // Logging in leaves a new main screen on top, and person() must read from that one.
        main = user.launcher.top();
        click(person().findViewById(R.id.rl_setting));
        user.launcher.run(Duration.ofSeconds(2));
        // The settings screen must be on top after two seconds of clock, otherwise the test fails
        // here.
        assertTrue(user.launcher.top() instanceof SettingActivity);
        return user.launcher.top();
    }

    /**
     * Logged out the page asks to log in and opens nothing; logged in it shows my masked
     * name and id, and pulling it down shows the VIP the stand-in granted.
     */
    @Test
    public void personPageShowsMyProfile() throws Exception {
        View person = person();
        assertEquals("验证码登录", text(person, R.id.tv_name));
        // While logged out, both the member button and the settings row lead to the login screen,
        // and nothing further is started.
        click(person.findViewById(R.id.btn_open_member));
        assertEquals(PhoneVerifyCodeLoginActivity.class.getName(), started());
        click(person.findViewById(R.id.rl_setting));
        assertEquals(PhoneVerifyCodeLoginActivity.class.getName(), started());
        assertNull(started());

        user.login(MOBILE);
        main = user.launcher.top();
        person = person();
        assertEquals("138****0001", text(person, R.id.tv_name));
        // The id must be digits only.
        assertTrue(text(person, R.id.tv_id).matches("\\d+"));
        assertFalse(text(person, R.id.btn_open_member).equals("续费会员"));

        user.server.grantVip(MOBILE, "2099-12-31 23:59:59");
        ((SmartRefreshLayout) person.findViewById(R.id.person_refresh_layout)).autoRefresh();
        idle(2000);
        assertEquals("续费会员", text(person, R.id.btn_open_member));
        assertEquals("会员有效期至：2099-12-31 23:59:59到期", text(person, R.id.tv_vip_end_time));

        // a main screen that closes takes its person page off the payment broadcast
        long payReceivers = payReceivers();
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        assertEquals(payReceivers, payReceivers());
    }

    /** How many person pages listen for the end of a payment. */
    private long payReceivers() {
        // This counts every registered receiver that is a WxpayFinishBroadcastReceiver, across all
        // live screens.
        return shadowOf(app).getRegisteredReceivers().stream()
                .filter(w -> w.broadcastReceiver instanceof PersonFragment.WxpayFinishBroadcastReceiver).count();
    }

    /** Share the download page, contact service by QQ (or cancel), and copy the web address. */
    @Test
    public void shareContactAndWebAddress() throws Exception {
        View person = person();
        click(person.findViewById(R.id.rl_share));
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text is the download page under the base address.
        assertEquals(base + "h5/download.html", share.getStringExtra(Intent.EXTRA_TEXT));

        click(person.findViewById(R.id.rl_lianxi));
        // Cancelling the contact dialog starts nothing.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel));
        assertNull(started());
        click(person.findViewById(R.id.rl_lianxi));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        Intent qq = shadowOf(app).getNextStartedActivity();
        assertEquals("mqqopensdkapi", qq.getData().getScheme());
        // The link ends with the URL-encoded "&k=" parameter carrying StubServer.QQ_KEY.
        assertTrue(qq.getDataString(), qq.getDataString().endsWith("%26k%3D" + StubServer.QQ_KEY));

        click(person.findViewById(R.id.rl_wx_minipro));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        // With no handler installed in the test environment, confirming only shows a toast.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());

        click(person.findViewById(R.id.rl_pc));
        AlertDialog copy = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(base + "h5/", shadowOf(copy).getMessage().toString());
        // The address dialog's message is base + "h5/", and its positive button copies that same
        // text.
        click(copy.getButton(DialogInterface.BUTTON_POSITIVE));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(base + "h5/", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** The settings page shows my bindings and version and opens its pages; a bound mobile is not bound again. */
    @Test
    public void settingsPageShowsBindingsAndOpensPages() throws Exception {
        Activity settings = openSettings();
        assertEquals("138****0001", text(settings, R.id.tv_isbind));
        assertEquals("未绑定", text(settings, R.id.tv_wx_isbind));
        // "1.0.0" is the installed package's version name.
        assertEquals("1.0.0", text(settings, R.id.tv_version));

        click(settings.findViewById(R.id.rl_bind_mobile));
        // When a mobile number is already bound, the row answers with a toast and starts nothing.
        assertEquals("已绑定手机号", ShadowToast.getTextOfLatestToast());
        assertNull(started());

        // rows and pages are matched by index; each row opens WebViewActivity with a "url" extra
        // of base + "h5/" + name + ".html".
        int[] rows = {R.id.rl_yhxy, R.id.rl_yszc, R.id.rl_sdk_share_list, R.id.rl_infomation_list, R.id.rl_cancel_account};
        String[] pages = {"yhxy", "yszc", "sdk", "infos", "cancel"};
        for (int i = 0; i < rows.length; i++) {
            click(settings.findViewById(rows[i]));
            Intent web = shadowOf(app).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(base + "h5/" + pages[i] + ".html", web.getStringExtra("url"));
        }

        click(settings.findViewById(R.id.rl_permissions));
        // The permissions row asks first, then opens this package's details page in the system
        // settings.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        Intent details = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:com.dorlano.autumntale", details.getDataString());
    }

    /**
     * Picking an image without storage access opens the permission screen; refusing keeps it,
     * its settings link opens the app's details, granting closes it and the album opens next time.
     */
    @Test
    public void storagePermissionScreen() throws Exception {
        user.login(MOBILE);
        // The account is given 2 imageToText tries on the server before the tap.
        user.server.setTries(MOBILE, "imageToText", 2);
        user.launcher.launch();
        View home = page(user.launcher.top(), R.id.navigation_home, 0);
        click(home.findViewById(R.id.rl_image_to_text));
        // Without access, the tap shows a toast, and after 500 ms the permission screen is on top.
        assertEquals("请授于文件访问权限！", ShadowToast.getTextOfLatestToast());
        user.launcher.run(Duration.ofMillis(500));
        Activity screen = user.launcher.top();
        assertTrue(screen instanceof ShowPermissionsInfoAcyivity);
        RecyclerView rows = screen.findViewById(R.id.recy_center);
        assertEquals("存储权限", text(rows.getChildAt(0), R.id.tv_name));

        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        String[] media = {Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO};
        // The three media permissions are requested together, in this order; assertArrayEquals
        // checks the order too.
        assertArrayEquals(media, request.requestedPermissions);
        int denied = PackageManager.PERMISSION_DENIED;
        // When every permission is denied, the screen stays open.
        screen.onRequestPermissionsResult(request.requestCode, media, new int[]{denied, denied, denied});
        assertFalse(screen.isFinishing());
        click(screen.findViewById(R.id.txt_title_right));
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started());

        // The permissions are granted in the shadow first, so that after the screen closes the
        // next tap finds access and goes straight to the album.
        shadowOf(app).grantPermissions(media);
        int granted = PackageManager.PERMISSION_GRANTED;
        screen.onRequestPermissionsResult(request.requestCode, media, new int[]{granted, granted, granted});
        assertTrue(screen.isFinishing());

        click(home.findViewById(R.id.rl_image_to_text));
        Intent album = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        assertEquals("image/*", album.getType());
    }

    /** An empty cache has nothing to clear; a filled one is deleted and shows 0B. */
    @Test
    public void clearCache() throws Exception {
        Activity settings = openSettings();
        // A fresh install has an empty cache, so clearing only shows a toast.
        assertEquals("0B", text(settings, R.id.tv_cache_size));
        click(settings.findViewById(R.id.rl_clear_cache));
        assertEquals("暂无缓存", ShadowToast.getTextOfLatestToast());
        // The screen is closed and reopened so that it measures the cache size again.
        settings.finish();

        // The file sits in a subfolder, which checks that clearing also removes nested folders.
        File video = new File(FileUtils.getDirPath(app, "/Autumntale-Cache/"), "v/a.mp4");
        video.getParentFile().mkdirs();
        Files.write(video.toPath(), new byte[2048]);
        click(person().findViewById(R.id.rl_setting));
        user.launcher.run(Duration.ofSeconds(1));
        settings = user.launcher.top();
        // 2048 bytes at 1024 bytes per KB shows as 2.00KB.
        assertEquals("2.00KB", text(settings, R.id.tv_cache_size));
        click(settings.findViewById(R.id.rl_clear_cache));
        // Clearing is given 2.5 s of clock before its toast and the new size are checked.
        idle(2500);
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
        assertEquals("0B", text(settings, R.id.tv_cache_size));
        assertFalse(video.exists());
    }

    /**
     * When the config names a newer version the next start offers it, and accepting downloads
     * the package from the stand-in and hands it to the installer; an older version is not offered.
     */
    @Test
    public void updateOfferedForNewerVersion() throws Exception {
        user.server.offerUpdate("0.9.0", "旧版本", base + "files/old.apk");
        user.launcher.launch();
        // 0.9.0 is older than the installed 1.0.0, so no AlertDialog appears.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);

        byte[] apk = "PK-new-package".getBytes();
        // A file written to the server's mediaDir is served under base + "files/".
        Files.write(user.server.mediaDir().resolve("autumntale-1.1.0.apk"), apk);
        user.server.offerUpdate("1.1.0", "修复已知问题", base + "files/autumntale-1.1.0.apk");
        user.launcher.launch();
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertEquals("修复已知问题", shadowOf(offer).getMessage().toString());

        click(offer.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent install = null;
        // Polls up to 50 × 100 ms for the installer intent, because the download takes time to
        // finish.
        for (int i = 0; i < 50 && install == null; i++) {
            idle(100);
            install = shadowOf(app).getNextStartedActivity();
        }
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer receives the downloaded file, which holds exactly the bytes the server
        // had.
        assertArrayEquals(apk, Files.readAllBytes(new File(install.getData().getPath()).toPath()));

        // versions compare by numbers: an installed 1.9 is offered 1.10
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.9";
        user.server.offerUpdate("1.10", "新版本", base + "files/autumntale-1.1.0.apk");
        user.launcher.launch();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("新版本", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }
}
