/*
 * Gives typed access to the popwindow_select_engine_type_layout layout: a RelativeLayout root with
 * a LinearLayout, a RecyclerView and a TextView beneath it. Both inflate overloads delegate to
 * bind, which looks up ll_model, recy_dir and tv_cancel in that order and throws a
 * NullPointerException naming the first absent one. The root is exposed both by getRoot and by the
 * public rlPop field, which hold the same object.
 */
package com.dorlano.autumntale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlano.autumntale.R;

/**
 * Viewbind for layout file: R.layout.popwindow_select_engine_type_layout
 */
public final class PopwindowSelectEngineTypeLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llModel;

  @NonNull
  public final RecyclerView recyDir;

  /**
   * Same object as rootView; bind takes it from the root because a descendant search never returns
   * the root itself.
   */
  @NonNull
  public final RelativeLayout rlPop;

  @NonNull
  public final TextView tvCancel;

  private PopwindowSelectEngineTypeLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llModel, @NonNull RecyclerView recyDir, @NonNull RelativeLayout rlPop,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.llModel = llModel;
    this.recyDir = recyDir;
    this.rlPop = rlPop;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwindowSelectEngineTypeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwindowSelectEngineTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens next and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.popwindow_select_engine_type_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwindowSelectEngineTypeLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_model;
      LinearLayout llModel = ViewBindings.findChildViewById(rootView, id);
      if (llModel == null) {
        break missingId;
      }

      id = R.id.recy_dir;
      RecyclerView recyDir = ViewBindings.findChildViewById(rootView, id);
      if (recyDir == null) {
        break missingId;
      }

      // No lookup or null check is needed; a root of another type throws ClassCastException here,
      // after ll_model and recy_dir were found.
      RelativeLayout rlPop = (RelativeLayout) rootView;

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      return new PopwindowSelectEngineTypeLayoutBinding((RelativeLayout) rootView, llModel,
          recyDir, rlPop, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
