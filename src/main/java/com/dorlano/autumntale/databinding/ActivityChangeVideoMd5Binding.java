/*
 * Wraps the activity_change_video_md5 layout, a LinearLayout root holding a button, an image, a
 * nested LinearLayout, two RelativeLayouts and two text views. The two inflate overloads create
 * the view tree and hand it to bind. bind resolves all seven children before the private
 * constructor runs, so no field of a returned binding is null. getRoot and the public fields are
 * the only ways callers reach these views.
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

public final class ActivityChangeVideoMd5Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnChangeMd5;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final LinearLayout llMd5Value;

  @NonNull
  public final RelativeLayout rlErr;

  @NonNull
  public final RelativeLayout rlInput;

  @NonNull
  public final TextView tvChose;

  @NonNull
  public final TextView tvMd5Value;

  /**
   * Only bind calls this, and only after every lookup has succeeded, which is what makes the
   * NonNull annotations hold.
   */
  private ActivityChangeVideoMd5Binding(@NonNull LinearLayout rootView,
      @NonNull Button btnChangeMd5, @NonNull ImageView imgCover,
      @NonNull LinearLayout llMd5Value, @NonNull RelativeLayout rlErr,
      @NonNull RelativeLayout rlInput, @NonNull TextView tvChose, @NonNull TextView tvMd5Value) {
    this.rootView = rootView;
    this.btnChangeMd5 = btnChangeMd5;
    this.imgCover = imgCover;
    this.llMd5Value = llMd5Value;
    this.rlErr = rlErr;
    this.rlInput = rlInput;
    this.tvChose = tvChose;
    this.tvMd5Value = tvMd5Value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeVideoMd5Binding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a detached view: no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeVideoMd5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only to size the root and is told not to attach it. The addView
    // call below performs the attaching itself, so the root is added exactly once. If
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_change_video_md5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeVideoMd5Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.btn_change_md5;
      Button btnChangeMd5 = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeMd5 == null) {
        break missingId;
      }

      id = R.id.img_cover;
      ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.ll_md5_value;
      LinearLayout llMd5Value = ViewBindings.findChildViewById(rootView, id);
      if (llMd5Value == null) {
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

      id = R.id.tv_md5_value;
      TextView tvMd5Value = ViewBindings.findChildViewById(rootView, id);
      if (tvMd5Value == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout fails this cast with ClassCastException.
      return new ActivityChangeVideoMd5Binding((LinearLayout) rootView, btnChangeMd5, imgCover,
          llMd5Value, rlErr, rlInput, tvChose, tvMd5Value);
    }
    // getResourceName returns the package:type/entry form, so a missing tv_chose is reported with
    // its full resource name. The failure is raised as a NullPointerException carrying that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
