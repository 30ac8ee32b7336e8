/*
 * Holds typed references to the views of the activity_teleprompter layout, whose root is a
 * DrawerLayout, so callers can use fields instead of repeated ID lookups. Instances come only from
 * bind, which is called either directly on an existing view tree or through either inflate
 * overload after it inflates the layout. bind finds every required child in a fixed order. It then
 * either builds the object with all references set or throws, naming the first absent ID. All
 * fields are final and assigned once, so the object keeps pointing at the views found at bind
 * time, and views swapped into the tree later are not seen.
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
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlano.autumntale.R;
import com.dorlano.autumntale.view.scrollview.AutoScrollView;
import com.dorlano.autumntale.view.textview.AlignTextView;

public final class ActivityTeleprompterBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. It is the same object that the public
   * drawerLayout field exposes, because bind casts rootView for both.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Declared as the project's AutoScrollView. If the view under R.id.autoScrollView is another
   * class, bind fails with ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final AutoScrollView autoScrollView;

  @NonNull
  public final CheckBox checkAi;

  @NonNull
  public final CheckBox checkImage;

  @NonNull
  public final CheckBox checkLighHight;

  /**
   * Same instance as the private root (see bind), so opening or closing the drawer through this
   * field acts on the root view itself.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ImageView imageCloseDraw;

  @NonNull
  public final ImageView imageOpen;

  @NonNull
  public final ImageView imageStart;

  @NonNull
  public final LinearLayout llMsg;

  @NonNull
  public final RecyclerView recycleBg;

  @NonNull
  public final RecyclerView recycleColor;

  @NonNull
  public final RelativeLayout rlScroll;

  @NonNull
  public final RelativeLayout rlSetting;

  @NonNull
  public final RelativeLayout rlShoot;

  @NonNull
  public final RelativeLayout rlStop;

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
  public final TextView tvHeng;

  @NonNull
  public final TextView tvLighHight;

  @NonNull
  public final TextView tvLineSpace;

  /**
   * Declared as AlignTextView rather than TextView, so bind needs the view under tv_msg to be that
   * class or a subclass of it.
   */
  @NonNull
  public final AlignTextView tvMsg;

  @NonNull
  public final TextView tvShoot;

  @NonNull
  public final TextView tvShootSize;

  @NonNull
  public final TextView tvShu;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvSpeed;

  /**
   * Declared as plain View, so any view class under this ID is accepted. The same holds for the
   * other three View fields below.
   */
  @NonNull
  public final View viewHighLightBottom;

  @NonNull
  public final View viewHighLightTop;

  @NonNull
  public final View viewRedLine;

  @NonNull
  public final View viewTop;

  /**
   * Private and called only from bind after every lookup has succeeded, which is what allows every
   * parameter to be NonNull. Many parameters share a type, so a swapped pair of SeekBars or
   * TextViews would compile but bind fields to the wrong views.
   */
  private ActivityTeleprompterBinding(@NonNull DrawerLayout rootView,
      @NonNull AutoScrollView autoScrollView, @NonNull CheckBox checkAi,
      @NonNull CheckBox checkImage, @NonNull CheckBox checkLighHight,
      @NonNull DrawerLayout drawerLayout, @NonNull ImageView imageBack,
      @NonNull ImageView imageCloseDraw, @NonNull ImageView imageOpen,
      @NonNull ImageView imageStart, @NonNull LinearLayout llMsg, @NonNull RecyclerView recycleBg,
      @NonNull RecyclerView recycleColor, @NonNull RelativeLayout rlScroll,
      @NonNull RelativeLayout rlSetting, @NonNull RelativeLayout rlShoot,
      @NonNull RelativeLayout rlStop, @NonNull SeekBar seekAlpha, @NonNull SeekBar seekLighHight,
      @NonNull SeekBar seekLineSpace, @NonNull SeekBar seekShoot, @NonNull SeekBar seekSpeed,
      @NonNull SeekBar seekTvSize, @NonNull TextView tvAlpha, @NonNull TextView tvBgcolorCheck,
      @NonNull TextView tvColorCheck, @NonNull TextView tvHeng, @NonNull TextView tvLighHight,
      @NonNull TextView tvLineSpace, @NonNull AlignTextView tvMsg, @NonNull TextView tvShoot,
      @NonNull TextView tvShootSize, @NonNull TextView tvShu, @NonNull TextView tvSize,
      @NonNull TextView tvSpeed, @NonNull View viewHighLightBottom, @NonNull View viewHighLightTop,
      @NonNull View viewRedLine, @NonNull View viewTop) {
    this.rootView = rootView;
    this.autoScrollView = autoScrollView;
    this.checkAi = checkAi;
    this.checkImage = checkImage;
    this.checkLighHight = checkLighHight;
    this.drawerLayout = drawerLayout;
    this.imageBack = imageBack;
    this.imageCloseDraw = imageCloseDraw;
    this.imageOpen = imageOpen;
    this.imageStart = imageStart;
    this.llMsg = llMsg;
    this.recycleBg = recycleBg;
    this.recycleColor = recycleColor;
    this.rlScroll = rlScroll;
    this.rlSetting = rlSetting;
    this.rlShoot = rlShoot;
    this.rlStop = rlStop;
    this.seekAlpha = seekAlpha;
    this.seekLighHight = seekLighHight;
    this.seekLineSpace = seekLineSpace;
    this.seekShoot = seekShoot;
    this.seekSpeed = seekSpeed;
    this.seekTvSize = seekTvSize;
    this.tvAlpha = tvAlpha;
    this.tvBgcolorCheck = tvBgcolorCheck;
    this.tvColorCheck = tvColorCheck;
    this.tvHeng = tvHeng;
    this.tvLighHight = tvLighHight;
    this.tvLineSpace = tvLineSpace;
    this.tvMsg = tvMsg;
    this.tvShoot = tvShoot;
    this.tvShootSize = tvShootSize;
    this.tvShu = tvShu;
    this.tvSize = tvSize;
    this.tvSpeed = tvSpeed;
    this.viewHighLightBottom = viewHighLightBottom;
    this.viewHighLightTop = viewHighLightTop;
    this.viewRedLine = viewRedLine;
    this.viewTop = viewTop;
  }

  /**
   * Narrows the ViewBinding return type to DrawerLayout, so callers need no cast to reach drawer
   * methods on the root.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to generate LayoutParams for the root, so the
   * root's layout_width and layout_height attributes are not applied until it is attached
   * somewhere.
   */
  @NonNull
  public static ActivityTeleprompterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always tells the inflater not to attach and adds the view itself afterwards. This way parent
   * is used only to build the root's LayoutParams, and bind receives the inflated root; the
   * inflater would return the parent instead if it attached. When attachToParent is true, parent
   * must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static ActivityTeleprompterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_teleprompter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException when any required ID is absent under rootView. Throws
   * ClassCastException when rootView is not a DrawerLayout or when a found view is not the
   * declared field type.
   */
  @NonNull
  public static ActivityTeleprompterBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block and skips the constructor call, so
    // leaving the block is the only way to reach the throw below, with id still holding the ID
    // that failed. Example: if check_image is absent, autoScrollView and check_ai are found, id is
    // set to R.id.check_image, the null check breaks, and the message names check_image. The IDs
    // after it are never searched.
    missingId: {
      id = R.id.autoScrollView;
      // findChildViewById searches rootView's children and their descendants for the ID and
      // returns null when nothing matches. The result is cast to the declared type of the local
      // variable.
      AutoScrollView autoScrollView = ViewBindings.findChildViewById(rootView, id);
      if (autoScrollView == null) {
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

      // The drawer is the root itself, so this step has no lookup and no null check. The cast
      // throws ClassCastException if the tree's root is a different class, but only after the four
      // lookups above have passed.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.image_back;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.image_close_draw;
      ImageView imageCloseDraw = ViewBindings.findChildViewById(rootView, id);
      if (imageCloseDraw == null) {
        break missingId;
      }

      id = R.id.image_open;
      ImageView imageOpen = ViewBindings.findChildViewById(rootView, id);
      if (imageOpen == null) {
        break missingId;
      }

      id = R.id.image_start;
      ImageView imageStart = ViewBindings.findChildViewById(rootView, id);
      if (imageStart == null) {
        break missingId;
      }

      id = R.id.ll_msg;
      LinearLayout llMsg = ViewBindings.findChildViewById(rootView, id);
      if (llMsg == null) {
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

      id = R.id.rl_scroll;
      RelativeLayout rlScroll = ViewBindings.findChildViewById(rootView, id);
      if (rlScroll == null) {
        break missingId;
      }

      id = R.id.rl_setting;
      RelativeLayout rlSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlSetting == null) {
        break missingId;
      }

      id = R.id.rl_shoot;
      RelativeLayout rlShoot = ViewBindings.findChildViewById(rootView, id);
      if (rlShoot == null) {
        break missingId;
      }

      id = R.id.rl_stop;
      RelativeLayout rlStop = ViewBindings.findChildViewById(rootView, id);
      if (rlStop == null) {
        break missingId;
      }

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

      id = R.id.tv_heng;
      TextView tvHeng = ViewBindings.findChildViewById(rootView, id);
      if (tvHeng == null) {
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

      id = R.id.tv_msg;
      AlignTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_shoot;
      TextView tvShoot = ViewBindings.findChildViewById(rootView, id);
      if (tvShoot == null) {
        break missingId;
      }

      id = R.id.tv_shoot_size;
      TextView tvShootSize = ViewBindings.findChildViewById(rootView, id);
      if (tvShootSize == null) {
        break missingId;
      }

      id = R.id.tv_shu;
      TextView tvShu = ViewBindings.findChildViewById(rootView, id);
      if (tvShu == null) {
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

      id = R.id.view_high_light_bottom;
      View viewHighLightBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewHighLightBottom == null) {
        break missingId;
      }

      id = R.id.view_high_light_top;
      View viewHighLightTop = ViewBindings.findChildViewById(rootView, id);
      if (viewHighLightTop == null) {
        break missingId;
      }

      id = R.id.view_red_line;
      View viewRedLine = ViewBindings.findChildViewById(rootView, id);
      if (viewRedLine == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // The root is cast a second time for the private rootView field, so rootView and
      // drawerLayout end up as the same object.
      return new ActivityTeleprompterBinding((DrawerLayout) rootView, autoScrollView, checkAi,
          checkImage, checkLighHight, drawerLayout, imageBack, imageCloseDraw, imageOpen,
          imageStart, llMsg, recycleBg, recycleColor, rlScroll, rlSetting, rlShoot, rlStop,
          seekAlpha, seekLighHight, seekLineSpace, seekShoot, seekSpeed, seekTvSize, tvAlpha,
          tvBgcolorCheck, tvColorCheck, tvHeng, tvLighHight, tvLineSpace, tvMsg, tvShoot,
          tvShootSize, tvShu, tvSize, tvSpeed, viewHighLightBottom, viewHighLightTop, viewRedLine,
          viewTop);
    }
    // Converts the numeric ID into its resource name, in the form package:id/name, so the error
    // points to the layout ID rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // No partly filled binding is ever returned: either every NonNull field is set, or this
    // exception is thrown.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
