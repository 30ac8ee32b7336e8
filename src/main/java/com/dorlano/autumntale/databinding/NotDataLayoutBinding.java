/*
 * Gives typed access to the not_data_layout layout: a LinearLayout root with an ImageView and a
 * TextView beneath it. Both inflate overloads produce the view tree and pass it to bind. bind
 * requires iv_not_data_ic and then tv_not_data_tip, and throws a NullPointerException naming the
 * first one it cannot find.
 */
package com.dorlano.autumntale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlano.autumntale.R;

/**
 * Viewbind for layout file: R.layout.not_data_layout
 */
public final class NotDataLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNotDataIc;

  @NonNull
  public final TextView tvNotDataTip;

  private NotDataLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNotDataIc,
      @NonNull TextView tvNotDataTip) {
    this.rootView = rootView;
    this.ivNotDataIc = ivNotDataIc;
    this.tvNotDataTip = tvNotDataTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotDataLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attaching happens on the next step, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.not_data_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotDataLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_not_data_ic;
      ImageView ivNotDataIc = ViewBindings.findChildViewById(rootView, id);
      if (ivNotDataIc == null) {
        break missingId;
      }

      id = R.id.tv_not_data_tip;
      TextView tvNotDataTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNotDataTip == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; any other type throws
      // ClassCastException.
      return new NotDataLayoutBinding((LinearLayout) rootView, ivNotDataIc, tvNotDataTip);
    }
    // getResourceName returns the package-qualified name, so a missing tv_not_data_tip yields a
    // message ending in id/tv_not_data_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
