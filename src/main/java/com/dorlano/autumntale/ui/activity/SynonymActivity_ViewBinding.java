/*
 * Binds SynonymActivity's layout by id: six views go into activity fields, and four views get
 * debouncing listeners that all call viewClick. unbind reverses both steps and may run only once.
 */
package com.dorlano.autumntale.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlano.autumntale.R;

/**
 * Fills SynonymActivity's view fields and routes clicks on img_return, tv_copy, tv_clear and
 * btn_change to viewClick. Each clickable view is kept so unbind can detach its listener.
 */
public class SynonymActivity_ViewBinding implements Unbinder {
  private SynonymActivity target;

  private View imgReturnView;
  private View tvCopyView;
  private View tvClearView;
  private View btnChangeView;

  /**
   * Binds against the activity's decor view, so every id below must be in the activity's content
   * layout.
   */
  public SynonymActivity_ViewBinding(SynonymActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup throws IllegalStateException if its id is missing or its view has the wrong type,
   * so a layout change that drops one of these views fails at bind time, not on first use.
   */
  public SynonymActivity_ViewBinding(final SynonymActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_return, "field 'imgReturn' and method 'viewClick'");
    target.imgReturn = Utils.castView(view, R.id.img_return, "field 'imgReturn'", ImageView.class);
    imgReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners share viewClick, which must tell the views apart by the clicked
        // view's id.
        target.viewClick(p0);
      }
    });
    // The title views and the link EditText are only found, with no listener attached.
    target.txtFragmentHeader = Utils.findRequiredViewAsType(source, R.id.txt_fragment_header, "field 'txtFragmentHeader'", TextView.class);
    target.imgTitleVipIcon = Utils.findRequiredViewAsType(source, R.id.img_title_vip_icon, "field 'imgTitleVipIcon'", ImageView.class);
    target.txtActivityHeader = Utils.findRequiredViewAsType(source, R.id.txt_activity_header, "field 'txtActivityHeader'", TextView.class);
    target.txtTitleRight = Utils.findRequiredViewAsType(source, R.id.txt_title_right, "field 'txtTitleRight'", TextView.class);
    target.edLink = Utils.findRequiredViewAsType(source, R.id.ed_link, "field 'edLink'", EditText.class);
    // tv_copy, tv_clear and btn_change have no field in the activity; only their listener is bound.
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'viewClick'");
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'viewClick'");
    tvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change, "method 'viewClick'");
    btnChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is nulled before its fields are cleared, so a second unbind call throws instead
    // of clearing twice.
    SynonymActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgReturn = null;
    target.txtFragmentHeader = null;
    target.imgTitleVipIcon = null;
    target.txtActivityHeader = null;
    target.txtTitleRight = null;
    target.edLink = null;

    // The four views are non-null here because the constructor set them all or threw. Detaching
    // the listeners drops the views' references to listeners that hold the activity.
    imgReturnView.setOnClickListener(null);
    imgReturnView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
    tvClearView.setOnClickListener(null);
    tvClearView = null;
    btnChangeView.setOnClickListener(null);
    btnChangeView = null;
  }
}
