/*
 * Wires PromptSetingPopwindow to its inflated layout. The constructor looks up each required view
 * by id and stores it in the popup's fields. It then gives the close view, the rl_pop view and
 * tv_submit debounced click listeners, and each one forwards to target.onClick. unbind() nulls
 * every bound field and detaches the listeners kept in the two saved view fields. Once target has
 * been cleared, the binding counts as spent.
 */
package com.dorlano.autumntale.view.popwindow;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlano.autumntale.R;

/**
 * Binds the popup's view fields and its click handlers from the inflated root. unbind() undoes
 * this and may run only once.
 */
public class PromptSetingPopwindow_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(). A null here is the only sign that the bindings
   * were already cleared.
   */
  private PromptSetingPopwindow target;

  /**
   * Keeps the image_close view so unbind() can still remove its click listener after the popup's
   * own fields are nulled.
   */
  private View view7f0a0181;

  /**
   * Keeps the rl_pop view for the same reason: unbind() detaches its listener through this field.
   */
  private View view7f0a028c;

  /**
   * Each lookup is a required one. If an id is absent from source, or its view has another type,
   * the Butterknife helper throws, and the quoted text names the field or method that needed it.
   * Binding then stops at that line.
   */
  public PromptSetingPopwindow_ViewBinding(PromptSetingPopwindow target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvColorCheck = Utils.findRequiredViewAsType(source, R.id.tv_color_check, "field 'tvColorCheck'", TextView.class);
    target.tvBgColorCheck = Utils.findRequiredViewAsType(source, R.id.tv_bgcolor_check, "field 'tvBgColorCheck'", TextView.class);
    target.recycleColor = Utils.findRequiredViewAsType(source, R.id.recycle_color, "field 'recycleColor'", RecyclerView.class);
    target.recycleBg = Utils.findRequiredViewAsType(source, R.id.recycle_bg, "field 'recycleBg'", RecyclerView.class);
    target.seekTvSize = Utils.findRequiredViewAsType(source, R.id.seek_tv_size, "field 'seekTvSize'", SeekBar.class);
    target.seekSpeed = Utils.findRequiredViewAsType(source, R.id.seek_speed, "field 'seekSpeed'", SeekBar.class);
    target.seekLineSpace = Utils.findRequiredViewAsType(source, R.id.seek_line_space, "field 'seekLineSpace'", SeekBar.class);
    target.seekShoot = Utils.findRequiredViewAsType(source, R.id.seek_shoot, "field 'seekShoot'", SeekBar.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    target.tvLineSpace = Utils.findRequiredViewAsType(source, R.id.tv_line_space, "field 'tvLineSpace'", TextView.class);
    target.tvShoot = Utils.findRequiredViewAsType(source, R.id.tv_shoot, "field 'tvShoot'", TextView.class);
    target.llLighHight = Utils.findRequiredViewAsType(source, R.id.ll_ligh_hight, "field 'llLighHight'", LinearLayout.class);
    target.seekLighHight = Utils.findRequiredViewAsType(source, R.id.seek_ligh_hight, "field 'seekLighHight'", SeekBar.class);
    target.tvLighHight = Utils.findRequiredViewAsType(source, R.id.tv_ligh_hight, "field 'tvLighHight'", TextView.class);
    target.seekLighHightAlpha = Utils.findRequiredViewAsType(source, R.id.seek_alpha, "field 'seekLighHightAlpha'", SeekBar.class);
    target.tvLighHightAlpha = Utils.findRequiredViewAsType(source, R.id.tv_alpha, "field 'tvLighHightAlpha'", TextView.class);
    target.checkAi = Utils.findRequiredViewAsType(source, R.id.check_ai, "field 'checkAi'", CheckBox.class);
    target.checkImage = Utils.findRequiredViewAsType(source, R.id.check_image, "field 'checkImage'", CheckBox.class);
    target.checkLighHiaght = Utils.findRequiredViewAsType(source, R.id.check_ligh_hight, "field 'checkLighHiaght'", CheckBox.class);
    target.llBgcolorCheck = Utils.findRequiredViewAsType(source, R.id.ll_bgcolor_check, "field 'llBgcolorCheck'", LinearLayout.class);
    // Bound with plain findRequiredView, not the AsType variant, so no class is checked and the
    // field receives the view as found.
    target.llBgcolorLine = Utils.findRequiredView(source, R.id.bg_color_line, "field 'llBgcolorLine'");
    view = Utils.findRequiredView(source, R.id.image_close, "method 'onClick'");
    view7f0a0181 = view;
    // DebouncingOnClickListener drops further clicks, on any view using it, until the main thread
    // has handled the first. A fast double tap on close therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pop, "method 'onClick'");
    view7f0a028c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_submit ("完成") calls the same target.onClick, which dismisses the popup.
    Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PromptSetingPopwindow target = this.target;
    // A second unbind() lands here, because the first one left this.target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's own reference is cleared before the fields. The local copy above keeps the
    // popup reachable for the nulling that follows.
    this.target = null;

    target.tvTitle = null;
    target.tvColorCheck = null;
    target.tvBgColorCheck = null;
    target.recycleColor = null;
    target.recycleBg = null;
    target.seekTvSize = null;
    target.seekSpeed = null;
    target.seekLineSpace = null;
    target.seekShoot = null;
    target.tvSize = null;
    target.tvSpeed = null;
    target.tvLineSpace = null;
    target.tvShoot = null;
    target.llLighHight = null;
    target.seekLighHight = null;
    target.tvLighHight = null;
    target.seekLighHightAlpha = null;
    target.tvLighHightAlpha = null;
    target.checkAi = null;
    target.checkImage = null;
    target.checkLighHiaght = null;
    target.llBgcolorCheck = null;
    target.llBgcolorLine = null;

    // Removing the listener releases the anonymous class, which holds the popup through the
    // captured target.
    view7f0a0181.setOnClickListener(null);
    view7f0a0181 = null;
    view7f0a028c.setOnClickListener(null);
    view7f0a028c = null;
  }
}
