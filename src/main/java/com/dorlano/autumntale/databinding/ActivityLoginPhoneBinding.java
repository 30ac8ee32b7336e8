/*
 * Holds typed references to the views of the activity_login_phone layout, whose root is a
 * LinearLayout. Callers get an instance through inflate, which builds the view tree from
 * R.layout.activity_login_phone and hands its root to bind, or they call bind directly on a tree
 * inflated elsewhere. bind looks up fourteen ids below the root in a fixed order and constructs
 * the object only once every one is found, so each public field is non-null for the object's
 * lifetime. A missing id ends binding with a NullPointerException that names that id.
 */
package com.dorlano.autumntale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlano.autumntale.R;
import com.dorlano.autumntale.view.textview.VerificationCodeView;

public final class ActivityLoginPhoneBinding implements ViewBinding {
  /**
   * The inflated layout root. It is private and reached through getRoot, which narrows the
   * ViewBinding return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final ImageView imageSel;

  @NonNull
  public final ImageView imgReturn;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final LinearLayout llAgreementHint;

  @NonNull
  public final LinearLayout llOtherLogin;

  @NonNull
  public final RelativeLayout rlVerifyCode;

  /**
   * Declared as the app's own VerificationCodeView. If the layout holds a different class under
   * tv_get_verification_code, bind throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final VerificationCodeView tvGetVerificationCode;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWxlogin;

  @NonNull
  public final TextView tvYhxy;

  @NonNull
  public final TextView tvYsxy;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ActivityLoginPhoneBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogin,
      @NonNull EditText etPhone, @NonNull EditText etVerifyCode, @NonNull ImageView imageSel,
      @NonNull ImageView imgReturn, @NonNull LinearLayout llAgreement,
      @NonNull LinearLayout llAgreementHint, @NonNull LinearLayout llOtherLogin,
      @NonNull RelativeLayout rlVerifyCode, @NonNull VerificationCodeView tvGetVerificationCode,
      @NonNull TextView tvTitle, @NonNull TextView tvWxlogin, @NonNull TextView tvYhxy,
      @NonNull TextView tvYsxy) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etPhone = etPhone;
    this.etVerifyCode = etVerifyCode;
    this.imageSel = imageSel;
    this.imgReturn = imgReturn;
    this.llAgreement = llAgreement;
    this.llAgreementHint = llAgreementHint;
    this.llOtherLogin = llOtherLogin;
    this.rlVerifyCode = rlVerifyCode;
    this.tvGetVerificationCode = tvGetVerificationCode;
    this.tvTitle = tvTitle;
    this.tvWxlogin = tvWxlogin;
    this.tvYhxy = tvYhxy;
    this.tvYsxy = tvYsxy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without parent layout parameters and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when a parent is given: the parent still supplies layout
    // parameters for the root, and the explicit addView below does the attaching. When
    // attachToParent is true the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_login_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginPhoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup stores its id in id before searching, so when a view is missing the break leaves
    // id set to that view's id. For example, if btn_login is found but et_phone is not, the error
    // names et_phone and no later id is checked.
    missingId: {
      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_verify_code;
      EditText etVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyCode == null) {
        break missingId;
      }

      id = R.id.image_sel;
      ImageView imageSel = ViewBindings.findChildViewById(rootView, id);
      if (imageSel == null) {
        break missingId;
      }

      id = R.id.img_return;
      ImageView imgReturn = ViewBindings.findChildViewById(rootView, id);
      if (imgReturn == null) {
        break missingId;
      }

      id = R.id.ll_agreement;
      LinearLayout llAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llAgreement == null) {
        break missingId;
      }

      id = R.id.ll_agreement_hint;
      LinearLayout llAgreementHint = ViewBindings.findChildViewById(rootView, id);
      if (llAgreementHint == null) {
        break missingId;
      }

      id = R.id.ll_other_login;
      LinearLayout llOtherLogin = ViewBindings.findChildViewById(rootView, id);
      if (llOtherLogin == null) {
        break missingId;
      }

      id = R.id.rl_verify_code;
      RelativeLayout rlVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (rlVerifyCode == null) {
        break missingId;
      }

      id = R.id.tv_get_verification_code;
      VerificationCodeView tvGetVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetVerificationCode == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_wxlogin;
      TextView tvWxlogin = ViewBindings.findChildViewById(rootView, id);
      if (tvWxlogin == null) {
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

      // The cast requires rootView to be a LinearLayout; any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new ActivityLoginPhoneBinding((LinearLayout) rootView, btnLogin, etPhone, etVerifyCode,
          imageSel, imgReturn, llAgreement, llAgreementHint, llOtherLogin, rlVerifyCode,
          tvGetVerificationCode, tvTitle, tvWxlogin, tvYhxy, tvYsxy);
    }
    // getResourceName turns the numeric id into its full resource name, so the message says which
    // layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
