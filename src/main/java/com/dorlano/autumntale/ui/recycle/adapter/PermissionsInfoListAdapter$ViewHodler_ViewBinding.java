/*
 * Looks up the name and content text views of a PermissionsInfoListAdapter.ViewHodler row by id
 * when ButterKnife binds it, and nulls both fields on unbind.
 */
package com.dorlano.autumntale.ui.recycle.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlano.autumntale.R;

public class PermissionsInfoListAdapter$ViewHodler_ViewBinding implements Unbinder {
  private PermissionsInfoListAdapter.ViewHodler target;

  @UiThread
  public PermissionsInfoListAdapter$ViewHodler_ViewBinding(
      PermissionsInfoListAdapter.ViewHodler target, View source) {
    this.target = target;

    // Either lookup throws if the id is missing from source or the view is not a TextView, so the
    // row layout must hold both.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionsInfoListAdapter.ViewHodler target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvContent = null;
  }
}
