/*
 * Gives typed access to the popwindow_prompt_setting_layout layout: a RelativeLayout root holding
 * CheckBoxes, SeekBars, TextViews, two RecyclerViews, three LinearLayouts, an ImageView and a
 * plain View. Both inflate overloads create the view tree and delegate to bind. bind looks up
 * twenty-five descendants one by one and passes them, together with the root, to the private
 * constructor. The root is exposed twice, through getRoot and through the public rlPop field,
 * which hold the same object. Any absent descendant stops bind with a NullPointerException naming
 * that descendant's ID.
 */
package com.dorlano.autumntale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlano.autumntale.R;

/**
 * Viewbind for layout file: R.layout.popwindow_prompt_setting_layout
 */
public final class PopwindowPromptSettingLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a plain View, so the element with ID bg_color_line may be of any view type.
   */
  @NonNull
  public final View bgColorLine;

  /**
   * The three CheckBoxes are only located here; their checked state comes from the layout or from
   * callers.
   */
  @NonNull
  public final CheckBox checkAi;

  @NonNull
  public final CheckBox checkImage;

  @NonNull
  public final CheckBox checkLighHight;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final LinearLayout llBgcolorCheck;

  @NonNull
  public final LinearLayout llLighHight;

  @NonNull
  public final LinearLayout llModel;

  /**
   * recycleBg and recycleColor are separate RecyclerViews, each found by its own ID; no adapter or
   * layout manager is set on either in this class.
   */
  @NonNull
  public final RecyclerView recycleBg;

  @NonNull
  public final RecyclerView recycleColor;

  /**
   * Refers to the root itself, not to a descendant; a descendant search could never return the
   * root, so bind assigns it from the cast root.
   */
  @NonNull
  public final RelativeLayout rlPop;

  /**
   * The six SeekBars are only located here; their ranges and progress come from the layout or from
   * callers, not from this class.
   */
  @NonNull
  public final SeekBar seekAlpha;

  @NonNull
  public final SeekBar seekLighHight;

  @NonNull
  public final SeekBar seekLineSpace;

  @NonNull
  public final SeekBar seekShoot;

  @NonNull
  public final SeekBar seekSpeed;

  @NonNull
  public final SeekBar seekTvSize;

  @NonNull
  public final TextView tvAlpha;

  @NonNull
  public final TextView tvBgcolorCheck;

  @NonNull
  public final TextView tvColorCheck;

  @NonNull
  public final TextView tvLighHight;

  @NonNull
  public final TextView tvLineSpace;

  @NonNull
  public final TextView tvShoot;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters follow the field order exactly; because many share a type, swapping two arguments
   * of the same type would still compile but would wire the wrong view.
   */
  private PopwindowPromptSettingLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull View bgColorLine, @NonNull CheckBox checkAi, @NonNull CheckBox checkImage,
      @NonNull CheckBox checkLighHight, @NonNull ImageView imageClose,
      @NonNull LinearLayout llBgcolorCheck, @NonNull LinearLayout llLighHight,
      @NonNull LinearLayout llModel, @NonNull RecyclerView recycleBg,
      @NonNull RecyclerView recycleColor, @NonNull RelativeLayout rlPop,
      @NonNull SeekBar seekAlpha, @NonNull SeekBar seekLighHight, @NonNull SeekBar seekLineSpace,
      @NonNull SeekBar seekShoot, @NonNull SeekBar seekSpeed, @NonNull SeekBar seekTvSize,
      @NonNull TextView tvAlpha, @NonNull TextView tvBgcolorCheck, @NonNull TextView tvColorCheck,
      @NonNull TextView tvLighHight, @NonNull TextView tvLineSpace, @NonNull TextView tvShoot,
      @NonNull TextView tvSize, @NonNull TextView tvSpeed, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bgColorLine = bgColorLine;
    this.checkAi = checkAi;
    this.checkImage = checkImage;
    this.checkLighHight = checkLighHight;
    this.imageClose = imageClose;
    this.llBgcolorCheck = llBgcolorCheck;
    this.llLighHight = llLighHight;
    this.llModel = llModel;
    this.recycleBg = recycleBg;
    this.recycleColor = recycleColor;
    this.rlPop = rlPop;
    this.seekAlpha = seekAlpha;
    this.seekLighHight = seekLighHight;
    this.seekLineSpace = seekLineSpace;
    this.seekShoot = seekShoot;
    this.seekSpeed = seekSpeed;
    this.seekTvSize = seekTvSize;
    this.tvAlpha = tvAlpha;
    this.tvBgcolorCheck = tvBgcolorCheck;
    this.tvColorCheck = tvColorCheck;
    this.tvLighHight = tvLighHight;
    this.tvLineSpace = tvLineSpace;
    this.tvShoot = tvShoot;
    this.tvSize = tvSize;
    this.tvSpeed = tvSpeed;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same RelativeLayout that rlPop exposes.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwindowPromptSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout parameters declared on the root in XML are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwindowPromptSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows parent for layout parameters; attaching is done separately and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.popwindow_prompt_setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwindowPromptSettingLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in alphabetical order of ID, and each one writes its ID into id before
    // searching. So if both seek_alpha and tv_title are absent, the exception names seek_alpha.
    missingId: {
      id = R.id.bg_color_line;
      View bgColorLine = ViewBindings.findChildViewById(rootView, id);
      if (bgColorLine == null) {
        break missingId;
      }

      id = R.id.check_ai;
      CheckBox checkAi = ViewBindings.findChildViewById(rootView, id);
      if (checkAi == null) {
        break missingId;
      }

      id = R.id.check_image;
      CheckBox checkImage = ViewBindings.findChildViewById(rootView, id);
      if (checkImage == null) {
        break missingId;
      }

      id = R.id.check_ligh_hight;
      CheckBox checkLighHight = ViewBindings.findChildViewById(rootView, id);
      if (checkLighHight == null) {
        break missingId;
      }

      id = R.id.image_close;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.ll_bgcolor_check;
      LinearLayout llBgcolorCheck = ViewBindings.findChildViewById(rootView, id);
      if (llBgcolorCheck == null) {
        break missingId;
      }

      id = R.id.ll_ligh_hight;
      LinearLayout llLighHight = ViewBindings.findChildViewById(rootView, id);
      if (llLighHight == null) {
        break missingId;
      }

      id = R.id.ll_model;
      LinearLayout llModel = ViewBindings.findChildViewById(rootView, id);
      if (llModel == null) {
        break missingId;
      }

      id = R.id.recycle_bg;
      RecyclerView recycleBg = ViewBindings.findChildViewById(rootView, id);
      if (recycleBg == null) {
        break missingId;
      }

      id = R.id.recycle_color;
      RecyclerView recycleColor = ViewBindings.findChildViewById(rootView, id);
      if (recycleColor == null) {
        break missingId;
      }

      // This step leaves id unchanged and needs no null check; a root that is not a RelativeLayout
      // throws ClassCastException here, after the first ten lookups have succeeded.
      RelativeLayout rlPop = (RelativeLayout) rootView;

      id = R.id.seek_alpha;
      SeekBar seekAlpha = ViewBindings.findChildViewById(rootView, id);
      if (seekAlpha == null) {
        break missingId;
      }

      id = R.id.seek_ligh_hight;
      SeekBar seekLighHight = ViewBindings.findChildViewById(rootView, id);
      if (seekLighHight == null) {
        break missingId;
      }

      id = R.id.seek_line_space;
      SeekBar seekLineSpace = ViewBindings.findChildViewById(rootView, id);
      if (seekLineSpace == null) {
        break missingId;
      }

      id = R.id.seek_shoot;
      SeekBar seekShoot = ViewBindings.findChildViewById(rootView, id);
      if (seekShoot == null) {
        break missingId;
      }

      id = R.id.seek_speed;
      SeekBar seekSpeed = ViewBindings.findChildViewById(rootView, id);
      if (seekSpeed == null) {
        break missingId;
      }

      id = R.id.seek_tv_size;
      SeekBar seekTvSize = ViewBindings.findChildViewById(rootView, id);
      if (seekTvSize == null) {
        break missingId;
      }

      // The nine TextViews are looked up last, so a missing TextView is reported only when every
      // CheckBox, SeekBar and other earlier view exists.
      id = R.id.tv_alpha;
      TextView tvAlpha = ViewBindings.findChildViewById(rootView, id);
      if (tvAlpha == null) {
        break missingId;
      }

      id = R.id.tv_bgcolor_check;
      TextView tvBgcolorCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvBgcolorCheck == null) {
        break missingId;
      }

      id = R.id.tv_color_check;
      TextView tvColorCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvColorCheck == null) {
        break missingId;
      }

      id = R.id.tv_ligh_hight;
      TextView tvLighHight = ViewBindings.findChildViewById(rootView, id);
      if (tvLighHight == null) {
        break missingId;
      }

      id = R.id.tv_line_space;
      TextView tvLineSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvLineSpace == null) {
        break missingId;
      }

      id = R.id.tv_shoot;
      TextView tvShoot = ViewBindings.findChildViewById(rootView, id);
      if (tvShoot == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView and rlPop receive the same object, cast twice.
      return new PopwindowPromptSettingLayoutBinding((RelativeLayout) rootView, bgColorLine,
          checkAi, checkImage, checkLighHight, imageClose, llBgcolorCheck, llLighHight, llModel,
          recycleBg, recycleColor, rlPop, seekAlpha, seekLighHight, seekLineSpace, seekShoot,
          seekSpeed, seekTvSize, tvAlpha, tvBgcolorCheck, tvColorCheck, tvLighHight, tvLineSpace,
          tvShoot, tvSize, tvSpeed, tvTitle);
    }
    // Reached only through a break; getResourceName yields a package-qualified name, such as one
    // ending in id/seek_alpha, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
