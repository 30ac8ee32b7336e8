/*
 * Shows a full-screen popup of sliders, color lists and checkboxes for text display settings, in
 * one of two modes chosen by the constructor flag. The flag picks which MMKV key family is read
 * and written. initview and initListen use "tcq"-prefixed keys and show every control.
 * initLuZhiView and initLuZhiListen use "ps"-prefixed keys and hide the highlight, image and
 * background-color controls. In each mode, stored values are first restored into the widgets and
 * only then are listeners attached, so restoring fires no change handlers; every later change is
 * written to MMKV at once and forwarded to the optional OnPromptSettingListener.
 */
package com.dorlano.autumntale.view.popwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.mmkv.MMKV;
import com.dorlano.autumntale.R;
import com.dorlano.autumntale.ui.recycle.adapter.ChooseColorAdapter;

import java.util.ArrayList;
import java.util.List;

public class PromptSetingPopwindow extends PopupWindow implements View.OnClickListener {

    @BindView(R.id.seek_tv_size)
    SeekBar seekTvSize;
    @BindView(R.id.tv_size)
    TextView tvSize;
    @BindView(R.id.seek_speed)
    SeekBar seekSpeed;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.seek_line_space)
    SeekBar seekLineSpace;
    @BindView(R.id.tv_line_space)
    TextView tvLineSpace;
    @BindView(R.id.seek_shoot)
    SeekBar seekShoot;
    @BindView(R.id.tv_shoot)
    TextView tvShoot;
    @BindView(R.id.recycle_color)
    RecyclerView recycleColor;
    @BindView(R.id.recycle_bg)
    RecyclerView recycleBg;
    @BindView(R.id.seek_ligh_hight)
    SeekBar seekLighHight;
    /**
     * Bound to the alpha bar. Its progress is the inverse of the stored highlight alpha (alpha =
     * 255 - progress), not the alpha itself.
     */
    @BindView(R.id.seek_alpha)
    SeekBar seekLighHightAlpha;
    @BindView(R.id.ll_ligh_hight)
    LinearLayout llLighHight;
    @BindView(R.id.ll_bgcolor_check)
    LinearLayout llBgcolorCheck;
    @BindView(R.id.bg_color_line)
    View llBgcolorLine;
    @BindView(R.id.check_ligh_hight)
    CheckBox checkLighHiaght;
    @BindView(R.id.tv_ligh_hight)
    TextView tvLighHight;
    @BindView(R.id.tv_color_check)
    TextView tvColorCheck;
    @BindView(R.id.tv_bgcolor_check)
    TextView tvBgColorCheck;
    @BindView(R.id.tv_alpha)
    TextView tvLighHightAlpha;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.check_ai)
    CheckBox checkAi;
    @BindView(R.id.check_image)
    CheckBox checkImage;

    /**
     * Holds color resource IDs, not color values, since every use passes an entry through
     * getResources().getColor. The constructor replaces this empty initial list with the caller's
     * list, and both adapters share that same list.
     */
    List<Integer> clrList = new ArrayList<>();
    private Context context;
    /**
     * May stay null; every handler checks it at event time, so it can be set after construction
     * without missing later changes.
     */
    private OnPromptSettingListener onPromptSettingListener;
    private MMKV mmkv;
    /**
     * Chosen once in the constructor. It decides which init pair runs, and inside the shoot
     * handler of initListen it picks between "psShoot" and "tcqShoot".
     */
    private boolean isLuzhiSet;

    public void setOnPromptSettingListener(OnPromptSettingListener onPromptSettingListener) {
        this.onPromptSettingListener = onPromptSettingListener;
    }

    public PromptSetingPopwindow(Context context, List<Integer> clrList, MMKV mmkv, boolean isLuzhiSet) {
        super(context);
        this.context = context;
        this.clrList = clrList;
        this.mmkv = mmkv;
        this.isLuzhiSet = isLuzhiSet;
        View view = View.inflate(context, R.layout.popwindow_prompt_setting_layout, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // Dims whatever is behind the full-screen popup; initLuZhiView later swaps this for a
        // transparent background.
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        colorAdapter = new ChooseColorAdapter(context, clrList);
        recycleColor.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recycleColor.setAdapter(colorAdapter);
        // Uses the same clrList as the text-color adapter, so a clicked position indexes the same
        // resource ID in either list.
        bgAdapter = new ChooseColorAdapter(context, clrList);
        recycleBg.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recycleBg.setAdapter(bgAdapter);
        // Restoring before attaching listeners matters: setProgress and setChecked would otherwise
        // trigger the handlers, which would re-encode each value and call the listener during
        // construction.
        if (isLuzhiSet){
            initLuZhiView();
            initLuZhiListen();
        }else {
            initview();
            initListen();
        }
    }

    /**
     * Assigned in the constructor before the init methods run; the listen methods attach their
     * click handlers to these instances.
     */
    ChooseColorAdapter colorAdapter;
    ChooseColorAdapter bgAdapter;

    private void initview() {
        llLighHight.setVisibility(View.VISIBLE);
        checkImage.setVisibility(View.VISIBLE);
        // A stored 0 is treated as "nothing saved", so the bar keeps the progress set in the
        // layout and the label keeps its layout text.
        if (mmkv.decodeInt("tcqTvSize") != 0) {
            int dtvSize = mmkv.decodeInt("tcqTvSize");
            seekTvSize.setProgress(dtvSize);
            tvSize.setText(dtvSize + "");
        }
        if (mmkv.decodeInt("tcqSpeedInt") != 0) {
            seekSpeed.setProgress(mmkv.decodeInt("tcqSpeedInt"));

            tvSpeed.setText(mmkv.decodeInt("tcqSpeedInt") + "");
        }
        if (mmkv.decodeInt("tcqLineSpace") != 0) {
            seekLineSpace.setProgress(mmkv.decodeInt("tcqLineSpace"));

            tvLineSpace.setText(mmkv.decodeInt("tcqLineSpace") + "");
        }
        // initview runs only when the flag is false, so the result of this check depends on the
        // stored value alone.
        if (!isLuzhiSet && mmkv.decodeInt("tcqShoot") != 0) {
            seekShoot.setProgress(mmkv.decodeInt("tcqShoot"));
            tvShoot.setText(mmkv.decodeInt("tcqShoot") + "");
        }
        Log.e("fhxx", mmkv.decodeInt("tcqTvClr") + "---");
        // The stored value is the resource ID written by the color handler, so it is resolved
        // through getColor again rather than used as a color.
        if (mmkv.decodeInt("tcqTvClr") != 0) {
            tvColorCheck.setBackgroundColor(context.getResources().getColor(mmkv.decodeInt("tcqTvClr")));
        }
        if (mmkv.decodeInt("tcqBgClr") != 0) {
            tvBgColorCheck.setBackgroundColor(context.getResources().getColor(mmkv.decodeInt("tcqBgClr")));
        }
        if (mmkv.decodeInt("tcqlighhight") != 0) {
            seekLighHight.setProgress(mmkv.decodeInt("tcqlighhight"));
            tvLighHight.setText(mmkv.decodeInt("tcqlighhight") + "");
        }

        // The alpha seek bar runs opposite to the stored alpha value
        if (mmkv.decodeInt("tcqlighhightAlpha",-1) != -1) {
            // For example, a stored alpha of 200 puts the bar at progress 55, and the label shows
            // 10 - 200/25 = 2.
            seekLighHightAlpha.setProgress(255-mmkv.decodeInt("tcqlighhightAlpha"));
            // Besides setting the label, this re-encodes the value, so the default of 120 in the
            // else branch is also persisted on first open.
            setvHighLightAlpha(mmkv.decodeInt("tcqlighhightAlpha"));
        } else {
            // With no stored value, the stored alpha starts at 120, shown as progress 255 - 120.
            seekLighHightAlpha.setProgress(255-120);
            setvHighLightAlpha(120);
        }

        // The three toggles default to off when no value has been stored. They are set here,
        // before their change listeners exist, so no callback fires.
        checkLighHiaght.setChecked(mmkv.decodeBool("tcqlighhightOpen", false));
        checkAi.setChecked(mmkv.decodeBool("tcqAiOpen", false));
        checkImage.setChecked(mmkv.decodeBool("tcqImageOpen", false));
        tvTitle.setText(context.getResources().getString(R.string.tv_tici_setting));
    }

    /**
     * Mirrors initview using the "ps" keys, hides the controls this mode does not offer, and
     * clears the dimmed background.
     */
    private void initLuZhiView() {
        if (mmkv.decodeInt("psTvSize") != 0) {
            int dtvSize = mmkv.decodeInt("psTvSize");
            seekTvSize.setProgress(dtvSize);
            tvSize.setText(dtvSize + "");
        }
        if (mmkv.decodeInt("psSpeedInt") != 0) {
            seekSpeed.setProgress(mmkv.decodeInt("psSpeedInt"));

            tvSpeed.setText(mmkv.decodeInt("psSpeedInt") + "");
        }
        if (mmkv.decodeInt("psLineSpace") != 0) {
            seekLineSpace.setProgress(mmkv.decodeInt("psLineSpace"));

            tvLineSpace.setText(mmkv.decodeInt("psLineSpace") + "");
        }
        // initLuZhiView runs only when the flag is true, so the shoot bar is restored instead by
        // the unconditional lines after the visibility changes.
        if (!isLuzhiSet && mmkv.decodeInt("psShoot") != 0) {
            seekShoot.setProgress(mmkv.decodeInt("psShoot"));
            tvShoot.setText(mmkv.decodeInt("psShoot") + "");
        }
        Log.e("fhxx", mmkv.decodeInt("psTvClr") + "---");
        if (mmkv.decodeInt("psTvClr") != 0) {
            tvColorCheck.setBackgroundColor(context.getResources().getColor(mmkv.decodeInt("psTvClr")));
        }
        if (mmkv.decodeInt("psBgClr") != 0) {
            tvBgColorCheck.setBackgroundColor(context.getResources().getColor(mmkv.decodeInt("psBgClr")));
        }

        // The highlight row, image toggle and whole background-color section are hidden.
        // initLuZhiListen attaches no handlers for the highlight and image controls.
        llLighHight.setVisibility(View.GONE);
        checkImage.setVisibility(View.GONE);

        llBgcolorCheck.setVisibility(View.GONE);
        recycleBg.setVisibility(View.GONE);
        llBgcolorLine.setVisibility(View.GONE);

        tvTitle.setText(context.getResources().getString(R.string.tv_taici_setting));

        // Unlike the other bars, this one is set even when the stored value is 0, moving the bar
        // to 0.
        seekShoot.setProgress(mmkv.decodeInt("psShoot"));
        tvShoot.setText(mmkv.decodeInt("psShoot") + "");
        checkAi.setChecked(mmkv.decodeBool("psAiOpen", false));
        // Replaces the dim background set in the constructor, so the content behind the popup
        // stays fully visible in this mode.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Both the close and submit buttons dismiss the popup. Settings are already saved on each
     * change, so submit only closes; only the close button also reports onCancelClick.
     */
    @OnClick({R.id.image_close, R.id.tv_submit})
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.image_close && onPromptSettingListener != null) {
            onPromptSettingListener.onCancelClick();

        }
        dismiss();
    }

    /**
     * Attaches the "tcq"-mode handlers. Each one updates its label, writes the new value to MMKV
     * and then forwards it to the listener, so stored state is current even if no listener is set.
     */
    protected void initListen() {
        seekTvSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                tvSize.setText(i + "");
                mmkv.encode("tcqTvSize", i);
                if (onPromptSettingListener != null) {
                    onPromptSettingListener.onTvSizeSeek(i);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        seekSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                tvSpeed.setText(i + "");
                mmkv.encode("tcqSpeedInt", i);
                if (onPromptSettingListener != null) {
                    onPromptSettingListener.onSpeedSeek(i);
                }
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
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                tvLineSpace.setText(i + "");
                mmkv.encode("tcqLineSpace", i);
                if (onPromptSettingListener != null) {
                    onPromptSettingListener.onLineSpaceSeek(i);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        seekShoot.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // This handler is attached only by initListen, so in practice it writes
                // "tcqShoot".
                if (isLuzhiSet) {
                    mmkv.encode("psShoot", i);
                } else {
                    mmkv.encode("tcqShoot", i);

                }
                tvShoot.setText(i + "");
                if (onPromptSettingListener != null) {
                    onPromptSettingListener.onShootSeek(i);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Persists the resource ID at the clicked position but passes the listener only the
        // position; a receiver must index the same color list to get the color.
        colorAdapter.setOnFunctionClickListener(new ChooseColorAdapter.FunctionListenner() {
            @Override
            public void onSelectClcik(int position) {
                tvColorCheck.setBackgroundColor(context.getResources().getColor(clrList.get(position)));
                mmkv.encode("tcqTvClr", clrList.get(position));
                if (onPromptSettingListener != null)
                    onPromptSettingListener.onTvColorCheck(position);
            }
        });
        bgAdapter.setOnFunctionClickListener(new ChooseColorAdapter.FunctionListenner() {
            @Override
            public void onSelectClcik(int position) {
                tvBgColorCheck.setBackgroundColor(context.getResources().getColor(clrList.get(position)));
                mmkv.encode("tcqBgClr", clrList.get(position));
                if (onPromptSettingListener != null)
                    onPromptSettingListener.onBgColorCheck(position);
            }
        });
        seekLighHight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                tvLighHight.setText(i + "");
                mmkv.encode("tcqlighhight", i);
                if (onPromptSettingListener != null) {
                    onPromptSettingListener.onHighLightSeek(i);
                }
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
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // The bar is inverted before use: progress 0 gives alpha 255, and progress 135
                // gives alpha 120. That inverted alpha, not the raw progress, is saved and sent to
                // onHighLightAlpha.
                i=255-i;
                setvHighLightAlpha(i);
                if (onPromptSettingListener != null) {
                    onPromptSettingListener.onHighLightAlpha(i);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // The checkbox state is saved under a key separate from the highlight height, so the
        // highlight can be turned off without losing the height value.
        checkLighHiaght.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                mmkv.encode("tcqlighhightOpen", b);
                if (onPromptSettingListener != null) {
                    onPromptSettingListener.onHighLightClick(b);
                }
            }
        });
        checkAi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                mmkv.encode("tcqAiOpen", b);
                if (onPromptSettingListener != null) {
                    onPromptSettingListener.onAIClick(b);
                }
            }
        });
        checkImage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                mmkv.encode("tcqImageOpen", b);
                if (onPromptSettingListener != null) {
                    onPromptSettingListener.onImageClick(b);
                }
            }
        });

    }

    /**
     * Attaches the "ps"-mode handlers. There are none for the highlight height, alpha or image
     * toggle, whose controls initLuZhiView hides.
     */
    protected void initLuZhiListen() {
        seekTvSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                tvSize.setText(i + "");
                mmkv.encode("psTvSize", i);
                if (onPromptSettingListener != null) {
                    onPromptSettingListener.onTvSizeSeek(i);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        seekSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                tvSpeed.setText(i + "");
                mmkv.encode("psSpeedInt", i);
                if (onPromptSettingListener != null) {
                    onPromptSettingListener.onSpeedSeek(i);
                }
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
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                tvLineSpace.setText(i + "");
                mmkv.encode("psLineSpace", i);
                if (onPromptSettingListener != null) {
                    onPromptSettingListener.onLineSpaceSeek(i);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        seekShoot.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Always writes "psShoot" here, unlike the shared key choice in initListen.
                mmkv.encode("psShoot", i);
                tvShoot.setText(i + "");
                if (onPromptSettingListener != null) {
                    onPromptSettingListener.onShootSeek(i);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        colorAdapter.setOnFunctionClickListener(new ChooseColorAdapter.FunctionListenner() {
            @Override
            public void onSelectClcik(int position) {
                tvColorCheck.setBackgroundColor(context.getResources().getColor(clrList.get(position)));
                mmkv.encode("psTvClr", clrList.get(position));
                if (onPromptSettingListener != null)
                    onPromptSettingListener.onTvColorCheck(position);
            }
        });
        // Saves under "psBgClr". Its section is hidden in this mode, so this runs only if the list
        // is made visible.
        bgAdapter.setOnFunctionClickListener(new ChooseColorAdapter.FunctionListenner() {
            @Override
            public void onSelectClcik(int position) {
                tvBgColorCheck.setBackgroundColor(context.getResources().getColor(clrList.get(position)));
                mmkv.encode("psBgClr", clrList.get(position));
                if (onPromptSettingListener != null)
                    onPromptSettingListener.onBgColorCheck(position);
            }
        });
        checkAi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                mmkv.encode("psAiOpen", b);
                if (onPromptSettingListener != null) {
                    onPromptSettingListener.onAIClick(b);
                }
                // Below API 29 the option is switched back off
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q){
                    // On older devices, checking the box sends true to the listener first. The
                    // reset then fires this handler again with false, which saves false and calls
                    // onAIClick(false); unchecking an already unchecked box fires nothing, so this
                    // does not loop.
                    checkAi.setChecked(false);
                }
            }
        });

    }

    /**
     * Callbacks for each control. Each fires after the new value is already saved to MMKV, so a
     * receiver can read either the argument or the stored key.
     */
    public interface OnPromptSettingListener {
        void onCancelClick();

        void onTvSizeSeek(int progress);

        void onHighLightSeek(int progress);

        /**
         * Receives the stored alpha, which is 255 minus the bar progress, not the raw progress
         * value.
         */
        void onHighLightAlpha(int progress);

        void onSpeedSeek(int progress);

        void onLineSpaceSeek(int progress);

        void onShootSeek(int progress);

        void onHighLightClick(boolean b);

        void onAIClick(boolean b);

        void onImageClick(boolean b);

        /**
         * Receives an index into the color list shared by both adapters, not a color or a resource
         * ID.
         */
        void onTvColorCheck(int position);

        void onBgColorCheck(int position);

    }

    /**
     * The label maps alpha onto a 0 to 10 scale with integer division, where a higher alpha shows
     * a lower number: alpha 120 shows 10 - 4 = 6, and alpha 255 shows 0. It always writes the
     * "tcq" alpha key; in this class only "tcq" mode calls it.
     */
    public void setvHighLightAlpha(int alpha) {
        tvLighHightAlpha.setText(10 - alpha / 25 + "");
        mmkv.encode("tcqlighhightAlpha", alpha);
    }
}
