/*
 * Binds the ten named views of the activity_member_cashier_back layout to public fields on a
 * LinearLayout root. inflate creates the tree from R.layout.activity_member_cashier_back and hands
 * the root to bind; bind can also be called on a tree inflated another way. Lookups run in a fixed
 * order, and the object exists only once all ten are found, so no field is ever null. Ids such as
 * image_sel, ll_agreement, tv_yhxy and tv_ysxy also appear in the other bindings, but each binding
 * searches only under its own root.
 */
package com.dorlano.autumntale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlano.autumntale.R;

public final class ActivityMemberCashierBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOpenMember;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final ImageView imageSel;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final LinearLayout llWechatPay;

  /**
   * This is only a RecyclerView reference. bind attaches no adapter or layout manager, so the
   * caller has to set these before the list can show items.
   */
  @NonNull
  public final RecyclerView ryCashierMeal;

  @NonNull
  public final TextView tvCashierXy;

  @NonNull
  public final TextView tvPersonVip;

  @NonNull
  public final TextView tvYhxy;

  @NonNull
  public final TextView tvYsxy;

  /**
   * Reached only from bind, after each argument has passed its null check.
   */
  private ActivityMemberCashierBackBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnOpenMember, @NonNull Button btnPay, @NonNull ImageView imageSel,
      @NonNull LinearLayout llAgreement, @NonNull LinearLayout llWechatPay,
      @NonNull RecyclerView ryCashierMeal, @NonNull TextView tvCashierXy,
      @NonNull TextView tvPersonVip, @NonNull TextView tvYhxy, @NonNull TextView tvYsxy) {
    this.rootView = rootView;
    this.btnOpenMember = btnOpenMember;
    this.btnPay = btnPay;
    this.imageSel = imageSel;
    this.llAgreement = llAgreement;
    this.llWechatPay = llWechatPay;
    this.ryCashierMeal = ryCashierMeal;
    this.tvCashierXy = tvCashierXy;
    this.tvPersonVip = tvPersonVip;
    this.tvYhxy = tvYhxy;
    this.tvYsxy = tvYsxy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberCashierBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberCashierBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets the parent provide layout parameters. addView then
    // does the attaching, and throws NullPointerException if attachToParent is true with a null
    // parent.
    View root = inflater.inflate(R.layout.activity_member_cashier_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberCashierBackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labelled block lets any failed lookup jump past the constructor while id still holds the
    // id that was not found. If btn_pay is missing, the message names btn_pay and the eight later
    // ids are never searched.
    missingId: {
      id = R.id.btn_open_member;
      Button btnOpenMember = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenMember == null) {
        break missingId;
      }

      id = R.id.btn_pay;
      Button btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.image_sel;
      ImageView imageSel = ViewBindings.findChildViewById(rootView, id);
      if (imageSel == null) {
        break missingId;
      }

      id = R.id.ll_agreement;
      LinearLayout llAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llAgreement == null) {
        break missingId;
      }

      id = R.id.ll_wechat_pay;
      LinearLayout llWechatPay = ViewBindings.findChildViewById(rootView, id);
      if (llWechatPay == null) {
        break missingId;
      }

      id = R.id.ry_cashier_meal;
      RecyclerView ryCashierMeal = ViewBindings.findChildViewById(rootView, id);
      if (ryCashierMeal == null) {
        break missingId;
      }

      id = R.id.tv_cashier_xy;
      TextView tvCashierXy = ViewBindings.findChildViewById(rootView, id);
      if (tvCashierXy == null) {
        break missingId;
      }

      id = R.id.tv_person_vip;
      TextView tvPersonVip = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonVip == null) {
        break missingId;
      }

      id = R.id.tv_yhxy;
      TextView tvYhxy = ViewBindings.findChildViewById(rootView, id);
      if (tvYhxy == null) {
        break missingId;
      }

      id = R.id.tv_ysxy;
      TextView tvYsxy = ViewBindings.findChildViewById(rootView, id);
      if (tvYsxy == null) {
        break missingId;
      }

      // Requires a LinearLayout root; another root type fails with ClassCastException even though
      // every child was found.
      return new ActivityMemberCashierBackBinding((LinearLayout) rootView, btnOpenMember, btnPay,
          imageSel, llAgreement, llWechatPay, ryCashierMeal, tvCashierXy, tvPersonVip, tvYhxy,
          tvYsxy);
    }
    // Converts the numeric id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
