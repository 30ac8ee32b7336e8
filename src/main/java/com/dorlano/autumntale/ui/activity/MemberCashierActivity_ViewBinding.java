/*
 * Connects the member cashier screen's layout to MemberCashierActivity, in the way ButterKnife
 * generated bindings do. The constructor looks up each required view under the source view and
 * stores twelve of them in the activity's fields. It attaches one debouncing click listener to
 * each of 22 views, and every listener forwards to the activity's single viewClick method. Each
 * clickable view is also kept here so that unbind can detach its listener. Binding must finish
 * before the activity reads its fields, and once unbind runs, the fields are null again.
 */
package com.dorlano.autumntale.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlano.autumntale.R;

/**
 * Binds MemberCashierActivity's @BindView fields and routes its @OnClick views to viewClick.
 */
public class MemberCashierActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs; null marks the binding as cleared, which is why a second
   * unbind call throws.
   */
  private MemberCashierActivity target;
  /**
   * The view* fields hold every view that has a listener, including views the activity has no
   * field for, such as tv_web and btn_pay. unbind walks exactly this set, so any clickable view
   * added here also needs a matching field.
   */
  private View viewImageSel;
  private View viewTvWeb;
  private View viewBtnPay;
  private View viewTvYhxy;
  private View viewTvYsxy;
  private View viewImgReturn;
  private View viewTvImage2Text;
  private View viewTvVideo2Text;
  private View viewTvLianxi;
  private View viewTvWxMinipro;
  private View viewTvMoveLogo;
  private View viewTvXfc;
  private View viewTvTcq;
  private View viewTvProhibited;
  private View viewLlWechatPay;
  private View viewLlAliPay;
  private View viewTvCashierXy;
  private View viewTvFile2Text;
  private View viewTvLink2Text;
  private View viewTvSynonym;
  private View viewTvGetSrc;
  private View viewTvChangeMd5;

  /**
   * Binds against the activity's decor view, so every id below must be in the content layout.
   */
  public MemberCashierActivity_ViewBinding(MemberCashierActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Finds each view under source; a missing id throws here, at bind time.
   */
  public MemberCashierActivity_ViewBinding(final MemberCashierActivity target, View source) {
    this.target = target;

    // One local is reused for every lookup, so each found view is copied into its own field before
    // the next lookup overwrites it.
    View view;
    // findRequiredView throws IllegalStateException if image_sel is missing, and the quoted
    // description appears only in that message. castView then throws if the view is not an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.image_sel, "field 'imageSel' and method 'viewClick'");
    target.imageSel = Utils.castView(view, R.id.image_sel, "field 'imageSel'", ImageView.class);
    viewImageSel = view;
    // Each view gets its own anonymous listener, and all of them call the same viewClick, so
    // viewClick must tell the views apart by clickedView's id. ButterKnife's debouncing listener
    // drops a click that arrives before it re-enables itself on the main thread, so a double tap
    // does not call viewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_return, "field 'imgReturn' and method 'viewClick'");
    target.imgReturn = Utils.castView(view, R.id.img_return, "field 'imgReturn'", ImageView.class);
    viewImgReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClick(clickedView);
      }
    });
    // The header, title icon and meal list are only looked up, with no listener, so clicks on them
    // never reach viewClick.
    target.txtActivityHeader = Utils.findRequiredViewAsType(source, R.id.txt_activity_header, "field 'txtActivityHeader'", TextView.class);
    target.txtFragmentHeader = Utils.findRequiredViewAsType(source, R.id.txt_fragment_header, "field 'txtFragmentHeader'", TextView.class);
    target.imgTitleVipIcon = Utils.findRequiredViewAsType(source, R.id.img_title_vip_icon, "field 'imgTitleVipIcon'", ImageView.class);
    // Only the RecyclerView is found here; its adapter and layout manager are not set by this
    // binding.
    target.ryCashierMeal = Utils.findRequiredViewAsType(source, R.id.ry_cashier_meal, "field 'ryCashierMeal'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_wx_minipro, "field 'tvWxMiniPro' and method 'viewClick'");
    target.tvWxMiniPro = Utils.castView(view, R.id.tv_wx_minipro, "field 'tvWxMiniPro'", TextView.class);
    viewTvWxMinipro = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_synonym, "field 'tvSynonym' and method 'viewClick'");
    target.tvSynonym = Utils.castView(view, R.id.tv_synonym, "field 'tvSynonym'", TextView.class);
    viewTvSynonym = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClick(clickedView);
      }
    });
    // The id tv_id fills the field tvVipEndTime, so renaming that layout id breaks this line, not
    // one named after the field.
    target.tvVipEndTime = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvVipEndTime'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // Both payment rows get a field as well as a listener, so the activity can change them and
    // also receive their clicks.
    view = Utils.findRequiredView(source, R.id.ll_ali_pay, "field 'llAliPay' and method 'viewClick'");
    target.llAliPay = Utils.castView(view, R.id.ll_ali_pay, "field 'llAliPay'", LinearLayout.class);
    viewLlAliPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat_pay, "field 'llWechatPay' and method 'viewClick'");
    target.llWechatPay = Utils.castView(view, R.id.ll_wechat_pay, "field 'llWechatPay'", LinearLayout.class);
    viewLlWechatPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClick(clickedView);
      }
    });
    // From here on the views have no activity field; they are kept only in this class so unbind
    // can remove their listeners.
    view = Utils.findRequiredView(source, R.id.tv_web, "method 'viewClick'");
    viewTvWeb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'viewClick'");
    viewBtnPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yhxy, "method 'viewClick'");
    viewTvYhxy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ysxy, "method 'viewClick'");
    viewTvYsxy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_image_2_text, "method 'viewClick'");
    viewTvImage2Text = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video_2_text, "method 'viewClick'");
    viewTvVideo2Text = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lianxi, "method 'viewClick'");
    viewTvLianxi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_move_logo, "method 'viewClick'");
    viewTvMoveLogo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xfc, "method 'viewClick'");
    viewTvXfc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tcq, "method 'viewClick'");
    viewTvTcq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_prohibited, "method 'viewClick'");
    viewTvProhibited = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cashier_xy, "method 'viewClick'");
    viewTvCashierXy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_file_2_text, "method 'viewClick'");
    viewTvFile2Text = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_link_2_text, "method 'viewClick'");
    viewTvLink2Text = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_src, "method 'viewClick'");
    viewTvGetSrc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClick(clickedView);
      }
    });
    // To add another clickable view, it needs a view field above, a block like this one, and a
    // matching detach-and-null pair in unbind; otherwise its listener would stay attached after
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_change_md5, "method 'viewClick'");
    viewTvChangeMd5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClick(clickedView);
      }
    });
  }

  /**
   * Clears the fields and click listeners; a second call throws.
   */
  @Override
  public void unbind() {
    // Reads into a local so the field can be nulled first while the activity's fields are still
    // cleared through the local.
    MemberCashierActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any activity code that reads these fields, such as a late callback,
    // sees null, so it must not run after unbind.
    target.imageSel = null;
    target.imgReturn = null;
    target.txtActivityHeader = null;
    target.txtFragmentHeader = null;
    target.imgTitleVipIcon = null;
    target.ryCashierMeal = null;
    target.tvWxMiniPro = null;
    target.tvSynonym = null;
    target.tvVipEndTime = null;
    target.tvName = null;
    target.llAliPay = null;
    target.llWechatPay = null;

    // Every view field is non-null here, because the constructor either set all of them or threw.
    // Removing each listener drops the view's reference to the anonymous listener, which holds the
    // activity.
    viewImageSel.setOnClickListener(null);
    viewImageSel = null;
    viewTvWeb.setOnClickListener(null);
    viewTvWeb = null;
    viewBtnPay.setOnClickListener(null);
    viewBtnPay = null;
    viewTvYhxy.setOnClickListener(null);
    viewTvYhxy = null;
    viewTvYsxy.setOnClickListener(null);
    viewTvYsxy = null;
    viewImgReturn.setOnClickListener(null);
    viewImgReturn = null;
    viewTvImage2Text.setOnClickListener(null);
    viewTvImage2Text = null;
    viewTvVideo2Text.setOnClickListener(null);
    viewTvVideo2Text = null;
    viewTvLianxi.setOnClickListener(null);
    viewTvLianxi = null;
    viewTvWxMinipro.setOnClickListener(null);
    viewTvWxMinipro = null;
    viewTvMoveLogo.setOnClickListener(null);
    viewTvMoveLogo = null;
    viewTvXfc.setOnClickListener(null);
    viewTvXfc = null;
    viewTvTcq.setOnClickListener(null);
    viewTvTcq = null;
    viewTvProhibited.setOnClickListener(null);
    viewTvProhibited = null;
    viewLlWechatPay.setOnClickListener(null);
    viewLlWechatPay = null;
    viewLlAliPay.setOnClickListener(null);
    viewLlAliPay = null;
    viewTvCashierXy.setOnClickListener(null);
    viewTvCashierXy = null;
    viewTvFile2Text.setOnClickListener(null);
    viewTvFile2Text = null;
    viewTvLink2Text.setOnClickListener(null);
    viewTvLink2Text = null;
    viewTvSynonym.setOnClickListener(null);
    viewTvSynonym = null;
    viewTvGetSrc.setOnClickListener(null);
    viewTvGetSrc = null;
    viewTvChangeMd5.setOnClickListener(null);
    viewTvChangeMd5 = null;
  }
}
