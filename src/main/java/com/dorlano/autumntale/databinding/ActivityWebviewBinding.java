/*
 * Binds the activity_webview layout: a WebView, an error panel, an agreement-hint row with an
 * image, and a cancel-account row with its button. inflate and bind work together. inflate only
 * creates the view tree and attaches it when asked, while bind finds every child by id and builds
 * the binding. Either a binding holding all six views comes back, or a NullPointerException names
 * the first missing id.
 */
package com.dorlano.autumntale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlano.autumntale.R;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancelAccount;

  @NonNull
  public final ImageView imageSel;

  @NonNull
  public final LinearLayout llAgreementHint;

  @NonNull
  public final LinearLayout llCancelAccount;

  @NonNull
  public final RelativeLayout rlErr;

  @NonNull
  public final WebView webview;

  /**
   * Takes views already checked non-null by bind; the constructor itself does no checking.
   */
  private ActivityWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancelAccount, @NonNull ImageView imageSel,
      @NonNull LinearLayout llAgreementHint, @NonNull LinearLayout llCancelAccount,
      @NonNull RelativeLayout rlErr, @NonNull WebView webview) {
    this.rootView = rootView;
    this.btnCancelAccount = btnCancelAccount;
    this.imageSel = imageSel;
    this.llAgreementHint = llAgreementHint;
    this.llCancelAccount = llCancelAccount;
    this.rlErr = rlErr;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root take that parent's layout params
    // without being added to it yet.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    // This branch assumes a non-null parent; addView on a null parent would throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    // Lookups stop at the first null, so later views are never searched once one is missing.
    missingId: {
      id = R.id.btn_cancel_account;
      Button btnCancelAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelAccount == null) {
        break missingId;
      }

      id = R.id.image_sel;
      ImageView imageSel = ViewBindings.findChildViewById(rootView, id);
      if (imageSel == null) {
        break missingId;
      }

      id = R.id.ll_agreement_hint;
      LinearLayout llAgreementHint = ViewBindings.findChildViewById(rootView, id);
      if (llAgreementHint == null) {
        break missingId;
      }

      id = R.id.ll_cancel_account;
      LinearLayout llCancelAccount = ViewBindings.findChildViewById(rootView, id);
      if (llCancelAccount == null) {
        break missingId;
      }

      id = R.id.rl_err;
      RelativeLayout rlErr = ViewBindings.findChildViewById(rootView, id);
      if (rlErr == null) {
        break missingId;
      }

      id = R.id.webview;
      // The WebView is found like any other child; the lookup does nothing to configure it.
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The top-level view of activity_webview must be a LinearLayout, or this cast throws
      // ClassCastException.
      return new ActivityWebviewBinding((LinearLayout) rootView, btnCancelAccount, imageSel,
          llAgreementHint, llCancelAccount, rlErr, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
