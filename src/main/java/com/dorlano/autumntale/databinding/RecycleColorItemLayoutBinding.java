/*
 * Gives typed access to the recycle_color_item_layout layout, a RelativeLayout root that must
 * contain a RelativeLayout with ID rl_color and a TextView with ID tv_color. Both inflate
 * overloads delegate to bind, which checks those two IDs in that order and throws a
 * NullPointerException naming the first one missing.
 */
package com.dorlano.autumntale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlano.autumntale.R;

/**
 * Viewbind for layout file: R.layout.recycle_color_item_layout
 */
public final class RecycleColorItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Unlike the rlPop fields of the popup bindings, this is found by a descendant search, so it is
   * a separate view nested inside the root, not the root itself.
   */
  @NonNull
  public final RelativeLayout rlColor;

  @NonNull
  public final TextView tvColor;

  private RecycleColorItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlColor, @NonNull TextView tvColor) {
    this.rootView = rootView;
    this.rlColor = rlColor;
    this.tvColor = tvColor;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleColorItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleColorItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching, if requested, happens next and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.recycle_color_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleColorItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rl_color;
      RelativeLayout rlColor = ViewBindings.findChildViewById(rootView, id);
      if (rlColor == null) {
        break missingId;
      }

      id = R.id.tv_color;
      TextView tvColor = ViewBindings.findChildViewById(rootView, id);
      if (tvColor == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout.
      return new RecycleColorItemLayoutBinding((RelativeLayout) rootView, rlColor, tvColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
