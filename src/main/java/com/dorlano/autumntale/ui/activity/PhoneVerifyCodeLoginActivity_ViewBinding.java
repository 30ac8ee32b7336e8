/*
 * Connects the activity's view fields and its click handler to the layout. Each required view is
 * found by id under the given root, cast to the field's type and stored on the activity, and all
 * seven clickable views forward to viewClick through debouncing listeners. The views are also kept
 * here, so that unbind can detach the listeners and null the activity's fields, and unbind may run
 * only once.
 */
package com.dorlano.autumntale.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlano.autumntale.R;
import com.dorlano.autumntale.view.textview.VerificationCodeView;

public class PhoneVerifyCodeLoginActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind, which also marks the binding as cleared.
   */
  private PhoneVerifyCodeLoginActivity target;

  private View tvGetVerificationCodeView;

  private View btnLoginView;

  private View imageSelView;

  private View wxLoginView;

  private View yhxyView;

  private View ysxyView;

  private View returnView;

  public PhoneVerifyCodeLoginActivity_ViewBinding(PhoneVerifyCodeLoginActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PhoneVerifyCodeLoginActivity_ViewBinding(final PhoneVerifyCodeLoginActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type fails at once with an error naming the field given in the
    // description string.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_verification_code, "field 'tvGetVerificationCode' and method 'viewClick'");
    target.tvGetVerificationCode = Utils.castView(view, R.id.tv_get_verification_code, "field 'tvGetVerificationCode'", VerificationCodeView.class);
    tvGetVerificationCodeView = view;
    // The debouncing listener ignores clicks that come before the current one has been handled, so
    // a double tap does not send two code requests or two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'viewClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_sel, "field 'imageSel' and method 'viewClick'");
    target.imageSel = Utils.castView(view, R.id.image_sel, "field 'imageSel'", ImageView.class);
    imageSelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // The last four views are click targets only, so only their View references are kept, for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_wxlogin, "method 'viewClick'");
    wxLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yhxy, "method 'viewClick'");
    yhxyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ysxy, "method 'viewClick'");
    ysxyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_return, "method 'viewClick'");
    returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhoneVerifyCodeLoginActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views, and clearing each listener
    // stops the views from holding the activity.
    target.etPhone = null;
    target.etVerifyCode = null;
    target.tvGetVerificationCode = null;
    target.btnLogin = null;
    target.imageSel = null;

    tvGetVerificationCodeView.setOnClickListener(null);
    tvGetVerificationCodeView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    imageSelView.setOnClickListener(null);
    imageSelView = null;
    wxLoginView.setOnClickListener(null);
    wxLoginView = null;
    yhxyView.setOnClickListener(null);
    yhxyView = null;
    ysxyView.setOnClickListener(null);
    ysxyView = null;
    returnView.setOnClickListener(null);
    returnView = null;
  }
}
