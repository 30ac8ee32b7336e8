/*
 * Wraps the service_setting layout and exposes each of its required child views as a typed,
 * non-null field, so callers skip repeated findViewById lookups. Every path goes through bind. The
 * inflate overloads inflate the layout, optionally attach it, and then hand the root to bind. bind
 * looks up all nineteen child views by ID in a fixed order and builds the object only once every
 * one is found. The root must be a LinearLayout. If the layout lacks any ID, bind throws instead
 * of returning a partial binding, so every field stays set for the object's whole life.
 */
package com.dorlano.autumntale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlano.autumntale.R;

public final class ServiceSettingBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is kept private and exposed only through getRoot, which
   * narrows the ViewBinding return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final LinearLayout llQukuai;

  @NonNull
  public final LinearLayout llTaici;

  @NonNull
  public final LinearLayout llXuanfu;

  @NonNull
  public final RecyclerView recycleColor;

  @NonNull
  public final RecyclerView recycleTaici;

  @NonNull
  public final SeekBar seekBg;

  @NonNull
  public final SeekBar seekIsRead;

  @NonNull
  public final SeekBar seekSize;

  @NonNull
  public final SeekBar seekSpeed;

  @NonNull
  public final TextView tvBg;

  @NonNull
  public final TextView tvIsRead;

  @NonNull
  public final TextView tvQukuai;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvTaici;

  @NonNull
  public final TextView tvXuanfu;

  @NonNull
  public final View viewClr;

  /**
   * Private so that instances come only from bind, which guarantees every argument was found under
   * rootView.
   */
  private ServiceSettingBinding(@NonNull LinearLayout rootView, @NonNull Button btnSend,
      @NonNull ImageView imageClose, @NonNull LinearLayout llQukuai, @NonNull LinearLayout llTaici,
      @NonNull LinearLayout llXuanfu, @NonNull RecyclerView recycleColor,
      @NonNull RecyclerView recycleTaici, @NonNull SeekBar seekBg, @NonNull SeekBar seekIsRead,
      @NonNull SeekBar seekSize, @NonNull SeekBar seekSpeed, @NonNull TextView tvBg,
      @NonNull TextView tvIsRead, @NonNull TextView tvQukuai, @NonNull TextView tvSize,
      @NonNull TextView tvSpeed, @NonNull TextView tvTaici, @NonNull TextView tvXuanfu,
      @NonNull View viewClr) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.imageClose = imageClose;
    this.llQukuai = llQukuai;
    this.llTaici = llTaici;
    this.llXuanfu = llXuanfu;
    this.recycleColor = recycleColor;
    this.recycleTaici = recycleTaici;
    this.seekBg = seekBg;
    this.seekIsRead = seekIsRead;
    this.seekSize = seekSize;
    this.seekSpeed = seekSpeed;
    this.tvBg = tvBg;
    this.tvIsRead = tvIsRead;
    this.tvQukuai = tvQukuai;
    this.tvSize = tvSize;
    this.tvSpeed = tvSpeed;
    this.tvTaici = tvTaici;
    this.tvXuanfu = tvXuanfu;
    this.viewClr = viewClr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the layout root's layout_* attributes have no parent to resolve
   * against and the view is left detached for the caller to place.
   */
  @NonNull
  public static ServiceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the layout root itself is returned, with layout params
   * from the parent, and then adds it by hand; parent must be non-null whenever attachToParent is
   * true.
   */
  @NonNull
  public static ServiceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.service_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing view rather than returning null; rootView
   * must be a LinearLayout or the final cast throws ClassCastException.
   */
  @NonNull
  public static ServiceSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this block leaves id
    // holding the first ID that was not found; the lookup order therefore decides only which
    // missing view gets reported.
    missingId: {
      id = R.id.btn_send;
      // findChildViewById searches the views beneath rootView, not rootView itself, and yields
      // null when nothing matches.
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.image_close;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.ll_qukuai;
      LinearLayout llQukuai = ViewBindings.findChildViewById(rootView, id);
      if (llQukuai == null) {
        break missingId;
      }

      id = R.id.ll_taici;
      LinearLayout llTaici = ViewBindings.findChildViewById(rootView, id);
      if (llTaici == null) {
        break missingId;
      }

      id = R.id.ll_xuanfu;
      LinearLayout llXuanfu = ViewBindings.findChildViewById(rootView, id);
      if (llXuanfu == null) {
        break missingId;
      }

      id = R.id.recycle_color;
      RecyclerView recycleColor = ViewBindings.findChildViewById(rootView, id);
      if (recycleColor == null) {
        break missingId;
      }

      id = R.id.recycle_taici;
      RecyclerView recycleTaici = ViewBindings.findChildViewById(rootView, id);
      if (recycleTaici == null) {
        break missingId;
      }

      id = R.id.seek_bg;
      SeekBar seekBg = ViewBindings.findChildViewById(rootView, id);
      if (seekBg == null) {
        break missingId;
      }

      id = R.id.seek_isRead;
      SeekBar seekIsRead = ViewBindings.findChildViewById(rootView, id);
      if (seekIsRead == null) {
        break missingId;
      }

      id = R.id.seek_size;
      SeekBar seekSize = ViewBindings.findChildViewById(rootView, id);
      if (seekSize == null) {
        break missingId;
      }

      id = R.id.seek_speed;
      SeekBar seekSpeed = ViewBindings.findChildViewById(rootView, id);
      if (seekSpeed == null) {
        break missingId;
      }

      id = R.id.tv_bg;
      TextView tvBg = ViewBindings.findChildViewById(rootView, id);
      if (tvBg == null) {
        break missingId;
      }

      id = R.id.tv_isRead;
      TextView tvIsRead = ViewBindings.findChildViewById(rootView, id);
      if (tvIsRead == null) {
        break missingId;
      }

      id = R.id.tv_qukuai;
      TextView tvQukuai = ViewBindings.findChildViewById(rootView, id);
      if (tvQukuai == null) {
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

      id = R.id.tv_taici;
      TextView tvTaici = ViewBindings.findChildViewById(rootView, id);
      if (tvTaici == null) {
        break missingId;
      }

      id = R.id.tv_xuanfu;
      TextView tvXuanfu = ViewBindings.findChildViewById(rootView, id);
      if (tvXuanfu == null) {
        break missingId;
      }

      id = R.id.view_clr;
      View viewClr = ViewBindings.findChildViewById(rootView, id);
      if (viewClr == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded.
      return new ServiceSettingBinding((LinearLayout) rootView, btnSend, imageClose, llQukuai,
          llTaici, llXuanfu, recycleColor, recycleTaici, seekBg, seekIsRead, seekSize, seekSpeed,
          tvBg, tvIsRead, tvQukuai, tvSize, tvSpeed, tvTaici, tvXuanfu, viewClr);
    }
    // Turns the numeric ID into its full resource name, such as package:id/seek_speed, so the
    // message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
