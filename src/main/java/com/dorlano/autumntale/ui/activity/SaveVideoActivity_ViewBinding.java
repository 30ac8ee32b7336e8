/*
 * Wires SaveVideoActivity to its layout: the constructor finds each required view under a root
 * view, stores it in the activity's field and attaches debounced click listeners that all forward
 * to viewClick. unbind reverses every step, clearing the fields and listeners. A binding can be
 * unbound once only.
 */
package com.dorlano.autumntale.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlano.autumntale.R;

public class SaveVideoActivity_ViewBinding implements Unbinder {
  private SaveVideoActivity target;

  /**
   * The clickable views are also kept here so unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View imgReturnView;

  private View btnSaveView;

  private View imgStartView;

  /**
   * Uses the window's decor view as root, so it has to run after the activity's content view is
   * set, or the required lookups will not find their ids.
   */
  public SaveVideoActivity_ViewBinding(SaveVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SaveVideoActivity_ViewBinding(SaveVideoActivity target, View source) {
    this.target = target;

    // The description string names the field in the exception thrown when the id is missing or the
    // view has the wrong type.
    target.txtFragmentHeader = Utils.findRequiredViewAsType(source, R.id.txt_fragment_header, "field 'txtFragmentHeader'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_return, "field 'imgReturn' and method 'viewClick'");
    target.imgReturn = Utils.castView(view, R.id.img_return, "field 'imgReturn'", ImageView.class);
    imgReturnView = view;
    // The debouncing listener drops a click that comes before clicks are re-enabled on the main
    // thread, so a quick double tap runs viewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.imgTitleVipIcon = Utils.findRequiredViewAsType(source, R.id.img_title_vip_icon, "field 'imgTitleVipIcon'", ImageView.class);
    target.txtActivityHeader = Utils.findRequiredViewAsType(source, R.id.txt_activity_header, "field 'txtActivityHeader'", TextView.class);
    target.txtTitleRight = Utils.findRequiredViewAsType(source, R.id.txt_title_right, "field 'txtTitleRight'", TextView.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.llMD5 = Utils.findRequiredViewAsType(source, R.id.ll_md5, "field 'llMD5'", LinearLayout.class);
    target.tvMD5V = Utils.findRequiredViewAsType(source, R.id.tv_md5_value, "field 'tvMD5V'", TextView.class);
    target.tvNewMD5V = Utils.findRequiredViewAsType(source, R.id.tv_update_md5_value, "field 'tvNewMD5V'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'viewClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // img_start has no field in the activity, only the click method, so this local reference is
    // the only one kept.
    view = Utils.findRequiredView(source, R.id.img_start, "method 'viewClick'");
    imgStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SaveVideoActivity target = this.target;
    // The target is cleared before anything else, so a second call fails here instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtFragmentHeader = null;
    target.imgReturn = null;
    target.imgTitleVipIcon = null;
    target.txtActivityHeader = null;
    target.txtTitleRight = null;
    target.imgCover = null;
    target.llMD5 = null;
    target.tvMD5V = null;
    target.tvNewMD5V = null;
    target.btnSave = null;

    // Listeners are detached so the views no longer hold references back to this binding and its
    // activity.
    imgReturnView.setOnClickListener(null);
    imgReturnView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    imgStartView.setOnClickListener(null);
    imgStartView = null;
  }
}
