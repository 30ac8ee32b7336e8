/*
 * Binds the profile screen layout to typed fields: a button, a CircleImageView, a
 * SmartRefreshLayout, five RelativeLayout rows and sixteen TextViews. Both inflate overloads
 * inflate fragment_person and pass the root to bind, which can also be called on a root that is
 * already inflated. bind resolves all twenty-four children in the order of its checks. It returns
 * a binding only when every one is found, and otherwise throws for the first id it cannot find. A
 * binding never changes after construction.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorlano.autumntale.R;
import com.dorlano.autumntale.view.image.CircleImageView;

/**
 * The constructor is private, so a binding comes only from bind, and holding one means every one
 * of the twenty-four fields refers to a view that was found.
 */
public final class FragmentPersonBinding implements ViewBinding {
  /**
   * Must be a LinearLayout, because bind casts the given root to this type after all lookups
   * succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOpenMember;

  @NonNull
  public final CircleImageView imageAvatar;

  @NonNull
  public final SmartRefreshLayout personRefreshLayout;

  @NonNull
  public final RelativeLayout rlLianxi;

  @NonNull
  public final RelativeLayout rlPc;

  @NonNull
  public final RelativeLayout rlSetting;

  @NonNull
  public final RelativeLayout rlShare;

  @NonNull
  public final RelativeLayout rlWxMinipro;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvIdHint;

  @NonNull
  public final TextView tvLianxi;

  @NonNull
  public final TextView tvLianxiHint;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameHint;

  @NonNull
  public final TextView tvPc;

  @NonNull
  public final TextView tvPdHint;

  @NonNull
  public final TextView tvPersonVip;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvSettingHint;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvShareHint;

  @NonNull
  public final TextView tvVipEndTime;

  @NonNull
  public final TextView tvWxMinipro;

  @NonNull
  public final TextView tvWxMiniproHint;

  /**
   * Parameters follow bind's lookup order. Sixteen of them are TextViews, so swapping two here or
   * at the call in bind still compiles but binds the wrong labels.
   */
  private FragmentPersonBinding(@NonNull LinearLayout rootView, @NonNull Button btnOpenMember,
      @NonNull CircleImageView imageAvatar, @NonNull SmartRefreshLayout personRefreshLayout,
      @NonNull RelativeLayout rlLianxi, @NonNull RelativeLayout rlPc,
      @NonNull RelativeLayout rlSetting, @NonNull RelativeLayout rlShare,
      @NonNull RelativeLayout rlWxMinipro, @NonNull TextView tvId, @NonNull TextView tvIdHint,
      @NonNull TextView tvLianxi, @NonNull TextView tvLianxiHint, @NonNull TextView tvName,
      @NonNull TextView tvNameHint, @NonNull TextView tvPc, @NonNull TextView tvPdHint,
      @NonNull TextView tvPersonVip, @NonNull TextView tvSetting, @NonNull TextView tvSettingHint,
      @NonNull TextView tvShare, @NonNull TextView tvShareHint, @NonNull TextView tvVipEndTime,
      @NonNull TextView tvWxMinipro, @NonNull TextView tvWxMiniproHint) {
    this.rootView = rootView;
    this.btnOpenMember = btnOpenMember;
    this.imageAvatar = imageAvatar;
    this.personRefreshLayout = personRefreshLayout;
    this.rlLianxi = rlLianxi;
    this.rlPc = rlPc;
    this.rlSetting = rlSetting;
    this.rlShare = rlShare;
    this.rlWxMinipro = rlWxMinipro;
    this.tvId = tvId;
    this.tvIdHint = tvIdHint;
    this.tvLianxi = tvLianxi;
    this.tvLianxiHint = tvLianxiHint;
    this.tvName = tvName;
    this.tvNameHint = tvNameHint;
    this.tvPc = tvPc;
    this.tvPdHint = tvPdHint;
    this.tvPersonVip = tvPersonVip;
    this.tvSetting = tvSetting;
    this.tvSettingHint = tvSettingHint;
    this.tvShare = tvShare;
    this.tvShareHint = tvShareHint;
    this.tvVipEndTime = tvVipEndTime;
    this.tvWxMinipro = tvWxMinipro;
    this.tvWxMiniproHint = tvWxMiniproHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only for the root's layout parameters; attaching is done by hand
    // below so the same bind call runs either way.
    View root = inflater.inflate(R.layout.fragment_person, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step overwrites id before searching, so when the block is left id names the view that was
   * not found and no later lookup runs.
   */
  @NonNull
  public static FragmentPersonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_open_member;
      // btn_open_member is checked first, so if it is among several missing views it is the only
      // one reported.
      Button btnOpenMember = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenMember == null) {
        break missingId;
      }

      id = R.id.image_avatar;
      // The generic lookup result is cast to CircleImageView on assignment, so a view under
      // image_avatar of another class fails with ClassCastException here instead of the
      // missing-view error.
      CircleImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.person_refresh_layout;
      SmartRefreshLayout personRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (personRefreshLayout == null) {
        break missingId;
      }

      // The five rl rows are checked before any TextView, so a missing row is reported ahead of a
      // missing label.
      id = R.id.rl_lianxi;
      RelativeLayout rlLianxi = ViewBindings.findChildViewById(rootView, id);
      if (rlLianxi == null) {
        break missingId;
      }

      id = R.id.rl_pc;
      RelativeLayout rlPc = ViewBindings.findChildViewById(rootView, id);
      if (rlPc == null) {
        break missingId;
      }

      id = R.id.rl_setting;
      RelativeLayout rlSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlSetting == null) {
        break missingId;
      }

