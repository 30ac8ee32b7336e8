/*
 * Gives typed, non-null access to the views of the activity_video_link layout under a LinearLayout
 * root: a button, an EditText, two RelativeLayouts and seven TextViews. Instances come only from
 * bind, called directly or through either inflate overload, which inflates the layout and passes
 * its root on. bind resolves the eleven IDs in a fixed order and builds the object only when all
 * of them are found. Otherwise it throws, naming the first missing ID. Fields are final, so the
 * binding keeps pointing at the views it found.
 */
package com.dorlano.autumntale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlano.autumntale.R;

public final class ActivityVideoLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnVideoLink;

  /**
   * Declared as EditText, so bind fails with ClassCastException if ed_link is a plain TextView in
   * the layout.
   */
  @NonNull
  public final EditText edLink;

  @NonNull
  public final RelativeLayout rlErr;

  @NonNull
  public final RelativeLayout rlInput;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvTypeIcon;

  @NonNull
  public final TextView tvUse;

  @NonNull
  public final TextView tvUseHint;

  @NonNull
  public final TextView tvVideoCourse;

  /**
   * Private and called only at the end of bind. Seven parameters are TextViews, so their order
   * here must match the order in which bind passes them; a mismatch would point fields at the
   * wrong views without any compile error.
   */
  private ActivityVideoLinkBinding(@NonNull LinearLayout rootView, @NonNull Button btnVideoLink,
      @NonNull EditText edLink, @NonNull RelativeLayout rlErr, @NonNull RelativeLayout rlInput,
      @NonNull TextView tvClear, @NonNull TextView tvCopy, @NonNull TextView tvType,
      @NonNull TextView tvTypeIcon, @NonNull TextView tvUse, @NonNull TextView tvUseHint,
      @NonNull TextView tvVideoCourse) {
    this.rootView = rootView;
    this.btnVideoLink = btnVideoLink;
    this.edLink = edLink;
    this.rlErr = rlErr;
    this.rlInput = rlInput;
    this.tvClear = tvClear;
    this.tvCopy = tvCopy;
    this.tvType = tvType;
    this.tvTypeIcon = tvTypeIcon;
    this.tvUse = tvUse;
    this.tvUseHint = tvUseHint;
    this.tvVideoCourse = tvVideoCourse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the inflated root gets no LayoutParams from a container until it is
   * attached elsewhere.
   */
  @NonNull
  public static ActivityVideoLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates without attaching and then attaches by hand, so bind gets the inflated root
   * and never the parent. parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ActivityVideoLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoLinkBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Failed lookups break out of this labeled block. For example, if rl_input is missing,
    // btn_video_link, ed_link and rl_err are found, id is set to R.id.rl_input, and control skips
    // the constructor and goes to the throw below with that ID.
    missingId: {
      id = R.id.btn_video_link;
      Button btnVideoLink = ViewBindings.findChildViewById(rootView, id);
      if (btnVideoLink == null) {
        break missingId;
      }

      id = R.id.ed_link;
      EditText edLink = ViewBindings.findChildViewById(rootView, id);
      if (edLink == null) {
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

      id = R.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_type_icon;
      TextView tvTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeIcon == null) {
        break missingId;
      }

      id = R.id.tv_use;
      TextView tvUse = ViewBindings.findChildViewById(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      id = R.id.tv_use_hint;
      TextView tvUseHint = ViewBindings.findChildViewById(rootView, id);
      if (tvUseHint == null) {
        break missingId;
      }

      id = R.id.tv_video_course;
      TextView tvVideoCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoCourse == null) {
        break missingId;
      }

      return new ActivityVideoLinkBinding((LinearLayout) rootView, btnVideoLink, edLink, rlErr,
          rlInput, tvClear, tvCopy, tvType, tvTypeIcon, tvUse, tvUseHint, tvVideoCourse);
    }
    // Resolves the failing ID to its resource name, so the exception text names the layout ID
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
