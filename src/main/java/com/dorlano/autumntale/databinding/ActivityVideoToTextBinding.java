/*
 * Binds the activity_video_to_text layout: a link button, a cover image, an error panel, an input
 * panel and four text views. The binding is built only after all eight have been found. inflate
 * always goes through bind, and bind either returns a fully populated instance or throws, so
 * callers never see a partly bound screen. After that, the fields and getRoot are plain reads of
 * references fixed at construction.
 */
package com.dorlano.autumntale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlano.autumntale.R;

public final class ActivityVideoToTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnVideoLink;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final RelativeLayout rlErr;

  @NonNull
  public final RelativeLayout rlInput;

  @NonNull
  public final TextView tvChose;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvTypeHint;

  @NonNull
  public final TextView tvTypeIcon;

  /**
   * Reached only from bind once all eight lookups have succeeded, so no field is ever null.
   */
  private ActivityVideoToTextBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnVideoLink, @NonNull ImageView imgCover, @NonNull RelativeLayout rlErr,
      @NonNull RelativeLayout rlInput, @NonNull TextView tvChose, @NonNull TextView tvType,
      @NonNull TextView tvTypeHint, @NonNull TextView tvTypeIcon) {
    this.rootView = rootView;
    this.btnVideoLink = btnVideoLink;
    this.imgCover = imgCover;
    this.rlErr = rlErr;
    this.rlInput = rlInput;
    this.tvChose = tvChose;
    this.tvType = tvType;
    this.tvTypeHint = tvTypeHint;
    this.tvTypeIcon = tvTypeIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoToTextBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload gives no parent. The root's layout params therefore come only from the layout
    // file, and the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoToTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so that parent only lends layout params. Adding the view is left
    // to the explicit step below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_video_to_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoToTextBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    // Views are checked in a fixed order: btn_video_link, img_cover, rl_err, rl_input, tv_chose,
    // tv_type, tv_type_hint, tv_type_icon. If several are missing, only the first one in that
    // order is named.
    missingId: {
      id = R.id.btn_video_link;
      Button btnVideoLink = ViewBindings.findChildViewById(rootView, id);
      if (btnVideoLink == null) {
        break missingId;
      }

      // R.id constants are shared across the app's layouts, so img_cover and rl_err here are the
      // same ints other bindings use. Only the root being searched keeps the lookups apart.
      id = R.id.img_cover;
      ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.rl_err;
      RelativeLayout rlErr = ViewBindings.findChildViewById(rootView, id);
      if (rlErr == null) {
        break missingId;
      }

      id = R.id.rl_input;
      RelativeLayout rlInput = ViewBindings.findChildViewById(rootView, id);
      if (rlInput == null) {
        break missingId;
      }

      id = R.id.tv_chose;
      TextView tvChose = ViewBindings.findChildViewById(rootView, id);
      if (tvChose == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_type_hint;
      TextView tvTypeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeHint == null) {
        break missingId;
      }

      id = R.id.tv_type_icon;
      TextView tvTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeIcon == null) {
        break missingId;
      }

      // ClassCastException is thrown here if the layout's top view is not a LinearLayout.
      return new ActivityVideoToTextBinding((LinearLayout) rootView, btnVideoLink, imgCover, rlErr,
          rlInput, tvChose, tvType, tvTypeHint, tvTypeIcon);
    }
    // getResourceName gives the qualified form package:type/entry, e.g.
    // com.dorlano.autumntale:id/rl_err.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
