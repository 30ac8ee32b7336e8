/*
 * Connects a ResourceImageListAdapter.ViewHodler to the image, selection-icon and container views
 * of its row when ButterKnife binds it. On unbind it clears all three, so the holder drops the
 * views.
 */
package com.dorlano.autumntale.ui.recycle.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlano.autumntale.R;

public class ResourceImageListAdapter$ViewHodler_ViewBinding implements Unbinder {
  private ResourceImageListAdapter.ViewHodler target;

  @UiThread
  public ResourceImageListAdapter$ViewHodler_ViewBinding(
      ResourceImageListAdapter.ViewHodler target, View source) {
    this.target = target;

    target.imgSrc = Utils.findRequiredViewAsType(source, R.id.img_src, "field 'imgSrc'", ImageView.class);
    target.imgSelect = Utils.findRequiredViewAsType(source, R.id.img_select, "field 'imgSelect'", ImageView.class);
    // ll_item must be a RelativeLayout in the row layout, or this typed lookup throws.
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResourceImageListAdapter.ViewHodler target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat unbind throw instead of running again.
    this.target = null;

    target.imgSrc = null;
    target.imgSelect = null;
    target.llItem = null;
  }
}
