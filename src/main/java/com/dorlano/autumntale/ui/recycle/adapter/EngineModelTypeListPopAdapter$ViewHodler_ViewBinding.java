/*
 * Binds the tvTitle view of an EngineModelTypeListPopAdapter.ViewHodler from its row layout, and
 * unbind clears that reference again.
 */
package com.dorlano.autumntale.ui.recycle.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlano.autumntale.R;

public class EngineModelTypeListPopAdapter$ViewHodler_ViewBinding implements Unbinder {
  private EngineModelTypeListPopAdapter.ViewHodler target;

  @UiThread
  public EngineModelTypeListPopAdapter$ViewHodler_ViewBinding(
      EngineModelTypeListPopAdapter.ViewHodler target, View source) {
    this.target = target;

    // Throws if source has no tv_title view or that view is not a TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EngineModelTypeListPopAdapter.ViewHodler target = this.target;
    // A binding can be cleared once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
