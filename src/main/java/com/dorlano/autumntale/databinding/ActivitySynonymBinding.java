/*
 * Binds the activity_synonym layout: a LinearLayout root with nine required children, namely one
 * Button, one EditText, two RelativeLayouts and five TextViews. Either inflate overload creates
 * the tree and hands it to bind. bind looks up each child by id in declaration order and builds
 * the holder only when all nine are present. Apart from these final references, the binding keeps
 * no state.
 */
package com.dorlano.autumntale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlano.autumntale.R;

public final class ActivitySynonymBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnChange;

  @NonNull
  public final EditText edLink;

  @NonNull
  public final RelativeLayout rlErr;

  @NonNull
  public final RelativeLayout rlInput;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvUse;

  @NonNull
  public final TextView tvUseHint;

  @NonNull
  public final TextView tvUseHint1;

  /**
   * Called only by bind with fully resolved views. Five consecutive TextView parameters mean a
   * reordered argument would compile yet attach, for example, tvCopy's view to tvClear.
   */
  private ActivitySynonymBinding(@NonNull LinearLayout rootView, @NonNull Button btnChange,
      @NonNull EditText edLink, @NonNull RelativeLayout rlErr, @NonNull RelativeLayout rlInput,
      @NonNull TextView tvClear, @NonNull TextView tvCopy, @NonNull TextView tvUse,
      @NonNull TextView tvUseHint, @NonNull TextView tvUseHint1) {
    this.rootView = rootView;
    this.btnChange = btnChange;
    this.edLink = edLink;
    this.rlErr = rlErr;
    this.rlInput = rlInput;
    this.tvClear = tvClear;
    this.tvCopy = tvCopy;
    this.tvUse = tvUse;
    this.tvUseHint = tvUseHint;
    this.tvUseHint1 = tvUseHint1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySynonymBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root has no parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySynonymBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_synonym, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySynonymBinding bind(@NonNull View rootView) {
    // Holds the id currently being searched for, so the throw after the block can report which
    // view was missing.
    int id;
    // Any failed lookup breaks to the shared throw below; only a complete set of nine views
    // reaches the return inside the block.
    missingId: {
      id = R.id.btn_change;
      Button btnChange = ViewBindings.findChildViewById(rootView, id);
      if (btnChange == null) {
        break missingId;
      }

      id = R.id.ed_link;
      EditText edLink = ViewBindings.findChildViewById(rootView, id);
      if (edLink == null) {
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

      id = R.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_use;
      TextView tvUse = ViewBindings.findChildViewById(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      id = R.id.tv_use_hint;
      TextView tvUseHint = ViewBindings.findChildViewById(rootView, id);
      if (tvUseHint == null) {
        break missingId;
      }

      // tv_use_hint1 is an id distinct from tv_use_hint. Both must exist, and if this one is
      // absent the error names it, not tv_use_hint.
      id = R.id.tv_use_hint1;
      TextView tvUseHint1 = ViewBindings.findChildViewById(rootView, id);
      if (tvUseHint1 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root type throws ClassCastException here
      // rather than the missing-view exception.
      return new ActivitySynonymBinding((LinearLayout) rootView, btnChange, edLink, rlErr, rlInput,
          tvClear, tvCopy, tvUse, tvUseHint, tvUseHint1);
    }
    // Converts the numeric id into its full resource name, so a missing tv_clear, for instance,
    // yields a message ending in id/tv_clear.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
