/*
 * Butter Knife binding for ResourceWordsFragment. The constructor assigns the empty overlay, save
 * button and text field to the fragment's fields and routes save clicks to viewClick through a
 * debouncing listener. unbind clears them and may be called only once.
 */
package com.dorlano.autumntale.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlano.autumntale.R;

public class ResourceWordsFragment_ViewBinding implements Unbinder {
  private ResourceWordsFragment target;

  /**
   * Save button, kept so unbind can detach its click listener.
   */
  private View view7f0a00a4;

  public ResourceWordsFragment_ViewBinding(final ResourceWordsFragment target, View source) {
    this.target = target;

    View view;
    target.vEmpty = Utils.findRequiredView(source, R.id.v_empty, "field 'vEmpty'");
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'viewClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    view7f0a00a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
  }

  @Override
  public void unbind() {
    ResourceWordsFragment target = this.target;
    // The first unbind clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vEmpty = null;
    target.btnSave = null;
    target.etContent = null;

    view7f0a00a4.setOnClickListener(null);
    view7f0a00a4 = null;
  }
}
