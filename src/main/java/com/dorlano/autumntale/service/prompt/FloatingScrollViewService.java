/*
 * Runs one overlay window per service instance. Each start enters the foreground and checks the
 * overlay permission. The first start builds and adds the window, and later starts only reset it
 * before new content is shown. State is shared through a few fields that the click handlers, the
 * one-second ticker and the EventBus handler all change on the main thread: binding, which is null
 * once the service is destroyed, the landscape and shrunk flags, and windowSize. applyMode is the
 * single place that turns those flags into visibility and window size. onDestroy undoes everything
 * in reverse order.
 */
package com.dorlano.autumntale.service.prompt;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.app.NotificationCompat;

import com.dorlano.autumntale.R;
import com.dorlano.autumntale.databinding.ServiceScrollviewBinding;
import com.dorlano.autumntale.utils.DisplayUtil;
import com.dorlano.autumntale.utils.MathUtils;
import com.dorlano.autumntale.utils.bean.MessageEvent;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Locale;

/**
 * Floating teleprompter: a foreground service that shows a script (extra "content") in a window
 * over other apps and scrolls it. Portrait mode (rl_shu) scrolls the text up in AutoScrollView;
 * landscape mode (rl_heng) shows it turned in VerticalTextView inside AutoHScrollView. The window
 * can be shrunk to a small button, made bigger or smaller, and shows the reading time and the word
 * count. Its look comes from the MMKV "xf*" values; the settings panel (SettingService, opened by
 * the settings button) changes them through sticky MessageEvents, which are applied and saved here.
 */
public class FloatingScrollViewService extends Service {

    /**
     * Passed to startForeground, which requires a non-zero id.
     */
    private static final int NOTIFICATION_ID = 1001;
    /**
     * The same id on every start, so repeated starts reuse one channel instead of adding new ones.
     */
    private static final String CHANNEL_ID = "floating_prompt";
    /** Step in dp by which image_big / image_small change the window. */
    private static final int SIZE_STEP_DP = 40;
    /** Smallest short side of the window in dp. */
    private static final int MIN_SIZE_DP = 120;

    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private ServiceScrollviewBinding binding;
    /**
     * False until addView, so applyMode can size the params beforehand without calling
     * updateViewLayout on a window that isn't there. It also guards removeView.
     */
    private boolean windowAdded;
    private MMKV mmkv;
    /**
     * Bound to the main looper, so the ticker touches views on the thread that owns them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private String content = "";
    /**
     * -1 when the starting intent has none. It is only forwarded to the settings panel.
     */
    private int id;
    private String token;
    private String accountId;
    /**
     * Taken from the intent when given, else measured. They bound windowSize in applyMode.
     */
    private int screenWidth;
    private int screenHeight;
    /** Short side of the window in px: its height in portrait mode, its width in landscape mode. */
    private int windowSize;
    /**
     * The mode flags read by applyMode and isScrolling. Turning or shrinking stops scrolling
     * first.
     */
    private boolean landscape;
    private boolean shrunk;
    /** Seconds spent scrolling since the script was opened or restarted. */
    private int seconds;

