/*
 * Binds the image-list layout's save button, content container and RecyclerView to typed fields.
 * Both inflate overloads inflate fragment_image_list and pass the root to bind. bind finds the
 * three children in order, then either builds the binding or throws, naming the first missing id.
 */
package com.dorlano.autumntale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlano.autumntale.R;

public final class FragmentImageListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RecyclerView recyCenter;

  private FragmentImageListBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull LinearLayout llContent, @NonNull RecyclerView recyCenter) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.llContent = llContent;
    this.recyCenter = recyCenter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters; attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_image_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * btn_save is searched for only under this root, so other layouts that use the same id do not
   * interfere.
   */
  @NonNull
  public static FragmentImageListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.recy_center;
      RecyclerView recyCenter = ViewBindings.findChildViewById(rootView, id);
      if (recyCenter == null) {
        break missingId;
      }

      // All three children were found; the root itself must be a LinearLayout or this cast throws.
      return new FragmentImageListBinding((LinearLayout) rootView, btnSave, llContent, recyCenter);
    }
    // With recy_center missing, for example, id is R.id.recy_center here and the message ends with
    // :id/recy_center.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
