/*
 * Binds the activity_setting layout: a LinearLayout root with seventeen required children, made up
 * of one Button, six TextViews and ten RelativeLayouts. inflate produces the view tree, bind finds
 * each child by id, and the private constructor stores the results in final fields. The object
 * keeps no other state, so each new inflation of the layout needs its own bind, because existing
 * fields keep pointing at the old views.
 */
package com.dorlano.autumntale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlano.autumntale.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLoginOut;

  @NonNull
  public final TextView copyRight;

  @NonNull
  public final RelativeLayout rlBindMobile;

  @NonNull
  public final RelativeLayout rlBindWechat;

  @NonNull
  public final RelativeLayout rlCancelAccount;

  @NonNull
  public final RelativeLayout rlClearCache;

  @NonNull
  public final RelativeLayout rlInfomationList;

  @NonNull
  public final RelativeLayout rlPermissions;

  @NonNull
  public final RelativeLayout rlSdkShareList;

  @NonNull
  public final RelativeLayout rlVersion;

  @NonNull
  public final RelativeLayout rlYhxy;

  @NonNull
  public final RelativeLayout rlYszc;

  @NonNull
  public final TextView tvCacheSize;

  @NonNull
  public final TextView tvFiling;

  @NonNull
  public final TextView tvIsbind;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvWxIsbind;

  /**
   * Reached only from bind once all seventeen lookups have returned non-null. Ten RelativeLayout
   * parameters sit in a row, so reordering either this list or the call in bind silently
   * mismatches fields and views.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull Button btnLoginOut,
      @NonNull TextView copyRight, @NonNull RelativeLayout rlBindMobile,
      @NonNull RelativeLayout rlBindWechat, @NonNull RelativeLayout rlCancelAccount,
      @NonNull RelativeLayout rlClearCache, @NonNull RelativeLayout rlInfomationList,
      @NonNull RelativeLayout rlPermissions, @NonNull RelativeLayout rlSdkShareList,
      @NonNull RelativeLayout rlVersion, @NonNull RelativeLayout rlYhxy,
      @NonNull RelativeLayout rlYszc, @NonNull TextView tvCacheSize, @NonNull TextView tvFiling,
      @NonNull TextView tvIsbind, @NonNull TextView tvVersion, @NonNull TextView tvWxIsbind) {
    this.rootView = rootView;
    this.btnLoginOut = btnLoginOut;
    this.copyRight = copyRight;
    this.rlBindMobile = rlBindMobile;
    this.rlBindWechat = rlBindWechat;
    this.rlCancelAccount = rlCancelAccount;
    this.rlClearCache = rlClearCache;
    this.rlInfomationList = rlInfomationList;
    this.rlPermissions = rlPermissions;
    this.rlSdkShareList = rlSdkShareList;
    this.rlVersion = rlVersion;
    this.rlYhxy = rlYhxy;
    this.rlYszc = rlYszc;
    this.tvCacheSize = tvCacheSize;
    this.tvFiling = tvFiling;
    this.tvIsbind = tvIsbind;
    this.tvVersion = tvVersion;
    this.tvWxIsbind = tvWxIsbind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for callers with no container: no parent layout params are applied and nothing is
   * attached.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns this layout and not the parent.
    // parent still shapes the root's layout params, and the optional addView below performs the
    // attachment. A null parent combined with true fails at addView.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when control leaves the block early it identifies the view
    // that could not be found.
    int id;
    // Every null check breaks out of this block to the single throw after it; only a run in which
    // every view is found reaches the return inside.
    missingId: {
      // Order matters only for error reporting: the first absent id in this sequence is the one
      // named, even if later ones are missing too.
      id = R.id.btn_login_out;
      Button btnLoginOut = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginOut == null) {
        break missingId;
      }

      id = R.id.copy_right;
      TextView copyRight = ViewBindings.findChildViewById(rootView, id);
      if (copyRight == null) {
        break missingId;
      }

      id = R.id.rl_bind_mobile;
      RelativeLayout rlBindMobile = ViewBindings.findChildViewById(rootView, id);
      if (rlBindMobile == null) {
        break missingId;
      }

      id = R.id.rl_bind_wechat;
      RelativeLayout rlBindWechat = ViewBindings.findChildViewById(rootView, id);
      if (rlBindWechat == null) {
        break missingId;
      }

      id = R.id.rl_cancel_account;
      RelativeLayout rlCancelAccount = ViewBindings.findChildViewById(rootView, id);
      if (rlCancelAccount == null) {
        break missingId;
      }

      id = R.id.rl_clear_cache;
      RelativeLayout rlClearCache = ViewBindings.findChildViewById(rootView, id);
      if (rlClearCache == null) {
        break missingId;
      }

      // The id used here must match the layout's id exactly; renaming it in the layout without
      // updating this lookup makes bind throw here.
      id = R.id.rl_infomation_list;
      RelativeLayout rlInfomationList = ViewBindings.findChildViewById(rootView, id);
      if (rlInfomationList == null) {
        break missingId;
      }

      id = R.id.rl_permissions;
      RelativeLayout rlPermissions = ViewBindings.findChildViewById(rootView, id);
      if (rlPermissions == null) {
        break missingId;
      }

      id = R.id.rl_sdk_share_list;
      RelativeLayout rlSdkShareList = ViewBindings.findChildViewById(rootView, id);
      if (rlSdkShareList == null) {
        break missingId;
      }

      id = R.id.rl_version;
      RelativeLayout rlVersion = ViewBindings.findChildViewById(rootView, id);
      if (rlVersion == null) {
        break missingId;
      }

      id = R.id.rl_yhxy;
      RelativeLayout rlYhxy = ViewBindings.findChildViewById(rootView, id);
      if (rlYhxy == null) {
        break missingId;
      }

      id = R.id.rl_yszc;
      RelativeLayout rlYszc = ViewBindings.findChildViewById(rootView, id);
      if (rlYszc == null) {
        break missingId;
      }

      id = R.id.tv_cache_size;
      TextView tvCacheSize = ViewBindings.findChildViewById(rootView, id);
      if (tvCacheSize == null) {
        break missingId;
      }

      id = R.id.tv_filing;
      TextView tvFiling = ViewBindings.findChildViewById(rootView, id);
      if (tvFiling == null) {
        break missingId;
      }

      id = R.id.tv_isbind;
      TextView tvIsbind = ViewBindings.findChildViewById(rootView, id);
      if (tvIsbind == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tv_wx_isbind;
      TextView tvWxIsbind = ViewBindings.findChildViewById(rootView, id);
      if (tvWxIsbind == null) {
        break missingId;
      }

      // The root is cast to LinearLayout to fill rootView; a layout whose top element is some
      // other type throws ClassCastException at this point.
      return new ActivitySettingBinding((LinearLayout) rootView, btnLoginOut, copyRight,
          rlBindMobile, rlBindWechat, rlCancelAccount, rlClearCache, rlInfomationList,
          rlPermissions, rlSdkShareList, rlVersion, rlYhxy, rlYszc, tvCacheSize, tvFiling, tvIsbind,
          tvVersion, tvWxIsbind);
    }
    // Worked case: if tv_wx_isbind is the only view missing, every earlier lookup succeeds, id
    // ends as R.id.tv_wx_isbind, and the message ends with id/tv_wx_isbind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
