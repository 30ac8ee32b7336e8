/*
 * Binds the cashier activity's views by ID into its fields and attaches debounced click listeners
 * that all forward to viewClick. It covers six clickable IDs, including btn_pay and the three
 * agreement links, which have listeners but no fields. It keeps each clicked view so unbind can
 * detach its listener. unbind nulls the target's view fields and listeners, and it may run only
 * once per binding.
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

public class MemberCashierActivityBack_ViewBinding implements Unbinder {
  private MemberCashierActivityBack target;

  private View viewImgReturn;

  private View viewImageSel;

  private View viewBtnPay;

  private View viewTvCashierXy;

  private View viewTvYhxy;

  private View viewTvYsxy;

  public MemberCashierActivityBack_ViewBinding(MemberCashierActivityBack target) {
    // The single-argument form uses the activity window's decor view as the root for every ID
    // lookup.
    this(target, target.getWindow().getDecorView());
  }

  public MemberCashierActivityBack_ViewBinding(final MemberCashierActivityBack target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if an ID is missing or has the wrong type, so a layout mismatch
    // fails at bind time instead of on first use.
    target.txtFragmentHeader = Utils.findRequiredViewAsType(source, R.id.txt_fragment_header, "field 'txtFragmentHeader'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_return, "field 'imgReturn' and method 'viewClick'");
    target.imgReturn = Utils.castView(view, R.id.img_return, "field 'imgReturn'", ImageView.class);
    viewImgReturn = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables, so a double
    // tap on pay opens the confirmation dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClick(clickedView);
      }
    });
    target.imgTitleVipIcon = Utils.findRequiredViewAsType(source, R.id.img_title_vip_icon, "field 'imgTitleVipIcon'", ImageView.class);
    target.txtActivityHeader = Utils.findRequiredViewAsType(source, R.id.txt_activity_header, "field 'txtActivityHeader'", TextView.class);
    target.txtTitleRight = Utils.findRequiredViewAsType(source, R.id.txt_title_right, "field 'txtTitleRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_sel, "field 'imageSel' and method 'viewClick'");
    target.imageSel = Utils.castView(view, R.id.image_sel, "field 'imageSel'", ImageView.class);
    viewImageSel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClick(clickedView);
      }
    });
    target.llWechatPay = Utils.findRequiredViewAsType(source, R.id.ll_wechat_pay, "field 'llWechatPay'", LinearLayout.class);
    target.ryCashierMeal = Utils.findRequiredViewAsType(source, R.id.ry_cashier_meal, "field 'ryCashierMeal'", RecyclerView.class);
    // btn_pay has no field on the activity, only the click handler, so just the view reference is
    // kept here for unbind.
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'viewClick'");
    viewBtnPay = view;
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
  }

  @Override
  public void unbind() {
    MemberCashierActivityBack target = this.target;
    // Clearing target first makes a second unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtFragmentHeader = null;
    target.imgReturn = null;
    target.imgTitleVipIcon = null;
    target.txtActivityHeader = null;
    target.txtTitleRight = null;
    target.imageSel = null;
    target.llWechatPay = null;
    target.ryCashierMeal = null;

    // The listeners are removed because each one holds the activity; once they are gone, the views
    // no longer keep it reachable.
    viewImgReturn.setOnClickListener(null);
    viewImgReturn = null;
    viewImageSel.setOnClickListener(null);
    viewImageSel = null;
    viewBtnPay.setOnClickListener(null);
    viewBtnPay = null;
    viewTvCashierXy.setOnClickListener(null);
    viewTvCashierXy = null;
    viewTvYhxy.setOnClickListener(null);
    viewTvYhxy = null;
    viewTvYsxy.setOnClickListener(null);
    viewTvYsxy = null;
  }
}
