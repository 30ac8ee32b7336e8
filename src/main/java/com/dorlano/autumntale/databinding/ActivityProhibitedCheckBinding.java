/*
 * Binds the activity_prohibited_check layout, a LinearLayout root that holds twenty required
 * children: four Buttons, one EditText, eight LinearLayouts, six RelativeLayouts and one TextView.
 * inflate creates the tree and passes it to bind, which resolves each child by id in a fixed
 * sequence and only then calls the private constructor, so a returned object never carries a null
 * field. A caller that already holds an inflated tree can skip inflation and call bind directly.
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

public final class ActivityProhibitedCheckBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is typed as LinearLayout because bind casts the
   * view it receives to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCheck;

  @NonNull
  public final Button btnCopy;

  @NonNull
  public final Button btnPaste;

  @NonNull
  public final Button btnReplace;

  @NonNull
  public final EditText edLink;

  @NonNull
  public final LinearLayout llCheck;

  @NonNull
  public final LinearLayout llGgfHint;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final LinearLayout llItem1;

  @NonNull
  public final LinearLayout llMzHint;

  @NonNull
  public final LinearLayout llReplace;

  @NonNull
  public final LinearLayout llTyHint;

  @NonNull
  public final LinearLayout llZbHint;

  @NonNull
  public final RelativeLayout rlErr;

  @NonNull
  public final RelativeLayout rlGuangaofa;

  @NonNull
  public final RelativeLayout rlInput;

  @NonNull
  public final RelativeLayout rlMeizhuang;

  @NonNull
  public final RelativeLayout rlTongyong;

  @NonNull
  public final RelativeLayout rlZhibo;

  @NonNull
  public final TextView tvUseHint;

  /**
   * Only bind calls this, after every lookup has succeeded. Many parameters share a type, so the
   * argument order in bind must match this list exactly: a swap would still compile but would
   * store the wrong view in a field.
   */
  private ActivityProhibitedCheckBinding(@NonNull LinearLayout rootView, @NonNull Button btnCheck,
      @NonNull Button btnCopy, @NonNull Button btnPaste, @NonNull Button btnReplace,
      @NonNull EditText edLink, @NonNull LinearLayout llCheck, @NonNull LinearLayout llGgfHint,
      @NonNull LinearLayout llItem, @NonNull LinearLayout llItem1, @NonNull LinearLayout llMzHint,
      @NonNull LinearLayout llReplace, @NonNull LinearLayout llTyHint,
      @NonNull LinearLayout llZbHint, @NonNull RelativeLayout rlErr,
      @NonNull RelativeLayout rlGuangaofa, @NonNull RelativeLayout rlInput,
      @NonNull RelativeLayout rlMeizhuang, @NonNull RelativeLayout rlTongyong,
      @NonNull RelativeLayout rlZhibo, @NonNull TextView tvUseHint) {
    this.rootView = rootView;
    this.btnCheck = btnCheck;
    this.btnCopy = btnCopy;
    this.btnPaste = btnPaste;
    this.btnReplace = btnReplace;
    this.edLink = edLink;
    this.llCheck = llCheck;
    this.llGgfHint = llGgfHint;
    this.llItem = llItem;
    this.llItem1 = llItem1;
    this.llMzHint = llMzHint;
    this.llReplace = llReplace;
    this.llTyHint = llTyHint;
    this.llZbHint = llZbHint;
    this.rlErr = rlErr;
    this.rlGuangaofa = rlGuangaofa;
    this.rlInput = rlInput;
    this.rlMeizhuang = rlMeizhuang;
    this.rlTongyong = rlTongyong;
    this.rlZhibo = rlZhibo;
    this.tvUseHint = tvUseHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The form without a parent: the root gets no layout params from a container and is not attached
   * to anything.
   */
  @NonNull
  public static ActivityProhibitedCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProhibitedCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded. With false, the inflater uses parent only to build the
    // root's layout params and returns the root itself rather than parent. addView then attaches
    // it separately, and that step requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_prohibited_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProhibitedCheckBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names exactly the view
    // that was not found.
    int id;
    // The labeled block gives all twenty failed lookups one shared exit: any null result breaks
    // past the return to the throw below, while full success returns from inside the block.
    missingId: {
      // Lookups run in the order written and stop at the first miss, so only one missing view is
      // reported. For example, if both btn_copy and rl_err are absent, the exception names
      // btn_copy.
      id = R.id.btn_check;
      Button btnCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnCheck == null) {
        break missingId;
      }

      id = R.id.btn_copy;
      Button btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btn_paste;
      Button btnPaste = ViewBindings.findChildViewById(rootView, id);
      if (btnPaste == null) {
        break missingId;
      }

      id = R.id.btn_replace;
      Button btnReplace = ViewBindings.findChildViewById(rootView, id);
      if (btnReplace == null) {
        break missingId;
      }

      id = R.id.ed_link;
      EditText edLink = ViewBindings.findChildViewById(rootView, id);
      if (edLink == null) {
        break missingId;
      }

      id = R.id.ll_check;
      LinearLayout llCheck = ViewBindings.findChildViewById(rootView, id);
      if (llCheck == null) {
        break missingId;
      }

      id = R.id.ll_ggf_hint;
      LinearLayout llGgfHint = ViewBindings.findChildViewById(rootView, id);
      if (llGgfHint == null) {
        break missingId;
      }

      id = R.id.ll_item;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.ll_item1;
      LinearLayout llItem1 = ViewBindings.findChildViewById(rootView, id);
      if (llItem1 == null) {
        break missingId;
      }

      id = R.id.ll_mz_hint;
      LinearLayout llMzHint = ViewBindings.findChildViewById(rootView, id);
      if (llMzHint == null) {
        break missingId;
      }

      id = R.id.ll_replace;
      LinearLayout llReplace = ViewBindings.findChildViewById(rootView, id);
      if (llReplace == null) {
        break missingId;
      }

      id = R.id.ll_ty_hint;
      LinearLayout llTyHint = ViewBindings.findChildViewById(rootView, id);
      if (llTyHint == null) {
        break missingId;
      }

      id = R.id.ll_zb_hint;
      LinearLayout llZbHint = ViewBindings.findChildViewById(rootView, id);
      if (llZbHint == null) {
        break missingId;
      }

      id = R.id.rl_err;
      RelativeLayout rlErr = ViewBindings.findChildViewById(rootView, id);
      if (rlErr == null) {
        break missingId;
      }

      id = R.id.rl_guangaofa;
      RelativeLayout rlGuangaofa = ViewBindings.findChildViewById(rootView, id);
      if (rlGuangaofa == null) {
        break missingId;
      }

      id = R.id.rl_input;
      RelativeLayout rlInput = ViewBindings.findChildViewById(rootView, id);
      if (rlInput == null) {
        break missingId;
      }

      id = R.id.rl_meizhuang;
      RelativeLayout rlMeizhuang = ViewBindings.findChildViewById(rootView, id);
      if (rlMeizhuang == null) {
        break missingId;
      }

      id = R.id.rl_tongyong;
      RelativeLayout rlTongyong = ViewBindings.findChildViewById(rootView, id);
      if (rlTongyong == null) {
        break missingId;
      }

      id = R.id.rl_zhibo;
      RelativeLayout rlZhibo = ViewBindings.findChildViewById(rootView, id);
      if (rlZhibo == null) {
        break missingId;
      }

      id = R.id.tv_use_hint;
      TextView tvUseHint = ViewBindings.findChildViewById(rootView, id);
      if (tvUseHint == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-view exception.
      return new ActivityProhibitedCheckBinding((LinearLayout) rootView, btnCheck, btnCopy,
          btnPaste, btnReplace, edLink, llCheck, llGgfHint, llItem, llItem1, llMzHint, llReplace,
          llTyHint, llZbHint, rlErr, rlGuangaofa, rlInput, rlMeizhuang, rlTongyong, rlZhibo,
          tvUseHint);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message ends
    // in something like id/tv_use_hint and names the missing view readably rather than as a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
