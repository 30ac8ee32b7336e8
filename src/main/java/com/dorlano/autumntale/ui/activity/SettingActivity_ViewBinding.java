/*
 * Connects SettingActivity's annotated view fields to the views in its window and sends taps on
 * eleven views to its viewClick method. The constructor looks up each view by id, assigns nine
 * fields and keeps every clickable view in a field of its own. unbind later clears those same
 * fields and listeners in one pass. Construction must come after the layout is set, because every
 * lookup is required and fails when its id is missing.
 */
package com.dorlano.autumntale.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlano.autumntale.R;

/**
 * Holds the activity and the clickable views, so unbind can undo exactly what the constructor set
 * up.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View imgReturnView;

  private View rlBindMobileView;

  private View rlBindWechatView;

  private View rlPermissionsView;

  private View rlSdkShareListView;

  private View rlInfomationListView;

  private View rlYhxyView;

  private View rlYszcView;

  private View rlCancelAccountView;

  private View btnLoginOutView;

  private View rlClearCacheView;

  /**
   * Uses the window's decor view as the search root, so any id in the activity's layout can be
   * found.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.txtFragmentHeader = Utils.findRequiredViewAsType(source, R.id.txt_fragment_header, "field 'txtFragmentHeader'", TextView.class);
    // img_return is both a field and a click target, so it is found once, cast for the field, and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.img_return, "field 'imgReturn' and method 'viewClick'");
    target.imgReturn = Utils.castView(view, R.id.img_return, "field 'imgReturn'", ImageView.class);
    imgReturnView = view;
    // DebouncingOnClickListener drops a repeat tap that arrives before the previous one has been
    // handled, so a double tap does not run viewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.imgTitleVipIcon = Utils.findRequiredViewAsType(source, R.id.img_title_vip_icon, "field 'imgTitleVipIcon'", ImageView.class);
    target.txtActivityHeader = Utils.findRequiredViewAsType(source, R.id.txt_activity_header, "field 'txtActivityHeader'", TextView.class);
    target.txtTitleRight = Utils.findRequiredViewAsType(source, R.id.txt_title_right, "field 'txtTitleRight'", TextView.class);
    target.tvIsBind = Utils.findRequiredViewAsType(source, R.id.tv_isbind, "field 'tvIsBind'", TextView.class);
    target.tvIsWxBind = Utils.findRequiredViewAsType(source, R.id.tv_wx_isbind, "field 'tvIsWxBind'", TextView.class);
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    // These rows have no field in the activity; each is found only to receive clicks and is
    // remembered for unbind.
    view = Utils.findRequiredView(source, R.id.rl_bind_mobile, "method 'viewClick'");
    rlBindMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bind_wechat, "method 'viewClick'");
    rlBindWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_permissions, "method 'viewClick'");
    rlPermissionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sdk_share_list, "method 'viewClick'");
    rlSdkShareListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_infomation_list, "method 'viewClick'");
    rlInfomationListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yhxy, "method 'viewClick'");
    rlYhxyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yszc, "method 'viewClick'");
    rlYszcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cancel_account, "method 'viewClick'");
    rlCancelAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_out, "method 'viewClick'");
    btnLoginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clear_cache, "method 'viewClick'");
    rlClearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once the target is dropped, this object no longer holds a reference to the activity.
    this.target = null;

    target.txtFragmentHeader = null;
    target.imgReturn = null;
    target.imgTitleVipIcon = null;
    target.txtActivityHeader = null;
    target.txtTitleRight = null;
    target.tvIsBind = null;
    target.tvIsWxBind = null;
    target.tvCacheSize = null;
    target.tvVersion = null;

    // Removing the listeners stops the views from calling into the activity after unbinding.
    imgReturnView.setOnClickListener(null);
    imgReturnView = null;
    rlBindMobileView.setOnClickListener(null);
    rlBindMobileView = null;
    rlBindWechatView.setOnClickListener(null);
    rlBindWechatView = null;
    rlPermissionsView.setOnClickListener(null);
    rlPermissionsView = null;
    rlSdkShareListView.setOnClickListener(null);
    rlSdkShareListView = null;
    rlInfomationListView.setOnClickListener(null);
    rlInfomationListView = null;
    rlYhxyView.setOnClickListener(null);
    rlYhxyView = null;
    rlYszcView.setOnClickListener(null);
    rlYszcView = null;
    rlCancelAccountView.setOnClickListener(null);
    rlCancelAccountView = null;
    btnLoginOutView.setOnClickListener(null);
    btnLoginOutView = null;
    rlClearCacheView.setOnClickListener(null);
    rlClearCacheView = null;
  }
}
