/*
 * Gives typed access to the activity_file_to_text layout, a LinearLayout root holding a button, a
 * RelativeLayout and four text views. Either inflate overload inflates the layout and routes the
 * result through bind. bind checks each child in order and only then calls the private
 * constructor, so every field of a returned binding refers to a view in that one tree.
 */
package com.dorlano.autumntale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlano.autumntale.R;

public final class ActivityFileToTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOpenFile;

  @NonNull
  public final RelativeLayout rlErr;

  @NonNull
  public final TextView tvFileHint;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvUse;

  @NonNull
  public final TextView tvVideoHint;

  /**
   * Reached only from bind after all six lookups succeed.
   */
  private ActivityFileToTextBinding(@NonNull LinearLayout rootView, @NonNull Button btnOpenFile,
      @NonNull RelativeLayout rlErr, @NonNull TextView tvFileHint, @NonNull TextView tvRemark,
      @NonNull TextView tvUse, @NonNull TextView tvVideoHint) {
    this.rootView = rootView;
    this.btnOpenFile = btnOpenFile;
    this.rlErr = rlErr;
    this.tvFileHint = tvFileHint;
    this.tvRemark = tvRemark;
    this.tvUse = tvUse;
    this.tvVideoHint = tvVideoHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileToTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given parent-based layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileToTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; the false argument keeps the inflater from
    // attaching, and the check below adds the root when requested. Requesting attachment with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_file_to_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileToTextBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to report its ID.
    int id;
    // The labelled block lets any failed lookup jump straight to the error code below, skipping
    // the return.
    missingId: {
      id = R.id.btn_open_file;
      Button btnOpenFile = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenFile == null) {
        break missingId;
      }

      id = R.id.rl_err;
      RelativeLayout rlErr = ViewBindings.findChildViewById(rootView, id);
      if (rlErr == null) {
        break missingId;
      }

      id = R.id.tv_file_hint;
      TextView tvFileHint = ViewBindings.findChildViewById(rootView, id);
      if (tvFileHint == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_use;
      TextView tvUse = ViewBindings.findChildViewById(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      id = R.id.tv_video_hint;
      TextView tvVideoHint = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoHint == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new ActivityFileToTextBinding((LinearLayout) rootView, btnOpenFile, rlErr, tvFileHint,
          tvRemark, tvUse, tvVideoHint);
    }
    // Because id is updated before each lookup, it names the view that failed; with tv_remark and
    // tv_use both absent, tv_remark is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
