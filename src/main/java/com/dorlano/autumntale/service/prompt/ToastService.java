/*
 * Shows a small notice over other apps for 1.5 seconds on each start, then clears the "toastShow"
 * flag in MMKV, stops the service and removes the view. onCreate fixes the window's size and
 * position once. Each onStartCommand inflates and adds a fresh view when overlay permission is
 * granted, and a background thread handles the delayed teardown.
 */
package com.dorlano.autumntale.service.prompt;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.tencent.mmkv.MMKV;
import com.dorlano.autumntale.R;
import com.dorlano.autumntale.utils.DisplayUtil;

public class ToastService extends Service {

    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    int width = 0, height = 0;
    View inflate;
    private MMKV mmkv;


    @Override
    public void onCreate() {
        super.onCreate();
        mmkv = MMKV.defaultMMKV();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0新特性 
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // 120 by 30 dp converted to pixels; with BOTTOM gravity, a y of 80 dp lifts the window
        // that far above the bottom edge.
        width = DisplayUtil.dp2px(getApplicationContext(), 120);
        height = DisplayUtil.dp2px(getApplicationContext(), 30);
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.flags =
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |//不获取焦点
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;  //窗口外的触摸交给后面的窗口
        layoutParams.width = width;
        layoutParams.height = height;
        layoutParams.y=DisplayUtil.dp2px(getApplicationContext(), 80);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        showFloatingWindow();
        return super.onStartCommand(intent, flags, startId);
    }

    private void showFloatingWindow() {
        // Without overlay permission nothing is shown, and "toastShow" is not reset here.
        if (Settings.canDrawOverlays(this)) {
            inflate = LayoutInflater.from(this).inflate(R.layout.service_toast, null);

            windowManager.addView(inflate, layoutParams);
            // 显示 1.5 秒后关闭提示窗口
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(1500);
                        // The flag is cleared before the service stops; if the sleep is
                        // interrupted, the catch skips all three steps, so the flag keeps its
                        // value and the view stays up.
                        mmkv.encode("toastShow",false);
                        ToastService.this.stopSelf();
                        windowManager.removeView(inflate);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }


}
