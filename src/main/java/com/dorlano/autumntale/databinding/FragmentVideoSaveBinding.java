/*
 * Binds the video-save layout's save button, two ImageViews and a plain View to typed fields. Both
 * inflate overloads inflate fragment_video_save and pass the root to bind. bind finds the four
 * children in order, then either builds the binding or throws for the first missing id.
 */
package com.dorlano.autumntale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlano.autumntale.R;

public final class FragmentVideoSaveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final ImageView imgStart;

  /**
   * Declared as plain View, so the v_empty lookup accepts a view of any class under that id.
   */
  @NonNull
  public final View vEmpty;

  private FragmentVideoSaveBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull ImageView imgCover, @NonNull ImageView imgStart, @NonNull View vEmpty) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.imgCover = imgCover;
    this.imgStart = imgStart;
    this.vEmpty = vEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching follows and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_video_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoSaveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_save;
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

      // v_empty and btn_save also appear in other layouts, but the search covers only this root's
      // hierarchy, so those do not collide.
      id = R.id.v_empty;
      View vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to pass.
      return new FragmentVideoSaveBinding((LinearLayout) rootView, btnSave, imgCover, imgStart,
          vEmpty);
    }
    // If img_start is absent, for example, id is R.id.img_start here and its full resource name
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