    /** Counts the reading time once a second and keeps the start buttons in step with the view. */
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            // Once onDestroy has cleared binding, a tick that is still queued returns without
            // posting again.
            if (binding == null) {
                return;
            }
            if (isScrolling()) {
                // Counts only seconds spent scrolling, e.g. 75 counted ticks show "01:15".
                seconds++;
                showTime();
            }
            // Refreshed every second so the start and stop icon follows the view even when its
            // state changes outside these buttons.
            showStartIcons();
            // The ticker reposts itself forever. Only removeCallbacksAndMessages in onDestroy, or
            // a null binding, ends it.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        mmkv = MMKV.defaultMMKV();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes the service unbindable, so it is driven only by start commands.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Started with startForegroundService, so it must enter the foreground at once.
        startForeground(NOTIFICATION_ID, buildNotification());
        // Foreground is entered before this check, so even a start that stops at once has met the
        // foreground requirement. A null intent or a missing overlay permission ends the service.
        if (intent == null || !Settings.canDrawOverlays(this)) {
            stopSelf();
            return START_NOT_STICKY;
        }
        // A missing extra becomes "", so content is never null for the word count.
        content = intent.getStringExtra("content") == null ? "" : intent.getStringExtra("content");
        id = intent.getIntExtra("id", -1);
        token = intent.getStringExtra("token");
        accountId = intent.getStringExtra("accountId");
        screenWidth = intent.getIntExtra("width", DisplayUtil.getWindowsWidth(this));
        screenHeight = intent.getIntExtra("height", DisplayUtil.getWindowsHeight(this));
        // A start while the window already exists keeps the window, mode and size. It only stops,
        // rewinds and zeroes the time before the new text is shown.
        if (binding == null) {
            showFloatingWindow();
        } else {
            restart();
        }
        showContent();
        // Not restarted by the system after being killed, since a restart would bring no content.
        return START_NOT_STICKY;
    }

    private Notification buildNotification() {
        // Channels exist only from API 26 on, and a notification there needs one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Low importance shows the notification without sound.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "悬浮提词器",
                    NotificationManager.IMPORTANCE_LOW);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("悬浮提词器运行中")
                .setOngoing(true)
                .build();
    }

    /**
     * Builds the window in portrait mode with the saved settings, adds it over other apps and
     * starts listening to the settings panel.
     */
    private void showFloatingWindow() {
        binding = ServiceScrollviewBinding.inflate(LayoutInflater.from(this));
        layoutParams = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // API 26 and later allow only TYPE_APPLICATION_OVERLAY for windows over other apps, so
            // older versions use TYPE_PHONE.
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // A format with alpha lets the background transparency set by setBgAlpha show through.
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.TOP | Gravity.START;
        // NOT_FOCUSABLE leaves key input with the app behind. NOT_TOUCH_MODAL passes touches
        // outside the window to it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // Starts at a third of the screen height, e.g. 800 px on a 2400 px screen.
        windowSize = screenHeight / 3;
        // A notice left marked as showing by an earlier run would block every later one.
        mmkv.encode("toastShow", false);
        // The order matters: settings and listeners are in place and applyMode sizes the params
        // before addView, while windowAdded is still false.
        applySavedSettings();
        setListeners();
        applyMode();
        windowManager.addView(binding.getRoot(), layoutParams);
        windowAdded = true;
        // Registered only after binding exists. EventBus hands a pending sticky MessageEvent over
        // at registration, and it is applied straight away.
        EventBus.getDefault().register(this);
        // The first tick comes one second after the window appears.
        handler.postDelayed(ticker, 1000);
    }

    /**
     * Applies the values the settings panel saved; a stored 0 counts as unset, as the panel reads
     * them.
     */
    private void applySavedSettings() {
        // 28 sp is used only when no size was ever saved.
        int size = mmkv.decodeInt("xfTvSize", 28);
        if (size != 0) {
            setTextSize(size);
        }
        int alpha = mmkv.decodeInt("xfBgAlpha");
        if (alpha != 0) {
            setBgAlpha(alpha);
        }
        int color = mmkv.decodeInt("xfTvClr");
        if (color != 0) {
            setTextColorRes(color);
        }
        // Speed is always applied. The default 20 gives (20 - 20) * 2 + 16 = 16 ms.
        setSpeed(mmkv.decodeInt("xfSpeedProgress", 20));
        int top = mmkv.decodeInt("xfcTop");
        if (top != 0) {
            setReadLine(top);
        }
    }

    private void setListeners() {
        // One toggle serves both modes' start buttons, acting on the view of the current mode
        // through isScrolling.
        View.OnClickListener startStop = v -> {
            if (isScrolling()) {
                stopScroll();
            } else {
                startScroll();
            }
        };
        binding.imageAutoStart.setOnClickListener(startStop);
        binding.imageHStart.setOnClickListener(startStop);
        binding.imageRestart.setOnClickListener(v -> restart());
        binding.imageHRestart.setOnClickListener(v -> restart());
        binding.imageNext.setOnClickListener(v -> binding.autoScrollView.dowmScroll());
        binding.imageHNext.setOnClickListener(v -> binding.autoScrollViewh.dowmScroll());
        binding.imageBefore.setOnClickListener(v -> binding.autoScrollView.upScroll());
        binding.imageHBefore.setOnClickListener(v -> binding.autoScrollViewh.upScroll());
        View.OnClickListener turn = v -> {
            // Stops before switching, so the view being hidden does not keep scrolling.
            stopScroll();
            landscape = !landscape;
            applyMode();
        };
        binding.imageRotation.setOnClickListener(turn);
        binding.imageHengXz.setOnClickListener(turn);
        binding.imageHLs.setOnClickListener(turn);
        View.OnClickListener shrink = v -> {
            // Shrinking stops scrolling, and expanding again does not restart it.
            stopScroll();
            shrunk = true;
            applyMode();
        };
        binding.imageSuofang.setOnClickListener(shrink);
        binding.imageHSf.setOnClickListener(shrink);
        View.OnClickListener expand = v -> {
            shrunk = false;
            applyMode();
        };
        binding.imageOpenOther.setOnClickListener(expand);
        binding.imageOpenOtherH.setOnClickListener(expand);
        binding.imageBig.setOnClickListener(v -> {
            // Grows without an upper bound here. applyMode then caps it at the screen side that
            // applies.
            windowSize += DisplayUtil.dp2px(this, SIZE_STEP_DP);
            applyMode();
        });
        binding.imageSmall.setOnClickListener(v -> {
            // Never below 120 dp. At density 3 that is 360 px, so 400 px minus the 120 px step
            // gives max(360, 280) = 360.
            windowSize = Math.max(DisplayUtil.dp2px(this, MIN_SIZE_DP),
                    windowSize - DisplayUtil.dp2px(this, SIZE_STEP_DP));
            applyMode();
        });
        View.OnClickListener settings = v -> {
            // Passes the same id and login extras the teleprompter received on to the settings
            // panel.
            Intent intent = new Intent(this, SettingService.class);
            intent.putExtra("id", id);
            intent.putExtra("token", token);
            intent.putExtra("accountId", accountId);
            startService(intent);
        };
        binding.imageSetting.setOnClickListener(settings);
        binding.imageHSetting.setOnClickListener(settings);
        // stopSelf leads to onDestroy, which removes the window.
        View.OnClickListener close = v -> stopSelf();
        binding.imageClose.setOnClickListener(close);
        binding.imageHClose.setOnClickListener(close);
        binding.imageCloseLittle.setOnClickListener(close);
        // The end callback arrives on the view's handler (main thread) after it has reached the
        // bottom; it comes once, and counts only if the scroll was not stopped meanwhile.
        binding.autoScrollView.setmScrollLinstener(() -> {
            // binding is checked because the callback may arrive after onDestroy.
            if (binding != null && binding.autoScrollView.isScrolled()) {
                stopScroll();
                showNotice();
            }
        });
    }

    /**
     * Shows the portrait or landscape part, or only the small button when shrunk, and sizes the
     * window to match: full width in portrait, full height in landscape.
     */
    private void applyMode() {
        // Shrunk hides the full view and shows the small button of the current mode: rlOther in
        // portrait, rlOtherH in landscape.
        binding.rlView.setVisibility(shrunk ? View.GONE : View.VISIBLE);
        binding.rlOther.setVisibility(shrunk && !landscape ? View.VISIBLE : View.GONE);
        binding.rlOtherH.setVisibility(shrunk && landscape ? View.VISIBLE : View.GONE);
        binding.rlShu.setVisibility(landscape ? View.GONE : View.VISIBLE);
        binding.rlHeng.setVisibility(landscape ? View.VISIBLE : View.GONE);
        if (shrunk) {
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else if (landscape) {
            // The short side can't exceed the screen, e.g. 1200 px with a 1080 px wide screen
            // becomes 1080. The clamp also pulls back growth from imageBig.
            windowSize = Math.min(windowSize, screenWidth);
            layoutParams.width = windowSize;
            layoutParams.height = screenHeight;
        } else {
            windowSize = Math.min(windowSize, screenHeight);
            layoutParams.width = screenWidth;
            layoutParams.height = windowSize;
        }
        // Before addView only the params change, and addView applies them.
        if (windowAdded) {
            windowManager.updateViewLayout(binding.getRoot(), layoutParams);
        }
    }

    /**
     * Puts the script in both text views and shows its word count (characters other than
     * whitespace).
     */
    private void showContent() {
        binding.tvContent.setText(content);
        binding.tvVertical.setText(content);
        int words = 0;
        // Steps by code point so a surrogate pair counts once. For example "你好 ab" gives 4, since
        // the space is skipped.
        for (int i = 0; i < content.length(); i += Character.charCount(content.codePointAt(i))) {
            if (!Character.isWhitespace(content.codePointAt(i))) {
                words++;
            }
        }
        binding.tvJishou.setText("字数：" + words);
        binding.tvJishouh.setText("字数：" + words);
        showTime();
    }

    private void showTime() {
        // Minutes are not wrapped at the hour, e.g. 6000 seconds show "100:00".
        String time = String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
        binding.tvTime.setText(time);
        binding.tvTimeh.setText(time);
    }

    private boolean isScrolling() {
        // Only the view of the visible mode counts, so a stopped hidden view doesn't pause the
        // timer.
        return landscape ? binding.autoScrollViewh.isScrolled() : binding.autoScrollView.isScrolled();
    }

    private void showStartIcons() {
        int icon = isScrolling() ? R.mipmap.xuanfu_stop_icon : R.mipmap.xuanfu_start_icon;
        binding.imageAutoStart.setImageResource(icon);
        binding.imageHStart.setImageResource(icon);
    }

    /**
     * Starts auto-scrolling the view of the current mode; a touch on it pauses until released.
     */
    private void startScroll() {
        if (landscape) {
            binding.autoScrollViewh.setType(0);
            binding.autoScrollViewh.setScrolled(true);
        } else {
            binding.autoScrollView.setType(0);
            binding.autoScrollView.setScrolled(true);
        }
        showStartIcons();
    }

    /**
     * Stops auto-scrolling in both modes, keeping the position.
     */
    private void stopScroll() {
        binding.autoScrollView.setType(-1);
        // setScrolled(false) is called only on a view that is scrolling.
        if (binding.autoScrollView.isScrolled()) {
            binding.autoScrollView.setScrolled(false);
        }
        binding.autoScrollViewh.setType(-1);
        if (binding.autoScrollViewh.isScrolled()) {
            binding.autoScrollViewh.setScrolled(false);
        }
        showStartIcons();
    }

    /**
     * Stops, goes back to the start of the script and resets the reading time.
     */
    private void restart() {
        stopScroll();
        // Both views rewind, so switching mode after a restart also starts at the top.
        binding.autoScrollView.reSetPosition();
        binding.autoScrollViewh.reSetPosition();
        seconds = 0;
        showTime();
    }

    /**
     * Shows the floating notice (ToastService) unless one is already showing.
     */
    private void showNotice() {
        // The toastShow flag is shared through MMKV, so only one notice is shown at a time.
        // showFloatingWindow clears it when the window is built.
        if (!mmkv.decodeBool("toastShow", false)) {
            mmkv.encode("toastShow", true);
            startService(new Intent(this, ToastService.class));
        }
    }

    /**
     * Applies one change from the settings panel and saves it under the key the panel reads back.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(MessageEvent event) {
        // A sticky event can arrive when no window exists, and it is then ignored.
        if (binding == null) {
            return;
        }
        // Each field is optional. Null leaves that setting alone, and several fields in one event
        // are all applied and saved.
        if (event.getTvSize() != null) {
            setTextSize(event.getTvSize());
            mmkv.encode("xfTvSize", (int) event.getTvSize());
        }
        if (event.getBgTran() != null) {
            // Panel step 0..10 (10 = fully transparent) to alpha 0..255: 5 gives 128, 9 gives 26.
            int alpha = Math.max(0, Math.min(255, Math.round((10 - event.getBgTran()) * 25.5f)));
            setBgAlpha(alpha);
            mmkv.encode("xfBgAlpha", alpha);
        }
        if (event.getSpeed() != null) {
            setSpeed(event.getSpeed());
            mmkv.encode("xfSpeedProgress", (int) event.getSpeed());
        }
        if (event.getIsRead() != null) {
            setReadLine(event.getIsRead());
            // Saved under xfcTop, the key applySavedSettings reads at start.
            mmkv.encode("xfcTop", (int) event.getIsRead());
        }
        if (event.getTvcrl() != null) {
            setTextColorRes(event.getTvcrl());
            mmkv.encode("xfTvClr", (int) event.getTvcrl());
        }
        if (event.isStopAuto()) {
            stopScroll();
        }
    }

    /** Text size in sp of both text views. */
    private void setTextSize(int sp) {
        binding.tvContent.setTextSize(sp);
        binding.tvVertical.setTextSize(sp);
    }

    /** Text colour of both text views, from a colour resource id. */
    private void setTextColorRes(int colorRes) {
        // Expects a colour resource id, not a colour value. A saved 0 is never passed here.
        int color = getResources().getColor(colorRes);
        binding.tvContent.setTextColor(color);
        binding.tvVertical.setTextColor(color);
    }

    /** Alpha 0..255 of the window background (black when the layout gives none). */
    private void setBgAlpha(int alpha) {
        Drawable background = binding.rlView.getBackground();
        // A layout without a background gets black first, so there is a drawable to fade.
        if (background == null) {
            binding.rlView.setBackgroundColor(Color.BLACK);
            background = binding.rlView.getBackground();
        }
        // mutate gives this view its own drawable state, so the alpha does not reach other views
        // sharing the drawable.
        background.mutate().setAlpha(alpha);
    }

    /**
     * Scroll speed from the panel's 0..N slider, with the full-screen teleprompter's rule: above 20
     * the tick is 20 - progress / 5 ms (at least 1), else (20 - progress) * 2 + 16 ms per pixel.
     */
    private void setSpeed(int progress) {
        long period;
        // By the rule above, slider 50 gives 20 - 10 = 10 ms, and 100 gives 0, raised to 1 ms.
        if (progress > 20) {
            period = Math.max(1, Math.round(20.0 - MathUtils.div(progress, 5, 2)));
        } else {
            // E.g. 10 gives 36 ms and 0 gives 56 ms. Slider 20 gives 16 ms and 21 gives about
            // 15.8, rounded to 16, so the two branches meet without a jump.
            period = (20 - progress) * 2 + 16;
        }
        binding.autoScrollView.setSpeed(period);
        binding.autoScrollViewh.setSpeed(period);
        // The vertical view reads its tick only when (re)started.
        if (binding.autoScrollView.isScrolled()) {
            // Setting it again while it scrolls restarts the view with the new tick. A stopped
            // view takes the tick on its next start.
            binding.autoScrollView.setScrolled(true);
        }
    }

    /**
     * Moves the reading line dp from the top of the text (from the left in landscape) and sizes
     * the read block (view_qukuai) up to it.
     */
    private void setReadLine(int dp) {
        int px = DisplayUtil.dp2px(this, dp);
        // The line's layout params must be margin params, or the cast fails.
        ViewGroup.MarginLayoutParams line = (ViewGroup.MarginLayoutParams) binding.startLine.getLayoutParams();
        // Portrait uses the top margin and height, landscape the left margin and width. E.g. 100
        // dp at density 2.75 gives 275 px.
        line.topMargin = px;
        binding.startLine.setLayoutParams(line);
        ViewGroup.LayoutParams block = binding.viewQukuai.getLayoutParams();
        block.height = px;
        binding.viewQukuai.setLayoutParams(block);
        ViewGroup.MarginLayoutParams lineH = (ViewGroup.MarginLayoutParams) binding.startLineH.getLayoutParams();
        lineH.leftMargin = px;
        binding.startLineH.setLayoutParams(lineH);
        ViewGroup.LayoutParams blockH = binding.viewQukuaiH.getLayoutParams();
        blockH.width = px;
        binding.viewQukuaiH.setLayoutParams(blockH);
    }

    @Override
    public void onDestroy() {
        // Removes the ticker and any other pending posts first, so nothing runs against the
        // binding cleared below.
        handler.removeCallbacksAndMessages(null);
        // Checked because a start that stopped early never built the window or registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (binding != null) {
            stopScroll();
            if (windowAdded) {
                windowManager.removeView(binding.getRoot());
                // Reset with binding, so a second onDestroy path doesn't remove the view twice.
                windowAdded = false;
            }
            binding = null;
        }
        // Marks in MMKV that the teleprompter service is no longer showing.
        mmkv.encode("serviceShow", false);
        // true also removes the ongoing notification.
        stopForeground(true);
        super.onDestroy();
    }
}
