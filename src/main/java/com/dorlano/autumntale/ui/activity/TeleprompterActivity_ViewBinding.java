/*
 * Binds TeleprompterActivity's layout: it fills the activity's fields for the drawer, the setting
 * and scroll containers, the seek bars with their value labels, the color lists, the check boxes,
 * the highlight bands and the scrolling text. Seven views also get debouncing listeners that
 * forward to viewClick. The constructor throws at bind time if any id is missing or has the wrong
 * type. unbind nulls every field, detaches the seven listeners and throws if called a second time.
 */
package com.dorlano.autumntale.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlano.autumntale.R;
import com.dorlano.autumntale.view.scrollview.AutoScrollView;
import com.dorlano.autumntale.view.textview.AlignTextView;

/**
 * Fills TeleprompterActivity's view fields and routes clicks on image_start, tv_heng, tv_shu,
 * rl_stop, image_open, image_close_draw and image_back to viewClick. Each clickable view is kept so
 * unbind can detach its listener.
 */
public class TeleprompterActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a null target is what makes a repeated unbind throw.
   */
  private TeleprompterActivity target;

  /**
   * Holds each view that has a listener, including the three with no activity field, so unbind can
   * detach all seven.
   */
  private View imageStartView;
  private View tvHengView;
  private View tvShuView;
  private View rlStopView;
  private View imageOpenView;
  private View imageCloseDrawView;
  private View imageBackView;

  public TeleprompterActivity_ViewBinding(TeleprompterActivity target) {
    // Uses the decor view as the root, so every id below must be in the content layout.
    this(target, target.getWindow().getDecorView());
  }

  public TeleprompterActivity_ViewBinding(final TeleprompterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts the view, and throws IllegalStateException if
    // the id is absent or the view is not a DrawerLayout.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.rlSetting = Utils.findRequiredViewAsType(source, R.id.rl_setting, "field 'rlSetting'", RelativeLayout.class);
    target.rlScroll = Utils.findRequiredViewAsType(source, R.id.rl_scroll, "field 'rlScroll'", RelativeLayout.class);
    // The seek bars only get looked up here; this binding attaches no change listener to them.
    target.seek_tv_size = Utils.findRequiredViewAsType(source, R.id.seek_tv_size, "field 'seek_tv_size'", SeekBar.class);
    target.seek_speed = Utils.findRequiredViewAsType(source, R.id.seek_speed, "field 'seek_speed'", SeekBar.class);
    target.tv_size = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tv_size'", TextView.class);
    target.tv_speed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tv_speed'", TextView.class);
    // The cast checks against AlignTextView, so the layout must declare tv_msg as that type or a
    // subclass of it.
    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", AlignTextView.class);
    target.autoScrollView = Utils.findRequiredViewAsType(source, R.id.autoScrollView, "field 'autoScrollView'", AutoScrollView.class);
    // image_start is both a field and a click target, so it is found once, cast, stored, and then
    // given its listener.
    view = Utils.findRequiredView(source, R.id.image_start, "field 'image_start' and method 'viewClick'");
    target.image_start = Utils.castView(view, R.id.image_start, "field 'image_start'", ImageView.class);
    imageStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same viewClick, which has to tell the views apart by the
        // clicked view's id.
        target.viewClick(p0);
      }
    });
    target.seekLineSpace = Utils.findRequiredViewAsType(source, R.id.seek_line_space, "field 'seekLineSpace'", SeekBar.class);
    target.tvLineSpace = Utils.findRequiredViewAsType(source, R.id.tv_line_space, "field 'tvLineSpace'", TextView.class);
    target.tv_shoot = Utils.findRequiredViewAsType(source, R.id.tv_shoot, "field 'tv_shoot'", TextView.class);
    target.seek_shoot = Utils.findRequiredViewAsType(source, R.id.seek_shoot, "field 'seek_shoot'", SeekBar.class);
    target.recycle_bg = Utils.findRequiredViewAsType(source, R.id.recycle_bg, "field 'recycle_bg'", RecyclerView.class);
    target.recycle_color = Utils.findRequiredViewAsType(source, R.id.recycle_color, "field 'recycle_color'", RecyclerView.class);
    target.seekLighHight = Utils.findRequiredViewAsType(source, R.id.seek_ligh_hight, "field 'seekLighHight'", SeekBar.class);
    target.tvLighHight = Utils.findRequiredViewAsType(source, R.id.tv_ligh_hight, "field 'tvLighHight'", TextView.class);
    target.checkLighHiaght = Utils.findRequiredViewAsType(source, R.id.check_ligh_hight, "field 'checkLighHiaght'", CheckBox.class);
    target.checkAi = Utils.findRequiredViewAsType(source, R.id.check_ai, "field 'checkAi'", CheckBox.class);
    target.checkImage = Utils.findRequiredViewAsType(source, R.id.check_image, "field 'checkImage'", CheckBox.class);
    target.llMsg = Utils.findRequiredViewAsType(source, R.id.ll_msg, "field 'llMsg'", LinearLayout.class);
    // The highlight bands are stored as plain View, so only their presence is checked, not their
    // type.
    target.vHighLightTop = Utils.findRequiredView(source, R.id.view_high_light_top, "field 'vHighLightTop'");
    target.vHighLightBottom = Utils.findRequiredView(source, R.id.view_high_light_bottom, "field 'vHighLightBottom'");
    // tv_heng and tv_shu are bound the same way as image_start: field, kept view and listener.
    view = Utils.findRequiredView(source, R.id.tv_heng, "field 'tv_heng' and method 'viewClick'");
    target.tv_heng = Utils.castView(view, R.id.tv_heng, "field 'tv_heng'", TextView.class);
    tvHengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shu, "field 'tv_shu' and method 'viewClick'");
    target.tv_shu = Utils.castView(view, R.id.tv_shu, "field 'tv_shu'", TextView.class);
    tvShuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // rl_stop is a RelativeLayout, so the whole container, not a child view, receives the click.
    view = Utils.findRequiredView(source, R.id.rl_stop, "field 'rl_stop' and method 'viewClick'");
    target.rl_stop = Utils.castView(view, R.id.rl_stop, "field 'rl_stop'", RelativeLayout.class);
    rlStopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.rl_shoot = Utils.findRequiredViewAsType(source, R.id.rl_shoot, "field 'rl_shoot'", RelativeLayout.class);
    target.tv_shoot_size = Utils.findRequiredViewAsType(source, R.id.tv_shoot_size, "field 'tv_shoot_size'", TextView.class);
    target.tvBgColorCheck = Utils.findRequiredViewAsType(source, R.id.tv_bgcolor_check, "field 'tvBgColorCheck'", TextView.class);
    target.tvColorCheck = Utils.findRequiredViewAsType(source, R.id.tv_color_check, "field 'tvColorCheck'", TextView.class);
    // The ids seek_alpha and tv_alpha fill seekLighHightAlpha and tvLighHightAlpha, so the layout
    // ids, not the field names, must match.
    target.seekLighHightAlpha = Utils.findRequiredViewAsType(source, R.id.seek_alpha, "field 'seekLighHightAlpha'", SeekBar.class);
    target.tvLighHightAlpha = Utils.findRequiredViewAsType(source, R.id.tv_alpha, "field 'tvLighHightAlpha'", TextView.class);
    // image_open, image_close_draw and image_back have no field in the activity; only their
    // listener is bound.
    view = Utils.findRequiredView(source, R.id.image_open, "method 'viewClick'");
    imageOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_close_draw, "method 'viewClick'");
    imageCloseDrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_back, "method 'viewClick'");
    imageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target before nulling it, so the second line's check turns a repeated unbind into
    // an IllegalStateException.
    TeleprompterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, activity code that touches these views after unbind, such as a pending
    // scroll or seek callback, reads null.
    target.drawerLayout = null;
    target.rlSetting = null;
    target.rlScroll = null;
    target.seek_tv_size = null;
    target.seek_speed = null;
    target.tv_size = null;
    target.tv_speed = null;
    target.tv_msg = null;
    target.autoScrollView = null;
    target.image_start = null;
    target.seekLineSpace = null;
    target.tvLineSpace = null;
    target.tv_shoot = null;
    target.seek_shoot = null;
    target.recycle_bg = null;
    target.recycle_color = null;
    target.seekLighHight = null;
    target.tvLighHight = null;
    target.checkLighHiaght = null;
    target.checkAi = null;
    target.checkImage = null;
    target.llMsg = null;
    target.vHighLightTop = null;
    target.vHighLightBottom = null;
    target.tv_heng = null;
    target.tv_shu = null;
    target.rl_stop = null;
    target.rl_shoot = null;
    target.tv_shoot_size = null;
    target.tvBgColorCheck = null;
    target.tvColorCheck = null;
    target.seekLighHightAlpha = null;
    target.tvLighHightAlpha = null;

    // These view fields are all non-null here because the constructor set each one or threw.
    imageStartView.setOnClickListener(null);
    imageStartView = null;
    tvHengView.setOnClickListener(null);
    tvHengView = null;
    tvShuView.setOnClickListener(null);
    tvShuView = null;
    rlStopView.setOnClickListener(null);
    rlStopView = null;
    imageOpenView.setOnClickListener(null);
    imageOpenView = null;
    imageCloseDrawView.setOnClickListener(null);
    imageCloseDrawView = null;
    imageBackView.setOnClickListener(null);
    imageBackView = null;
  }
}
