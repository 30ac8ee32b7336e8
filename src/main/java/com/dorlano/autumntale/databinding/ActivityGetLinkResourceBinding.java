/*
 * Binds the activity_get_link_resource layout: a LinearLayout root with a button, an edit field,
 * two RelativeLayouts, a Material TabLayout, six text views and a ViewPager2. The inflate
 * overloads create the view tree, and bind finds all twelve children by ID, in a fixed order,
 * before the private constructor runs. The result is a binding whose public final fields are all
 * non-null and belong to one view tree. Callers read views through those fields and use getRoot to
 * obtain the root. A missing child stops the lookups and throws with that child's resource name.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dorlano.autumntale.R;

public final class ActivityGetLinkResourceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnVideoLink;

  @NonNull
  public final EditText edLink;

  @NonNull
  public final RelativeLayout rlErr;

  @NonNull
  public final RelativeLayout rlInput;

  @NonNull
  public final TabLayout tabResource;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvTypeIcon;

  @NonNull
  public final TextView tvUse;

  @NonNull
  public final TextView tvUseHint;

  @NonNull
  public final ViewPager2 vpResource;

  /**
   * Only bind calls this, and only after each of the twelve lookups has returned a view, so the
   * NonNull annotations hold.
   */
  private ActivityGetLinkResourceBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnVideoLink, @NonNull EditText edLink, @NonNull RelativeLayout rlErr,
      @NonNull RelativeLayout rlInput, @NonNull TabLayout tabResource, @NonNull TextView tvClear,
      @NonNull TextView tvCopy, @NonNull TextView tvType, @NonNull TextView tvTypeIcon,
      @NonNull TextView tvUse, @NonNull TextView tvUseHint, @NonNull ViewPager2 vpResource) {
    this.rootView = rootView;
    this.btnVideoLink = btnVideoLink;
    this.edLink = edLink;
    this.rlErr = rlErr;
    this.rlInput = rlInput;
    this.tabResource = tabResource;
    this.tvClear = tvClear;
    this.tvCopy = tvCopy;
    this.tvType = tvType;
    this.tvTypeIcon = tvTypeIcon;
    this.tvUse = tvUse;
    this.tvUseHint = tvUseHint;
    this.vpResource = vpResource;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGetLinkResourceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is returned on its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGetLinkResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters for that parent without
    // adding the root to it. The optional addView below attaches the root once, when asked.
    // attachToParent true with a null parent throws a NullPointerException from addView.
    View root = inflater.inflate(R.layout.activity_get_link_resource, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGetLinkResourceBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // Lookups run in declaration order, from btn_video_link to vp_resource, and that order
      // decides which ID is reported when several are missing.
      id = R.id.btn_video_link;
      Button btnVideoLink = ViewBindings.findChildViewById(rootView, id);
      if (btnVideoLink == null) {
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

      id = R.id.tab_resource;
      TabLayout tabResource = ViewBindings.findChildViewById(rootView, id);
      if (tabResource == null) {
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

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_type_icon;
      TextView tvTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeIcon == null) {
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

      id = R.id.vp_resource;
      ViewPager2 vpResource = ViewBindings.findChildViewById(rootView, id);
      if (vpResource == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout, even though
      // every child lookup has passed.
      return new ActivityGetLinkResourceBinding((LinearLayout) rootView, btnVideoLink, edLink,
          rlErr, rlInput, tabResource, tvClear, tvCopy, tvType, tvTypeIcon, tvUse, tvUseHint,
          vpResource);
    }
    // id names the lookup that failed. If tv_copy and vp_resource are both absent, tv_copy is
    // reported because it is checked first. getResourceName gives the package:type/entry form of
    // that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
