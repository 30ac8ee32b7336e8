/*
 * Gives typed access to the recycle_dir_pop_layout layout, a LinearLayout root that must contain a
 * TextView with ID tv_title. Both inflate overloads delegate to bind, which performs that one
 * lookup and either builds the instance or throws a NullPointerException naming tv_title.
 */
package com.dorlano.autumntale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlano.autumntale.R;

/**
 * Viewbind for layout file: R.layout.recycle_dir_pop_layout
 */
public final class RecycleDirPopLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  private RecycleDirPopLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleDirPopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout parameters on the root in XML are left unresolved, and the view is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleDirPopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycle_dir_pop_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleDirPopLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Other layouts also define tv_title, but the search is limited to this root's descendants,
      // so only the TextView inside this view tree can match.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new RecycleDirPopLayoutBinding((LinearLayout) rootView, tvTitle);
    }
    // Reached only through the break, so id here is always tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