      id = R.id.rl_share;
      RelativeLayout rlShare = ViewBindings.findChildViewById(rootView, id);
      if (rlShare == null) {
        break missingId;
      }

      id = R.id.rl_wx_minipro;
      RelativeLayout rlWxMinipro = ViewBindings.findChildViewById(rootView, id);
      if (rlWxMinipro == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_id_hint;
      TextView tvIdHint = ViewBindings.findChildViewById(rootView, id);
      if (tvIdHint == null) {
        break missingId;
      }

      id = R.id.tv_lianxi;
      TextView tvLianxi = ViewBindings.findChildViewById(rootView, id);
      if (tvLianxi == null) {
        break missingId;
      }

      id = R.id.tv_lianxi_hint;
      TextView tvLianxiHint = ViewBindings.findChildViewById(rootView, id);
      if (tvLianxiHint == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name_hint;
      TextView tvNameHint = ViewBindings.findChildViewById(rootView, id);
      if (tvNameHint == null) {
        break missingId;
      }

      id = R.id.tv_pc;
      TextView tvPc = ViewBindings.findChildViewById(rootView, id);
      if (tvPc == null) {
        break missingId;
      }

      id = R.id.tv_pd_hint;
      TextView tvPdHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPdHint == null) {
        break missingId;
      }

      id = R.id.tv_person_vip;
      TextView tvPersonVip = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonVip == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tv_setting_hint;
      TextView tvSettingHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingHint == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_share_hint;
      TextView tvShareHint = ViewBindings.findChildViewById(rootView, id);
      if (tvShareHint == null) {
        break missingId;
      }

      id = R.id.tv_vip_end_time;
      TextView tvVipEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVipEndTime == null) {
        break missingId;
      }

      id = R.id.tv_wx_minipro;
      TextView tvWxMinipro = ViewBindings.findChildViewById(rootView, id);
      if (tvWxMinipro == null) {
        break missingId;
      }

      id = R.id.tv_wx_minipro_hint;
      TextView tvWxMiniproHint = ViewBindings.findChildViewById(rootView, id);
      if (tvWxMiniproHint == null) {
        break missingId;
      }

      // Reached only after all twenty-four lookups succeed; the argument order must match the
      // constructor's parameters, and the compiler cannot catch a swap between the TextViews.
      return new FragmentPersonBinding((LinearLayout) rootView, btnOpenMember, imageAvatar,
          personRefreshLayout, rlLianxi, rlPc, rlSetting, rlShare, rlWxMinipro, tvId, tvIdHint,
          tvLianxi, tvLianxiHint, tvName, tvNameHint, tvPc, tvPdHint, tvPersonVip, tvSetting,
          tvSettingHint, tvShare, tvShareHint, tvVipEndTime, tvWxMinipro, tvWxMiniproHint);
    }
    // With tv_name absent but every earlier view present, id is R.id.tv_name here and the message
    // ends with :id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a thrown NullPointerException that carries the resource name, not a null
    // return, so a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
