/*
 * Holds typed references to the views of the activity_bind_mobile layout: a LinearLayout root with
 * a button, two text fields, a RelativeLayout and a VerificationCodeView. Both inflate overloads
 * end in bind, which finds each child once by ID and passes them all to the private constructor. A
 * returned instance therefore has every field set, and callers reach the views through the public
 * fields and the root through getRoot.
 */
package com.dorlano.autumntale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlano.autumntale.R;
import com.dorlano.autumntale.view.textview.VerificationCodeView;

public final class ActivityBindMobileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBind;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final RelativeLayout rlVerifyCode;

  @NonNull
  public final VerificationCodeView tvGetVerificationCode;

  private ActivityBindMobileBinding(@NonNull LinearLayout rootView, @NonNull Button btnBind,
      @NonNull EditText etPhone, @NonNull EditText etVerifyCode,
      @NonNull RelativeLayout rlVerifyCode, @NonNull VerificationCodeView tvGetVerificationCode) {
    this.rootView = rootView;
    this.btnBind = btnBind;
    this.etPhone = etPhone;
    this.etVerifyCode = etVerifyCode;
    this.rlVerifyCode = rlVerifyCode;
    this.tvGetVerificationCode = tvGetVerificationCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindMobileBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container from which to build layout parameters for
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root's layout parameters match it, but passes false so the inflater
    // never attaches the root; attaching happens below only on request. Passing attachToParent
    // true with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_bind_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindMobileBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.btn_bind;
      Button btnBind = ViewBindings.findChildViewById(rootView, id);
      if (btnBind == null) {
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

      // The cast throws ClassCastException if the bound root is not a LinearLayout.
      return new ActivityBindMobileBinding((LinearLayout) rootView, btnBind, etPhone, etVerifyCode,
          rlVerifyCode, tvGetVerificationCode);
    }
    // id still holds the lookup that failed. If et_phone and rl_verify_code are both absent, the
    // message names et_phone because it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
