/*
 * Runs a floating settings panel drawn over other apps, sized 360 by 320 dp and anchored to the
 * bottom of the screen. onCreate builds the window parameters once, and each start command stores
 * the intent extras and shows the panel if it is not already showing. Showing it inflates the
 * layout, adds it to the WindowManager, wires every control through click, and then restores saved
 * values from MMKV into the seek bars and labels. From then on, each control change is published
 * as a sticky MessageEvent on the default EventBus for other components to read. The close button
 * posts a stop event and tears the service down.
 */
package com.dorlano.autumntale.service.prompt;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mmkv.MMKV;
import com.dorlano.autumntale.R;
import com.dorlano.autumntale.ui.recycle.adapter.ChooseColorAdapter;
import com.dorlano.autumntale.utils.DisplayUtil;
import com.dorlano.autumntale.utils.bean.MessageEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SettingService extends Service implements View.OnClickListener {

    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    /**
     * id, token and accountId are copied from the start intent in onStartCommand, and nothing else
     * in this class reads them.
     */
    int id;
    String token;
    View inflate;
    /**
     * Panel size in pixels, converted from dp so that the panel keeps the same physical size
     * across screen densities.
     */
    int viewWidth, viewHeight;
    RecyclerView recycleColor, recycle_taici;
    Button btn_send;
    ImageView image_close;
    TextView tv_xuanfu ,tv_qukuai, tv_taici, tv_bg, tv_size, tv_speed, tv_isRead;
    SeekBar seek_size, seek_bg, seek_speed, seek_isRead;
    LinearLayout ll_xuanfu, ll_qukuai, ll_taici;
    View view_clr, clr1, clr2, clr3, clr4, clr5, clr6, clr7, clr8, clr9,clr10, clr11, clr12;
    /**
     * Tracks whether the color strip is shown; only the view_clr click flips it, together with the
     * strip's visibility, so the two stay in step.
     */
    private boolean scrollIfShow = false;

    ChooseColorAdapter colorAdapter;
    String accountId;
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
        viewWidth = DisplayUtil.dp2px(getApplicationContext(), 360);
        viewHeight = DisplayUtil.dp2px(getApplicationContext(), 320);
        layoutParams.format = PixelFormat.RGBA_8888;
        // BOTTOM gravity with no y offset puts the panel flush against the bottom edge of the
        // screen.
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.flags =
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE| //不获取焦点
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;  //窗口外的触摸交给后面的窗口
        layoutParams.width = viewWidth;
        layoutParams.height = viewHeight;

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // id falls back to -1 when the extra is missing. token and accountId are null in that
        // case. A sticky restart brings no intent and keeps the values as they are.
        if (intent != null) {
            id = intent.getIntExtra("id", -1);
            token = intent.getStringExtra("token");
            accountId = intent.getStringExtra("accountId");
        }
        showFloatingWindow();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Active tab, 1, 2 or 3, read by sel(); every tab listener sets it before calling sel().
     */
    private int sel = 1;

    private void showFloatingWindow() {
        // Without overlay permission nothing is inflated or added, and the view fields stay unset.
        // A panel already showing is kept rather than covered by a second one.
        if (Settings.canDrawOverlays(this) && inflate == null) {
            // The root is inflated with a null parent because it becomes a window of its own
            // through addView rather than joining a view hierarchy.
            inflate = LayoutInflater.from(this).inflate(R.layout.service_setting, null);
            btn_send = inflate.findViewById(R.id.btn_send);
            image_close = inflate.findViewById(R.id.image_close);
            tv_xuanfu = inflate.findViewById(R.id.tv_xuanfu);
            tv_qukuai = inflate.findViewById(R.id.tv_qukuai);
            tv_taici = inflate.findViewById(R.id.tv_taici);
            view_clr = inflate.findViewById(R.id.view_clr);


            // Twenty color resource ids; the adapter's selection callback indexes this same list
            // by position, so the order here decides which color each position sends.
            List<Integer> list = new ArrayList<>();
            list.add(R.color.color_list1);
            list.add(R.color.color_list2);
            list.add(R.color.color_list3);
            list.add(R.color.color_list4);
            list.add(R.color.color_list5);
            list.add(R.color.color_list6);
            list.add(R.color.color_list7);
            list.add(R.color.color_list8);
            list.add(R.color.color_list9);

            list.add(R.color.color_list10);
            list.add(R.color.color_list11);
            list.add(R.color.color_list12);
            list.add(R.color.color_list13);
            list.add(R.color.color_list14);
            list.add(R.color.color_list15);
            list.add(R.color.color_list16);
            list.add(R.color.color_list17);
            list.add(R.color.color_list18);
            list.add(R.color.color_list19);
            list.add(R.color.color_list20);

            recycleColor = inflate.findViewById(R.id.recycle_color);
            colorAdapter = new ChooseColorAdapter(SettingService.this, list);
            recycleColor.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
            recycleColor.setAdapter(colorAdapter);

            seek_size = inflate.findViewById(R.id.seek_size);
            seek_bg = inflate.findViewById(R.id.seek_bg);
            tv_bg = inflate.findViewById(R.id.tv_bg);
            tv_size = inflate.findViewById(R.id.tv_size);
            tv_speed = inflate.findViewById(R.id.tv_speed);
            seek_speed = inflate.findViewById(R.id.seek_speed);
            seek_isRead = inflate.findViewById(R.id.seek_isRead);
            tv_isRead = inflate.findViewById(R.id.tv_isRead);


            recycle_taici = inflate.findViewById(R.id.recycle_taici);
            ll_xuanfu = inflate.findViewById(R.id.ll_xuanfu);
            ll_qukuai = inflate.findViewById(R.id.ll_qukuai);
            ll_taici = inflate.findViewById(R.id.ll_taici);

            // The view goes on screen before its controls are wired and restored, so the panel
            // appears even while its values are still being filled in.
            windowManager.addView(inflate, layoutParams);
            getList();
            // Listeners are attached before the stored values below are restored, so each
            // setProgress that changes a bar's value fires onProgressChanged and posts a sticky
            // event carrying the restored value.
            click(list);


            // With no stored size the default of 28 is used, so the bar and label start at 28; a
            // stored 0 skips the block and leaves the layout's own progress.
            if (mmkv.decodeInt("xfTvSize",28) != 0){
                seek_size.setProgress(mmkv.decodeInt("xfTvSize",28));
                tv_size.setText(""+mmkv.decodeInt("xfTvSize",28));
            }
            // Converts the stored alpha into the 0–10 level shown in tv_bg, with higher stored
            // alpha giving a lower level: 51 gives 8, 128 gives 5, 255 gives 0. A value that
            // matches no case leaves trans at -1, and the label then shows -1.
            if (mmkv.decodeInt("xfBgAlpha") != 0){
                // 将保存的透明度值换算成 0-10 的档位
                int trans = -1;
                switch (mmkv.decodeInt("xfBgAlpha")) {
                    case 0:
                        trans = 10;
                        break;
                    case 26:
                        trans = 9;
                        break;
                    case 51:
                        trans = 8;
                        break;
                    case 77:
                        trans = 7;
                        break;
                    case 102:
                        trans = 6;
                        break;
                    case 128:
                        trans = 5;
                        break;
                    case 153:
                        trans = 4;
                        break;
                    case 179:
                        trans = 3;
                        break;
                    case 204:
                        trans = 2;
                        break;
                    case 230:
                        trans = 1;
                        break;
                    case 255:
                        trans = 0;
                        break;
                }
                tv_bg.setText(""+trans);
            }
            // xfTvClr holds a color resource id, the same kind of value the color list sends. It
            // is resolved through getColor before painting the swatch, and 0 means nothing is
            // stored.
            if (mmkv.decodeInt("xfTvClr") != 0){
                view_clr.setBackgroundColor(getBaseContext().getResources().getColor(mmkv.decodeInt("xfTvClr")));
            }
            // Speed defaults to 20 when nothing is stored, so the bar and label start at 20 in
            // that case.
            if (mmkv.decodeInt("xfSpeedProgress",20) != 0){
                seek_speed.setProgress(mmkv.decodeInt("xfSpeedProgress",20));
                tv_speed.setText(""+mmkv.decodeInt("xfSpeedProgress",20));
            }
            // Unlike size and speed, this value has no explicit default, so with nothing stored
            // (0) the layout's own progress is kept.
            if (mmkv.decodeInt("xfcTop") != 0){
                int top = mmkv.decodeInt("xfcTop");
                seek_isRead.setProgress(top);
                tv_isRead.setText(""+top);
            }


        }
    }


    /**
     * Needs every view field found in showFloatingWindow, so it may only run after inflation. list
     * must be the same list handed to the adapter, or positions would map to the wrong colors.
     */
    public void click(List<Integer> list) {
        // The stop event is posted first so subscribers learn of the close, then the service stops
        // and the window is removed.
        image_close.setOnClickListener(view -> {
            MessageEvent event = new MessageEvent();
            event.setStopAuto(true);
            EventBus.getDefault().postSticky(event);
            SettingService.this.stopSelf();
            windowManager.removeView(inflate);
        });
        tv_xuanfu.setOnClickListener(view -> {
            sel = 1;
            sel();
        });
        tv_qukuai.setOnClickListener(view -> {
            sel = 2;
            sel();
        });
        tv_taici.setOnClickListener(view -> {
            sel = 3;
            sel();
        });
        view_clr.setOnClickListener(view -> {
                if (scrollIfShow) {
                    recycleColor.setVisibility(View.GONE);
                    scrollIfShow = false;
                } else {
                    recycleColor.setVisibility(View.VISIBLE);
                    scrollIfShow = true;
                }
        });
        // One MessageEvent is shared by all color picks; each pick overwrites its color and
        // reposts the same object, so the sticky copy holds the latest choice.
        EventBus eventBus = EventBus.getDefault();
        MessageEvent event = new MessageEvent();
        colorAdapter.setOnFunctionClickListener(new ChooseColorAdapter.FunctionListenner() {
            @Override
            public void onSelectClcik(int position) {
                // position comes from the adapter; for example, position 2 sends and paints
                // R.color.color_list3.
                event.setTvcrl(list.get(position));
                eventBus.postSticky(event);
                view_clr.setBackgroundColor(getBaseContext().getResources().getColor(list.get(position)));
            }
        });
        // Each bar builds a fresh MessageEvent with only its own field set. Because EventBus keeps
        // one sticky event per class, a later subscriber receives only the most recent change from
        // any control on this panel.
        seek_size.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                tv_size.setText(""+i);
                MessageEvent event = new MessageEvent();
                event.setTvSize(i);
                EventBus.getDefault().postSticky(event);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Sends the raw 0–10 level, not the alpha value that the restore step above converts from.
        seek_bg.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                tv_bg.setText(""+i);
                MessageEvent event = new MessageEvent();
                event.setBgTran(i);
                EventBus.getDefault().postSticky(event);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        seek_speed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                tv_speed.setText(""+i);
                MessageEvent event = new MessageEvent();
                event.setSpeed(i);
                EventBus.getDefault().postSticky(event);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Progress is sent through setIsRead, and the restore step reads the same setting from the
        // xfcTop key.
        seek_isRead.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                tv_isRead.setText(""+i);
                MessageEvent event = new MessageEvent();
                event.setIsRead(i);
                EventBus.getDefault().postSticky(event);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    /**
     * Resets all three tabs to normal white text and hides all three sections, then bolds and
     * shows only the one matching sel. Since the text stays white either way, weight is the only
     * visible difference between tabs, and a sel outside 1–3 leaves every section hidden.
     */
    private void sel() {
        tv_xuanfu.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        tv_qukuai.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        tv_taici.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        tv_xuanfu.setTextColor(getBaseContext().getResources().getColor(R.color.white));
        tv_qukuai.setTextColor(getBaseContext().getResources().getColor(R.color.white));
        tv_taici.setTextColor(getBaseContext().getResources().getColor(R.color.white));

        ll_taici.setVisibility(View.GONE);
        ll_qukuai.setVisibility(View.GONE);
        ll_xuanfu.setVisibility(View.GONE);


        if (sel == 1) {
            tv_xuanfu.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            tv_xuanfu.setTextColor(getBaseContext().getResources().getColor(R.color.white));
            ll_xuanfu.setVisibility(View.VISIBLE);
        } else if (sel == 2) {
            tv_qukuai.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            tv_qukuai.setTextColor(getBaseContext().getResources().getColor(R.color.white));
            ll_qukuai.setVisibility(View.VISIBLE);
        } else if (sel == 3) {
            tv_taici.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            tv_taici.setTextColor(getBaseContext().getResources().getColor(R.color.white));
            ll_taici.setVisibility(View.VISIBLE);
        }


    }


    @Override
    public void onClick(View view) {
        EventBus eventBus = EventBus.getDefault();
        MessageEvent event = new MessageEvent();
        view.getId();
    }

    private void getList() {

    }


}
