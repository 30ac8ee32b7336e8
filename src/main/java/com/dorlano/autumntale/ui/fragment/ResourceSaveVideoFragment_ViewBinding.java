/*
 * Butter Knife binding for ResourceSaveVideoFragment. The constructor assigns the empty overlay,
 * cover image and save button to the fragment's fields. It routes clicks on both the save button
 * and the start image to viewClick through debouncing listeners. unbind clears the fields and both
 * listeners, and may be called only once.
 */
package com.dorlano.autumntale.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlano.autumntale.R;

public class ResourceSaveVideoFragment_ViewBinding implements Unbinder {
  private ResourceSaveVideoFragment target;

  /**
   * Save button, kept so unbind can detach its listener.
   */
  private View view7f0a00a4;

  /**
   * Start image, kept only for unbinding because it has no field on the fragment.
   */
  private View view7f0a019e;

  public ResourceSaveVideoFragment_ViewBinding(final ResourceSaveVideoFragment target,
      View source) {
    this.target = target;

    View view;
    target.vEmpty = Utils.findRequiredView(source, R.id.v_empty, "field 'vEmpty'");
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'viewClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    view7f0a00a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // Bound for its click alone; the fragment receives no reference to this view.
    view = Utils.findRequiredView(source, R.id.img_start, "method 'viewClick'");
    view7f0a019e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResourceSaveVideoFragment target = this.target;
    // The first unbind clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vEmpty = null;
    target.imgCover = null;
    target.btnSave = null;

    view7f0a00a4.setOnClickListener(null);
    view7f0a00a4 = null;
    view7f0a019e.setOnClickListener(null);
    view7f0a019e = null;
  }
}
