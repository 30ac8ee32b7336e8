/*
 * Inflates or wraps the activity_video_save layout, finds six required child views by id and holds
 * them, with the root, in final fields. Both inflate overloads end in bind, so all lookups and the
 * missing-view check happen in one place. Callers read views through the public fields and pass
 * getRoot to whatever shows the screen.
 */
package com.dorlano.autumntale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlano.autumntale.R;

public final class ActivityVideoSaveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final ImageView imgStart;

  @NonNull
  public final LinearLayout llMd5;

  @NonNull
  public final TextView tvMd5Value;

  @NonNull
  public final TextView tvUpdateMd5Value;

  private ActivityVideoSaveBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull ImageView imgCover, @NonNull ImageView imgStart, @NonNull LinearLayout llMd5,
      @NonNull TextView tvMd5Value, @NonNull TextView tvUpdateMd5Value) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.imgCover = imgCover;
    this.imgStart = imgStart;
    this.llMd5 = llMd5;
    this.tvMd5Value = tvMd5Value;
    this.tvUpdateMd5Value = tvUpdateMd5Value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoSaveBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. The parent only
    // supplies layout params, and attaching happens just below. With attachToParent true, parent
    // must not be null, or addView throws.
    View root = inflater.inflate(R.layout.activity_video_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoSaveBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.btn_save;
      // findChildViewById returns null when no view under the root's children has this id. Its
      // result takes the declared type, so a view of another class with this id throws
      // ClassCastException.
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.img_cover;
      ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.img_start;
      ImageView imgStart = ViewBindings.findChildViewById(rootView, id);
      if (imgStart == null) {
        break missingId;
      }

      id = R.id.ll_md5;
      LinearLayout llMd5 = ViewBindings.findChildViewById(rootView, id);
      if (llMd5 == null) {
        break missingId;
      }

      id = R.id.tv_md5_value;
      TextView tvMd5Value = ViewBindings.findChildViewById(rootView, id);
      if (tvMd5Value == null) {
        break missingId;
      }

      id = R.id.tv_update_md5_value;
      TextView tvUpdateMd5Value = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateMd5Value == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityVideoSaveBinding((LinearLayout) rootView, btnSave, imgCover, imgStart,
          llMd5, tvMd5Value, tvUpdateMd5Value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
