/*
 * Gives typed access to the activity_permissions_infos layout, so callers reach its RecyclerView
 * through a field instead of repeated findViewById calls. Either inflate overload builds the view
 * tree and hands it to bind, which looks up recy_center and builds the immutable holder; bind can
 * also be called directly on a tree that already exists.
 */
package com.dorlano.autumntale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlano.autumntale.R;

public final class ActivityPermissionsInfosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyCenter;

  private ActivityPermissionsInfosBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyCenter) {
    this.rootView = rootView;
    this.recyCenter = recyCenter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionsInfosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionsInfosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means parent only supplies layout params, so the inflater returns this
    // layout rather than parent; the explicit addView then attaches it when asked, which requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_permissions_infos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionsInfosBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recy_center;
      RecyclerView recyCenter = ViewBindings.findChildViewById(rootView, id);
      if (recyCenter == null) {
        break missingId;
      }

      return new ActivityPermissionsInfosBinding((LinearLayout) rootView, recyCenter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
