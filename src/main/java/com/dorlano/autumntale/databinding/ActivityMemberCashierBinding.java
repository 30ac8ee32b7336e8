/*
 * Exposes the twenty-nine views of the activity_member_cashier layout as non-null public fields
 * under a LinearLayout root. An instance is built either through inflate, which builds
 * R.layout.activity_member_cashier and delegates to bind, or through bind alone on an already
 * inflated tree. bind checks each id in the same order the fields are declared and constructs the
 * binding only if every lookup succeeds. The first missing id aborts binding with a
 * NullPointerException naming it. Compared with the cashier-back binding, this layout adds an
 * avatar, an ll_ali_pay row and many more TextViews, and each binding looks ids up only under its
 * own root.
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
import com.dorlano.autumntale.view.image.CircleImageView;

public final class ActivityMemberCashierBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot. bind casts the root to LinearLayout, so the layout's root
   * element must stay that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOpenMember;

  @NonNull
  public final Button btnPay;

  /**
   * Typed as the app's CircleImageView. A different class at image_avatar makes bind throw
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final CircleImageView imageAvatar;

  @NonNull
  public final ImageView imageSel;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final LinearLayout llAliPay;

  @NonNull
  public final LinearLayout llWechatPay;

  /**
   * This is only a reference. bind sets no adapter or layout manager on it, so whoever uses the
   * binding must supply both before items appear.
   */
  @NonNull
  public final RecyclerView ryCashierMeal;

  @NonNull
  public final TextView tvCashierXy;

  @NonNull
  public final TextView tvChangeMd5;

  @NonNull
  public final TextView tvFile2Text;

  @NonNull
  public final TextView tvGetSrc;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvImage2Text;

  @NonNull
  public final TextView tvLianxi;

  @NonNull
  public final TextView tvLink2Text;

  @NonNull
  public final TextView tvMoveLogo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNoAd;

  @NonNull
  public final TextView tvPersonVip;

  @NonNull
  public final TextView tvProhibited;

  @NonNull
  public final TextView tvSynonym;

  @NonNull
  public final TextView tvTcq;

  @NonNull
  public final TextView tvVideo2Text;

  @NonNull
  public final TextView tvWeb;

  @NonNull
  public final TextView tvWxMinipro;

  @NonNull
  public final TextView tvXfc;

  @NonNull
  public final TextView tvYhxy;

  @NonNull
  public final TextView tvYsxy;

  /**
   * Takes the root plus twenty-nine views in declaration order. bind is the only caller and passes
   * arguments by position, so reordering parameters of the same type, such as the TextViews, would
   * still compile but would silently swap which view each field holds.
   */
  private ActivityMemberCashierBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnOpenMember, @NonNull Button btnPay,
      @NonNull CircleImageView imageAvatar, @NonNull ImageView imageSel,
      @NonNull LinearLayout llAgreement, @NonNull LinearLayout llAliPay,
      @NonNull LinearLayout llWechatPay, @NonNull RecyclerView ryCashierMeal,
      @NonNull TextView tvCashierXy, @NonNull TextView tvChangeMd5, @NonNull TextView tvFile2Text,
      @NonNull TextView tvGetSrc, @NonNull TextView tvId, @NonNull TextView tvImage2Text,
      @NonNull TextView tvLianxi, @NonNull TextView tvLink2Text, @NonNull TextView tvMoveLogo,
      @NonNull TextView tvName, @NonNull TextView tvNoAd, @NonNull TextView tvPersonVip,
      @NonNull TextView tvProhibited, @NonNull TextView tvSynonym, @NonNull TextView tvTcq,
      @NonNull TextView tvVideo2Text, @NonNull TextView tvWeb, @NonNull TextView tvWxMinipro,
      @NonNull TextView tvXfc, @NonNull TextView tvYhxy, @NonNull TextView tvYsxy) {
    this.rootView = rootView;
    // Each reference is stored once, and the fields are final. A binding therefore always points
    // at the tree it was built from and must be rebuilt if that tree is replaced.
    this.btnOpenMember = btnOpenMember;
    this.btnPay = btnPay;
    this.imageAvatar = imageAvatar;
    this.imageSel = imageSel;
    this.llAgreement = llAgreement;
    this.llAliPay = llAliPay;
    this.llWechatPay = llWechatPay;
    this.ryCashierMeal = ryCashierMeal;
    this.tvCashierXy = tvCashierXy;
    this.tvChangeMd5 = tvChangeMd5;
    this.tvFile2Text = tvFile2Text;
    this.tvGetSrc = tvGetSrc;
    this.tvId = tvId;
    this.tvImage2Text = tvImage2Text;
    this.tvLianxi = tvLianxi;
    this.tvLink2Text = tvLink2Text;
    this.tvMoveLogo = tvMoveLogo;
    this.tvName = tvName;
    this.tvNoAd = tvNoAd;
    this.tvPersonVip = tvPersonVip;
    this.tvProhibited = tvProhibited;
    this.tvSynonym = tvSynonym;
    this.tvTcq = tvTcq;
    this.tvVideo2Text = tvVideo2Text;
    this.tvWeb = tvWeb;
    this.tvWxMinipro = tvWxMinipro;
    this.tvXfc = tvXfc;
    this.tvYhxy = tvYhxy;
    this.tvYsxy = tvYsxy;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower LinearLayout type, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberCashierBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberCashierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when a parent is given, so that the parent can supply layout
    // parameters. The addView that follows does the attaching and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_member_cashier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberCashierBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is assigned before every lookup, so at the break it holds the one not found. For example,
    // with image_avatar absent, btn_open_member and btn_pay pass and id becomes R.id.image_avatar.
    // The break then skips the remaining twenty-six lookups, and the message names image_avatar.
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

      id = R.id.image_avatar;
      CircleImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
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

      id = R.id.ll_ali_pay;
      LinearLayout llAliPay = ViewBindings.findChildViewById(rootView, id);
      if (llAliPay == null) {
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

      id = R.id.tv_change_md5;
      TextView tvChangeMd5 = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeMd5 == null) {
        break missingId;
      }

      id = R.id.tv_file_2_text;
      TextView tvFile2Text = ViewBindings.findChildViewById(rootView, id);
      if (tvFile2Text == null) {
        break missingId;
      }

      id = R.id.tv_get_src;
      TextView tvGetSrc = ViewBindings.findChildViewById(rootView, id);
      if (tvGetSrc == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_image_2_text;
      TextView tvImage2Text = ViewBindings.findChildViewById(rootView, id);
      if (tvImage2Text == null) {
        break missingId;
      }

      id = R.id.tv_lianxi;
      TextView tvLianxi = ViewBindings.findChildViewById(rootView, id);
      if (tvLianxi == null) {
        break missingId;
      }

      id = R.id.tv_link_2_text;
      TextView tvLink2Text = ViewBindings.findChildViewById(rootView, id);
      if (tvLink2Text == null) {
        break missingId;
      }

      id = R.id.tv_move_logo;
      TextView tvMoveLogo = ViewBindings.findChildViewById(rootView, id);
      if (tvMoveLogo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_no_ad;
      TextView tvNoAd = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAd == null) {
        break missingId;
      }

      id = R.id.tv_person_vip;
      TextView tvPersonVip = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonVip == null) {
        break missingId;
      }

      id = R.id.tv_prohibited;
      TextView tvProhibited = ViewBindings.findChildViewById(rootView, id);
      if (tvProhibited == null) {
        break missingId;
      }

      id = R.id.tv_synonym;
      TextView tvSynonym = ViewBindings.findChildViewById(rootView, id);
      if (tvSynonym == null) {
        break missingId;
      }

      id = R.id.tv_tcq;
      TextView tvTcq = ViewBindings.findChildViewById(rootView, id);
      if (tvTcq == null) {
        break missingId;
      }

      id = R.id.tv_video_2_text;
      TextView tvVideo2Text = ViewBindings.findChildViewById(rootView, id);
      if (tvVideo2Text == null) {
        break missingId;
      }

      id = R.id.tv_web;
      TextView tvWeb = ViewBindings.findChildViewById(rootView, id);
      if (tvWeb == null) {
        break missingId;
      }

      id = R.id.tv_wx_minipro;
      TextView tvWxMinipro = ViewBindings.findChildViewById(rootView, id);
      if (tvWxMinipro == null) {
        break missingId;
      }

      id = R.id.tv_xfc;
      TextView tvXfc = ViewBindings.findChildViewById(rootView, id);
      if (tvXfc == null) {
        break missingId;
      }

      id = R.id.tv_yhxy;
      TextView tvYhxy = ViewBindings.findChildViewById(rootView, id);
      if (tvYhxy == null) {
        break missingId;
      }

      // tv_ysxy is the last lookup, so reaching the return below means all twenty-nine ids were
      // found.
      id = R.id.tv_ysxy;
      TextView tvYsxy = ViewBindings.findChildViewById(rootView, id);
      if (tvYsxy == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. The cast requires a
      // LinearLayout root and throws ClassCastException otherwise.
      return new ActivityMemberCashierBinding((LinearLayout) rootView, btnOpenMember, btnPay,
          imageAvatar, imageSel, llAgreement, llAliPay, llWechatPay, ryCashierMeal, tvCashierXy,
          tvChangeMd5, tvFile2Text, tvGetSrc, tvId, tvImage2Text, tvLianxi, tvLink2Text,
          tvMoveLogo, tvName, tvNoAd, tvPersonVip, tvProhibited, tvSynonym, tvTcq, tvVideo2Text,
          tvWeb, tvWxMinipro, tvXfc, tvYhxy, tvYsxy);
    }
    // The numeric id is turned into its resource name, so the message shows which layout entry is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
