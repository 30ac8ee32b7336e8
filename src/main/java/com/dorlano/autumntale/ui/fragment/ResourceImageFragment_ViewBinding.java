/*
 * Butter Knife binding for ResourceImageFragment. The constructor finds the content layout, the
 * grid and the save button in the inflated view and assigns them to the fragment's fields. It also
 * routes save clicks to viewClick through a debouncing listener. unbind reverses this and may be
 * called only once.
 */
package com.dorlano.autumntale.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlano.autumntale.R;

public class ResourceImageFragment_ViewBinding implements Unbinder {
  private ResourceImageFragment target;

  /**
   * Keeps the save button so unbind can detach its click listener after the fragment fields are
   * cleared.
   */
  private View view7f0a00a4;

  public ResourceImageFragment_ViewBinding(final ResourceImageFragment target, View source) {
    this.target = target;

    View view;
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.recyImages = Utils.findRequiredViewAsType(source, R.id.recy_center, "field 'recyImages'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'viewClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    view7f0a00a4 = view;
    // The debouncing listener forwards the click to viewClick, which dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResourceImageFragment target = this.target;
    // The first unbind clears target, so a second call throws instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContent = null;
    target.recyImages = null;
    target.btnSave = null;

    view7f0a00a4.setOnClickListener(null);
    view7f0a00a4 = null;
  }
}
