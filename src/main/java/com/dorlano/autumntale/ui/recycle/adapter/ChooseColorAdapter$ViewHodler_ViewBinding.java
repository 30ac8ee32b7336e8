/*
 * Wires a ChooseColorAdapter.ViewHodler to its row views through ButterKnife. The constructor
 * looks up each view by id and stores it in the holder, and unbind clears those fields so the
 * holder drops the views.
 */
package com.dorlano.autumntale.ui.recycle.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlano.autumntale.R;

public class ChooseColorAdapter$ViewHodler_ViewBinding implements Unbinder {
  private ChooseColorAdapter.ViewHodler target;

  @UiThread
  public ChooseColorAdapter$ViewHodler_ViewBinding(ChooseColorAdapter.ViewHodler target,
      View source) {
    this.target = target;

    // Throws if source has no view with this id or the view has another type; the quoted field
    // name is used in that error message.
    target.tvColor = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'tvColor'", TextView.class);
    target.rlColor = Utils.findRequiredViewAsType(source, R.id.rl_color, "field 'rlColor'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseColorAdapter.ViewHodler target = this.target;
    // Because the first unbind nulls target, a second call fails here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvColor = null;
    target.rlColor = null;
  }
}
