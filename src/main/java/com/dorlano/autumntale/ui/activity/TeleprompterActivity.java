/*
 * Full-screen teleprompter: it shows the text passed in the launch intent inside an
 * AutoScrollView, runs a countdown, and then scrolls the text until the user stops it or the view
 * reports the end. Each display setting (text size, scroll speed, line spacing, countdown length,
 * text and background color, highlight band height, alpha and visibility, and mirroring) has one
 * setter. That setter updates the views and writes the value to mmkv, and initData reads the same
 * keys back at launch. In landscape the drawer's seek bars and checkboxes feed those setters, and
 * in portrait a PromptSetingPopwindow does; rowOrColumn chooses between them. A run starts through
 * shootStart, shoot, the CountDownTimer and toScroll, and ends through setScrollStop, with the
 * start flag tracking which state the screen is in.
 */
package com.dorlano.autumntale.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.dorlano.autumntale.R;
import com.dorlano.autumntale.base.BaseActivity;
import com.dorlano.autumntale.ui.recycle.adapter.ChooseColorAdapter;
import com.dorlano.autumntale.utils.MathUtils;
import com.dorlano.autumntale.view.popwindow.PromptSetingPopwindow;
import com.dorlano.autumntale.view.scrollview.AutoScrollView;
import com.dorlano.autumntale.view.textview.AlignTextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class TeleprompterActivity extends BaseActivity {
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.rl_setting)
    RelativeLayout rlSetting;
    @BindView(R.id.rl_scroll)
    RelativeLayout rlScroll;
    @BindView(R.id.seek_tv_size)
    SeekBar seek_tv_size;
    @BindView(R.id.seek_speed)
    SeekBar seek_speed;
    @BindView(R.id.tv_size)
    TextView tv_size;
    @BindView(R.id.tv_speed)
    TextView tv_speed;
    @BindView(R.id.tv_msg)
    AlignTextView tv_msg;
    @BindView(R.id.autoScrollView)
    AutoScrollView autoScrollView;
    @BindView(R.id.image_start)
    ImageView image_start;
    @BindView(R.id.seek_line_space)
    SeekBar seekLineSpace;
    @BindView(R.id.tv_line_space)
    TextView tvLineSpace;
    @BindView(R.id.tv_shoot)
    TextView tv_shoot;
    @BindView(R.id.seek_shoot)
    SeekBar seek_shoot;
    @BindView(R.id.recycle_bg)
    RecyclerView recycle_bg;
    @BindView(R.id.recycle_color)
    RecyclerView recycle_color;
    @BindView(R.id.seek_ligh_hight)
    SeekBar seekLighHight;
    @BindView(R.id.tv_ligh_hight)
    TextView tvLighHight;
    ChooseColorAdapter colorAdapter, bgAdapter;
    List<Integer> clrList = new ArrayList<>();
    @BindView(R.id.check_ligh_hight)
    CheckBox checkLighHiaght;
    @BindView(R.id.check_ai)
    CheckBox checkAi;
    @BindView(R.id.check_image)
    CheckBox checkImage;
    @BindView(R.id.ll_msg)
    LinearLayout llMsg;
    @BindView(R.id.view_high_light_top)
    View vHighLightTop;
    @BindView(R.id.view_high_light_bottom)
    View vHighLightBottom;
    @BindView(R.id.tv_heng)
    TextView tv_heng;
    @BindView(R.id.tv_shu)
    TextView tv_shu;
    @BindView(R.id.rl_stop)
    RelativeLayout rl_stop;
    @BindView(R.id.rl_shoot)
    RelativeLayout rl_shoot;
    @BindView(R.id.tv_shoot_size)
    TextView tv_shoot_size;
    @BindView(R.id.tv_bgcolor_check)
    TextView tvBgColorCheck;
    @BindView(R.id.tv_color_check)
    TextView tvColorCheck;
    @BindView(R.id.seek_alpha)
    SeekBar seekLighHightAlpha;
    @BindView(R.id.tv_alpha)
    TextView tvLighHightAlpha;
    private int backgroudColor = R.color.black_33;
    private ImmersionBar immersionBar;
    private Boolean isFirstEntry = true;
    /**
     * 1 means portrait and 2 means landscape. The image_open click uses it to choose between the
     * drawer and the popup, and sel uses it to highlight the matching button.
     */
    private int rowOrColumn = 1;
    /**
     * True from the moment a countdown begins until setScrollStop runs. rlToStartAndStop uses it
     * to decide whether a tap stops the run or starts one.
     */
    private boolean start = false;
    private int shootSize = 3;
    /**
     * A new timer is built by shoot on each start, so this always refers to the latest countdown.
     */
    CountDownTimer timer;
    private int lineCount = 0;
    private int tvHeight = 0;
    private int tvLineHeight = 0;
    private List<Integer> lineEndPoints = new ArrayList<>();
    /**
     * These keys are shared by initView, which reads the extras, and the two launchers at the end
     * of the class, which write them.
     */
    private static final String EXTRA_CONTENT = "EXTRA_CONTENT";
    private static final String EXTRA_DIRID = "EXTRA_DIRID";
    private static final String EXTRA_WORDSID = "EXTRA_WORDSID";
    private String msg, dirId;
    double scrollSpeed;
    /**
     * Passed to addText2Color in setTvColor together with speechedColor and tvMsgColor.
     */
    int lastIndex = 0;
    int speechedColor = R.color.black_66;
    /**
     * Holds a color resource id, not a resolved color, so it can be stored under tcqTvClr and
     * passed to getColor.
     */
    private int tvMsgColor = R.color.color_list3;
    private boolean imageIsOpen = false;
    private int wordsId, wordsIndex;

    @Override
    protected int initLayout() {
        // Requests a full-screen window before the layout id is handed back, so the layout is
        // inflated into a window without a status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setFullScreen();
        return R.layout.activity_teleprompter;
    }

    /**
     * Re-applies the system UI flags each time the window regains focus, for example after the
     * popup or a system dialog closes, because the system can clear these flags.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        setFullScreen();
    }

    /**
     * 设置全屏
     */
    private void setFullScreen() {
        // The HIDE_NAVIGATION and FULLSCREEN flags hide the bars. The LAYOUT_ flags lay the
        // content out as if the bars were already gone, so the text does not shift when they
        // appear or disappear. IMMERSIVE_STICKY makes a swipe show the bars only briefly.
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // 隐藏导航栏
                | View.SYSTEM_UI_FLAG_FULLSCREEN // 全屏
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    protected void initView() {
        immersionBar = ImmersionBar.with(this);
        msg = getIntent().getStringExtra(EXTRA_CONTENT);
        dirId = getIntent().getStringExtra(EXTRA_DIRID);
        // The short launcher puts no word id in the intent, so wordsId falls back to 0, and dirId
        // is left null.
        wordsId = getIntent().getIntExtra(EXTRA_WORDSID, 0);
        tv_msg.setText(msg);
    }

    @Override
    protected void initData() {
        // A transparent scrim keeps the text from dimming while the drawer is open. LOCKED_CLOSED
        // blocks the swipe gesture, so the drawer opens only through openDrawer in the image_open
        // click.
        drawerLayout.setScrimColor(getResources().getColor(com.zyao89.view.zloading.R.color.z_transparent));
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // Placeholder speed with scrolling off. setScrollSpeed replaces this speed further down
        // once the saved slider value is read.
        autoScrollView.setSpeed(10);
        autoScrollView.setScrolled(false);
        // Twenty color resource ids. Both adapters share this list, so a position from either
        // adapter indexes into clrList.
        clrList.add(R.color.color_list1);
        clrList.add(R.color.color_list2);
        clrList.add(R.color.color_list3);
        clrList.add(R.color.color_list4);
        clrList.add(R.color.color_list5);
        clrList.add(R.color.color_list6);
        clrList.add(R.color.color_list7);
        clrList.add(R.color.color_list8);
        clrList.add(R.color.color_list9);
        clrList.add(R.color.color_list10);
        clrList.add(R.color.color_list11);
        clrList.add(R.color.color_list12);
        clrList.add(R.color.color_list13);
        clrList.add(R.color.color_list14);
        clrList.add(R.color.color_list15);
        clrList.add(R.color.color_list16);
        clrList.add(R.color.color_list17);
        clrList.add(R.color.color_list18);
        clrList.add(R.color.color_list19);
        clrList.add(R.color.color_list20);
        colorAdapter = new ChooseColorAdapter(this, clrList);
        recycle_color.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycle_color.setAdapter(colorAdapter);

        bgAdapter = new ChooseColorAdapter(this, clrList);
        recycle_bg.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycle_bg.setAdapter(bgAdapter);

        // A stored 0 counts as no value here, so the default of 70 is used. For that reason a
        // saved size of 0 is never restored.
        int textSize = mmkv.decodeInt("tcqTvSize") != 0 ? mmkv.decodeInt("tcqTvSize") : 70;
        seek_tv_size.setProgress(textSize);
        tv_msg.setTextSize(textSize);
        tv_size.setText(textSize + "");

        int speed = mmkv.decodeInt("tcqSpeedInt") != 0 ? mmkv.decodeInt("tcqSpeedInt") : 40;
        seek_speed.setProgress(speed);
        tv_speed.setText(speed + "");
        // Passes isRestore as true, so launching the screen shows the saved speed without starting
        // to scroll.
        setScrollSpeed(speed, true);

        int lineSpace = mmkv.decodeInt("tcqLineSpace") != 0 ? mmkv.decodeInt("tcqLineSpace") : 40;
        seekLineSpace.setProgress(lineSpace);
        tvLineSpace.setText(lineSpace + "");
        // The slider value is passed to setLineSpacing as extra spacing added to each line, with
        // the multiplier left at 1.
        tv_msg.setLineSpacing(lineSpace, 1);

        // A stored 0 again counts as unset. In that case only the overlay label shows 3, and the
        // seek bar keeps its layout value.
        if (mmkv.decodeInt("tcqShoot") != 0) {
            seek_shoot.setProgress(mmkv.decodeInt("tcqShoot"));
            tv_shoot.setText(mmkv.decodeInt("tcqShoot") + "");
            tv_shoot_size.setText(mmkv.decodeInt("tcqShoot") + "");
        } else {
            tv_shoot_size.setText("3");
        }

        // With no saved height, only the bar and the label are set to 20; setvHighLightHeight is
        // not called, so the band margins keep their layout values.
        if (mmkv.decodeInt("tcqlighhight") != 0) {
            seekLighHight.setProgress(mmkv.decodeInt("tcqlighhight"));
            tvLighHight.setText(mmkv.decodeInt("tcqlighhight") + "");
            setvHighLightHeight(mmkv.decodeInt("tcqlighhight"));
        } else {
            seekLighHight.setProgress(20);
            tvLighHight.setText("20");
        }

        // Alpha uses -1 as its "unset" marker, so a stored 0 (fully transparent) is a valid value.
        // The bar holds 255 minus alpha, which is why the saved value is inverted before it is
        // set.
        if (mmkv.decodeInt("tcqlighhightAlpha",-1) != -1) {
            seekLighHightAlpha.setProgress(255 - mmkv.decodeInt("tcqlighhightAlpha"));
            setvHighLightAlpha(mmkv.decodeInt("tcqlighhightAlpha"));
        } else {
            seekLighHightAlpha.setProgress(120);
            // setvHighLightAlpha(120) moves the bar to 255 - 120 = 135, so the bar ends at 135
            // rather than the 120 set just before.
            setvHighLightAlpha(120);
        }

        // setLighHightStatus sets the checkbox again, shows or hides both band views, and writes
        // the flag back.
        checkLighHiaght.setChecked(mmkv.decodeBool("tcqlighhightOpen", false));
        setLighHightStatus(mmkv.decodeBool("tcqlighhightOpen", false));
        checkAi.setChecked(mmkv.decodeBool("tcqAiOpen", false));
        imageIsOpen = mmkv.decodeBool("tcqImageOpen", false);
        checkImage.setChecked(imageIsOpen);
        setMsgImageOpenStatus(imageIsOpen);

        Log.e("fhxx", mmkv.decodeInt("tcqTvClr") + "---");
        // tcqTvClr and tcqBgClr hold entries of clrList, which are color resource ids. A stored 0
        // means the user never picked a color, so the layout colors and the default tvMsgColor
        // stay in place.
        if (mmkv.decodeInt("tcqTvClr") != 0) {
            tv_msg.setTextColor(getResources().getColor(mmkv.decodeInt("tcqTvClr")));
            tvColorCheck.setBackgroundColor(getResources().getColor(mmkv.decodeInt("tcqTvClr")));
            tvMsgColor = mmkv.decodeInt("tcqTvClr");
        }
        if (mmkv.decodeInt("tcqBgClr") != 0) {
            drawerLayout.setBackgroundColor(getResources().getColor(mmkv.decodeInt("tcqBgClr")));
            tvBgColorCheck.setBackgroundColor(getResources().getColor(mmkv.decodeInt("tcqBgClr")));
        }
    }

    /**
     * Builds the countdown for one run. The countdown length is read back from the tv_shoot_size
     * label, so the label is set first.
     */
    private void shoot() {

        boolean finalIsShowShoot;
        int scrollY = autoScrollView.getScrollY();
        // The visible countdown appears only when the text is at the top. When resuming mid-text,
        // the label becomes -1, so the timer lasts (-1 + 1) * 1000 = 0 ms and finishes at once,
        // and scrolling continues without a countdown.
        if (scrollY == 0) {
            tv_shoot_size.setText(seek_shoot.getProgress() + "");
            finalIsShowShoot = true;
        } else {
            tv_shoot_size.setText("-1");
            finalIsShowShoot = false;
            rl_shoot.setVisibility(View.GONE);
        }


        // One second is added to the label value: a value of 3 gives a 4000 ms timer ticking every
        // 1000 ms.
        timer = new CountDownTimer((Integer.valueOf(tv_shoot_size.getText().toString())+1) * 1000, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {

                // The local finalIsShowShoot is assigned once in each branch, so the anonymous
                // timer can capture it.
                if (finalIsShowShoot) {
                    rl_shoot.setVisibility(View.VISIBLE);
                }

                // Shows whole seconds left using integer division; for example, 2999 ms shows 2.
                tv_shoot_size.setText(millisUntilFinished / 1000 + "");

            }

            @Override
            public void onFinish() {
                toScroll();
            }
        };

    }

    public void toScroll() {
        // Sets type 0 and turns scrolling on. The stop area is enabled again here because a start
        // from idle disabled it for the length of the countdown.
        autoScrollView.setType(0);
        autoScrollView.setScrolled(true);
        rl_shoot.setVisibility(View.GONE);

        rl_stop.setClickable(true);
        rl_stop.setEnabled(true);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initListen() {
        // The end-of-scroll callback is posted to the UI thread because setScrollStop changes view
        // visibility.
        autoScrollView.setmScrollLinstener(new AutoScrollView.ScrollLinstener() {
            @Override
            public void scrollEnd() {
                TeleprompterActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setScrollStop(-1, false);
                    }
                });
            }
        });
        seek_tv_size.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.e("fhxx", progress + "---");
                setTvSize(progress);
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
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Ignores fromUser, so any change to the bar, including one from code, starts
                // scrolling through the non-restore path. setScrollStop puts the start button
                // back.
                setScrollSpeed(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        seekLineSpace.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each setter below calls setProgress with the value it received. When a bar is
                // the caller, the value is unchanged, so the listener does not fire again.
                setTvLineSpace(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        seek_shoot.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                setStartShoot(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        seekLighHight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                setvHighLightHeight(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        seekLighHightAlpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Inverts back to alpha. Inside setvHighLightAlpha, setProgress(255 - alpha) gives
                // this same progress, so it does not change the bar again.
                setvHighLightAlpha(255-progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // The adapter position is an index into clrList, and setTvColor and setBgColor turn it
        // into a resource id.
        colorAdapter.setOnFunctionClickListener(new ChooseColorAdapter.FunctionListenner() {
            @Override
            public void onSelectClcik(int position) {
                setTvColor(position);
            }
        });
        bgAdapter.setOnFunctionClickListener(new ChooseColorAdapter.FunctionListenner() {
            @Override
            public void onSelectClcik(int position) {
                setBgColor(position);
            }
        });
        checkLighHiaght.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setLighHightStatus(isChecked);
            }
        });
        checkAi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });
        // Routes the checkbox to the mirroring setter. That setter calls setChecked with the same
        // value, which does not fire this listener again.
        checkImage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setMsgImageOpenStatus(isChecked);
            }
        });
    }

    /**
     * Passes the slider value to setTextSize(float), which reads it in scaled pixels. The drawer
     * slider and the popup both call this method.
     */
    public void setTvSize(int progress) {
        tv_size.setText(progress + "");
        tv_msg.setTextSize(progress);
        mmkv.encode("tcqTvSize", progress);
    }

    /**
     * The slider and popup path: a speed change made here also starts scrolling.
     */
    public void setScrollSpeed(int progress) {
        setScrollSpeed(progress, false);
    }

    public void setScrollSpeed(int progress, boolean isRestore) {
        tv_speed.setText(progress + "");
        seek_speed.setProgress(progress);
        // Slider values above 20 map to 20 minus the MathUtils result, rounded half-up to 2 places
        // and floored at 1.00. Values 0..20 map linearly: (20 - progress) * 2 + 16, so 0 gives 56
        // and 20 gives 16. A larger slider value always yields a smaller number for setSpeed.
        if (progress > 20) {
            // The rounded value is in [1.00, 20.00] on this branch. The other branch gives 16..56.
            // For example, a slider value of 10 gives (20 - 10) * 2 + 16 = 36.
            double div = MathUtils.div(progress, 5, 2);
            double rounded = new BigDecimal(20.0 - div).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

            if (rounded < 1.00) {
                scrollSpeed = 1.00;
            } else {
                scrollSpeed = rounded;
            }
        } else {
            scrollSpeed = (20 - progress) * 2 + 16;
        }
        // Scrolling is paused before the speed changes. It restarts only when isRestore is false.
        if (autoScrollView.isScrolled()) {
            autoScrollView.setScrolled(false);
        }
        // Math.round turns the double into a whole number. initData restores from tcqSpeedInt and
        // recomputes the speed, rather than reading this derived value.
        autoScrollView.setSpeed(Math.round(scrollSpeed));
        mmkv.encode("tcqSpeed", Math.round(scrollSpeed));
        // isRestore = true only stores and shows the speed, as initData does when restoring it.
        // false means moving the speed slider also starts scrolling and hides the start button and
        // settings.
        if (!isRestore) {
            autoScrollView.setScrolled(true);
            start = true;
            image_start.setVisibility(View.GONE);
            rlSetting.setVisibility(View.GONE);
        }
        mmkv.encode("tcqSpeedInt", progress);

    }


    /**
     * Syncs the bar as well, so a change made from the popup also moves the drawer bar.
     */
    public void setTvLineSpace(int progress) {
        seekLineSpace.setProgress(progress);
        tvLineSpace.setText(progress + "");
        tv_msg.setLineSpacing(progress, 1f);
        mmkv.encode("tcqLineSpace", progress);
    }

    /**
     * tv_shoot_size is also the countdown overlay label. shoot rewrites it from seek_shoot's
     * progress before parsing it.
     */
    public void setStartShoot(int progress) {
        seek_shoot.setProgress(progress);
        tv_shoot.setText(progress + "");
        tv_shoot_size.setText(progress + "");

        shootSize = progress;
        mmkv.encode("tcqShoot", progress);
    }

    /**
     * position must lie in 0..19; ArrayList.get throws for any other value. The background is set
     * on drawerLayout, the root that sits behind the text.
     */
    public void setBgColor(int position) {
        drawerLayout.setBackgroundColor(getResources().getColor(clrList.get(position)));
        tvBgColorCheck.setBackgroundColor(getResources().getColor(clrList.get(position)));
        mmkv.encode("tcqBgClr", clrList.get(position));
    }

    /**
     * The band is drawn with two views: the top one gets a bottom margin and the bottom one a top
     * margin, each equal to twice the slider value in pixels. For example, a value of 20 gives 40
     * px on each.
     */
    public void setvHighLightHeight(int progress) {
        seekLighHight.setProgress(progress);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) vHighLightTop.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, progress * 2);
        vHighLightTop.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams bottomLayoutParams = (RelativeLayout.LayoutParams) vHighLightBottom.getLayoutParams();
        bottomLayoutParams.setMargins(0, progress * 2, 0, 0);
        vHighLightBottom.setLayoutParams(bottomLayoutParams);
        tvLighHight.setText(progress + "");
        mmkv.encode("tcqlighhight", progress);
    }

    public void setvHighLightAlpha(int alpha){
        // mutate() gives each view its own drawable state, so changing alpha does not touch other
        // users of the same background resource. setAlpha takes 0..255.
        vHighLightTop.getBackground().mutate().setAlpha(alpha);
        vHighLightBottom.getBackground().mutate().setAlpha(alpha);
        Log.d(TAG, "setvHighLightAlpha: "+alpha);
        // Turns alpha into a 0..10 label where higher means more see-through. For example, 255
        // gives 10 - 10 = 0, 120 gives 10 - 4 = 6, and 0 gives 10.
        int level = 10 - alpha / 25;
        tvLighHightAlpha.setText(  level+"");
        mmkv.encode("tcqlighhightAlpha", alpha);
        // The drawer bar stores 255 minus alpha. The popup's onHighLightAlpha passes its value
        // straight in, so that value must already be an alpha.
        seekLighHightAlpha.setProgress(255-alpha);
    }

    public void setLighHightStatus(boolean isChecked) {
        // Calling setChecked with the state it already has does not fire the checkbox listener, so
        // calls from that listener do not loop.
        checkLighHiaght.setChecked(isChecked);
        if (isChecked) {
            vHighLightBottom.setVisibility(View.VISIBLE);
            vHighLightTop.setVisibility(View.VISIBLE);
        } else {
            vHighLightBottom.setVisibility(View.GONE);
            vHighLightTop.setVisibility(View.GONE);
        }
        mmkv.encode("tcqlighhightOpen", isChecked);
    }


    /**
     * Sends the view back to its start position and returns the screen to idle: start button and
     * settings visible, start flag false.
     */
    private void resetScrollStatus() {
        autoScrollView.setType(-1);
        autoScrollView.setScrolled(false);
        autoScrollView.reSetPosition();
        image_start.setVisibility(View.VISIBLE);
        rlSetting.setVisibility(View.VISIBLE);
        start = false;
    }


    @OnClick({R.id.image_open, R.id.image_close_draw, R.id.tv_shu, R.id.image_start, R.id.rl_stop, R.id.tv_heng, R.id.image_back})
    public void viewClick(View view) {
        switch (view.getId()) {

            case R.id.image_back:
                FinishActivity();
                break;
            case R.id.image_open:
                // Landscape uses the side drawer, and portrait opens the popup anchored near the
                // bottom.
                if (rowOrColumn == 2) {
                    drawerLayout.openDrawer(Gravity.RIGHT);
                } else {
                    showPromptSettingPopWindow();
                }
                break;
            case R.id.image_close_draw:
                drawerLayout.closeDrawer(Gravity.RIGHT);
                // Closing the drawer while text is scrolling stops it and moves it back to the
                // top.
                if (autoScrollView.isScrolled()) {
                    autoScrollView.setScrolled(false);
                    autoScrollView.reSetPosition();
                }
                break;
            case R.id.tv_shu:

                // Sets the mode before sel() so that the portrait button is the one highlighted.
                rowOrColumn = 1;
                sel();
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case R.id.tv_heng:

                setHengOrientation();
                break;
            case R.id.image_start:
                imageToStart();
                break;
            case R.id.rl_stop:
                rlToStartAndStop();
                break;
        }
    }

    /**
     * Sets the mode before sel() so that the landscape button is highlighted, then locks the
     * screen to landscape.
     */
    public void setHengOrientation() {
        rowOrColumn = 2;
        sel();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        //先缩小字号再恢复，让 tv_msg 重新排版。
        TeleprompterActivity.this.runOnUiThread(() -> {
            // Called from a click on the UI thread, runOnUiThread runs this lambda at once, so the
            // sleep holds the UI thread for 200 ms between the two size changes. 70 matches the
            // default used in initData.
            try {
                tv_msg.setTextSize(5);
                Thread.sleep(200);
                tv_msg.setTextSize(mmkv.decodeInt("tcqTvSize",70));

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * The tap area toggles the run: when start is true it stops, and otherwise it starts a new
     * countdown.
     */
    public void rlToStartAndStop() {

        // isShown means the start button is visible, so the screen is idle. The stop area is
        // disabled until toScroll turns it back on when the countdown ends.
        if (image_start.isShown()) {
            rl_stop.setClickable(false);
            rl_stop.setEnabled(false);
        } else {
            rl_stop.setClickable(true);
            rl_stop.setEnabled(true);
        }
        Log.e("fhxx", image_start.isShown() + "----"

        );
        if (start) {
            setScrollStop(-1, false);
        } else {
            shootStart();
        }
    }

    /**
     * The start button is visible whenever it is tapped, so the first branch is the one that runs
     * and the stop area stays off through the countdown.
     */
    public void imageToStart() {
        if (image_start.isShown()) {
            rl_stop.setClickable(false);
            rl_stop.setEnabled(false);
        } else {
            rl_stop.setClickable(true);
            rl_stop.setEnabled(true);
        }
        shootStart();
    }

    public void shootStart() {
        // shoot must run before timer.start because it creates the timer. Hiding the start button
        // and settings leaves only the text on screen.
        shoot();
        timer.start();
        start = true;
        image_start.setVisibility(View.GONE);
        rlSetting.setVisibility(View.GONE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Applies the saved text size again after a rotation, using the same default of 70 when no
        // size is stored.
        tv_msg.setTextSize(mmkv.decodeInt("tcqTvSize",70));


    }

    /**
     * Both calls in this file pass -1 and false. The view keeps its scroll position, so a later
     * start skips the countdown unless the text is back at the top.
     */
    public void setScrollStop(int type, boolean scrolled) {
        autoScrollView.setType(type);
        autoScrollView.setScrolled(scrolled);
        image_start.setVisibility(View.VISIBLE);
        start = false;
        rlSetting.setVisibility(View.VISIBLE);
    }

    private void showPromptSettingPopWindow() {
        // A new popup is built each time it opens, with the shared color list and the mmkv store.
        // showAtLocation places it 900 px up from the bottom of the window that holds image_start.
        PromptSetingPopwindow popwindow = new PromptSetingPopwindow(TeleprompterActivity.this, clrList, mmkv, false);
        popwindow.showAtLocation(image_start, Gravity.BOTTOM, 0, 900);
        popwindow.setOnPromptSettingListener(new PromptSetingPopwindow.OnPromptSettingListener() {
            @Override
            public void onCancelClick() {
                // Cancelling the popup works like closing the drawer: any scrolling stops and the
                // text goes back to the top.
                if (autoScrollView.isScrolled()) {
                    autoScrollView.setScrolled(false);
                    autoScrollView.reSetPosition();
                }
            }

            // Each callback below goes to the same setter as the matching drawer control, so both
            // surfaces write the same mmkv keys.
            @Override
            public void onTvSizeSeek(int progress) {
                setTvSize(progress);
            }

            @Override
            public void onSpeedSeek(int progress) {
                setScrollSpeed(progress);
            }

            @Override
            public void onLineSpaceSeek(int progress) {
                setTvLineSpace(progress);
            }

            @Override
            public void onShootSeek(int progress) {
                setStartShoot(progress);
            }

            @Override
            public void onTvColorCheck(int clrSelect) {
                setTvColor(clrSelect);
            }

            @Override
            public void onBgColorCheck(int clrSelect) {
                setBgColor(clrSelect);
            }

            @Override
            public void onHighLightClick(boolean isChecked) {
                setLighHightStatus(isChecked);
            }

            @Override
            public void onHighLightSeek(int progress) {
                setvHighLightHeight(progress);
            }

            @Override
            public void onHighLightAlpha(int progress) {
                setvHighLightAlpha(progress);
            }

            @Override
            public void onImageClick(boolean isCheck) {
                setMsgImageOpenStatus(isCheck);
            }

            @Override
            public void onAIClick(boolean isCheck) {
            }
        });
    }

    public void setMsgImageOpenStatus(boolean isCheck) {
        imageIsOpen = isCheck;
        checkImage.setChecked(isCheck);
        mmkv.encode("tcqImageOpen", isCheck);

        if (isCheck) {
            // A scaleX of -1 mirrors the text block left to right around its center, and 1
            // restores normal reading.
            llMsg.setScaleX(-1);
        } else {
            llMsg.setScaleX(1);
        }

    }

    public void setTvColor(int position) {
        // Keeps the resource id in tvMsgColor so that addText2Color gets the new color while
        // speechedColor stays as it is.
        tvMsgColor = clrList.get(position);
        tv_msg.setTextColor(getResources().getColor(clrList.get(position)));
        tv_msg.addText2Color(0, lastIndex, lastIndex, tv_msg.getText().toString().length(), getResources().getColor(speechedColor), getResources().getColor(tvMsgColor));
        tvColorCheck.setBackgroundColor(getResources().getColor(clrList.get(position)));
        mmkv.encode("tcqTvClr", clrList.get(position));
    }

    private void sel() {
        // Clears both buttons first, then highlights only the one that matches rowOrColumn; the
        // text stays white in every case.
        tv_heng.setBackground(null);
        tv_heng.setTextColor(getResources().getColor(R.color.white));
        tv_shu.setBackground(null);
        tv_shu.setTextColor(getResources().getColor(R.color.white));
        if (rowOrColumn == 1) {
            tv_shu.setBackgroundResource(R.drawable.shape_row_column_sel);
            tv_shu.setTextColor(getResources().getColor(R.color.white));
        } else if (rowOrColumn == 2) {
            tv_heng.setBackgroundResource(R.drawable.shape_row_column_sel);
            tv_heng.setTextColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the scroll view when the screen is destroyed, so it does not keep scrolling a
        // screen that is closing.
        if (autoScrollView.isScrolled()) {
            autoScrollView.setScrolled(false);
        }
        // A countdown still running would end on the views of a screen that is gone.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Launcher that also carries a folder id and a word id. The first launcher puts the content
     * text, folder id and word id in the intent, and initView reads them back.
     */
    public static void goToTeleprompterActivity(Context context, String msg, String dirId, int wordId) {
        Intent intent = new Intent(context, TeleprompterActivity.class);
        intent.putExtra(EXTRA_CONTENT, msg);
        intent.putExtra(EXTRA_DIRID, dirId);
        intent.putExtra(EXTRA_WORDSID, wordId);
        context.startActivity(intent);
    }

    /**
     * Sends only the text; dirId is then null and wordsId is 0 when the screen reads its extras.
     */
    public static void goToTeleprompterActivity(Context context, String msg) {
        Intent intent = new Intent(context, TeleprompterActivity.class);
        intent.putExtra(EXTRA_CONTENT, msg);
        context.startActivity(intent);
    }
}
