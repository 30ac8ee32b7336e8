/*
 * ButterKnife binding for AIHelpFragment that copies six views from the inflated layout into the
 * fragment's fields and clears them again on unbind.
 */
package com.dorlano.autumntale.ui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlano.autumntale.R;

public class AIHelpFragment_ViewBinding implements Unbinder {
  private AIHelpFragment target;

  /**
   * Each findRequiredViewAsType call fails with an exception naming the field if the id is absent
   * from source or the view has the wrong type.
   */
  public AIHelpFragment_ViewBinding(AIHelpFragment target, View source) {
    this.target = target;

    target.txtFragmentHeader = Utils.findRequiredViewAsType(source, R.id.txt_fragment_header, "field 'txtFragmentHeader'", TextView.class);
    target.imgReturn = Utils.findRequiredViewAsType(source, R.id.img_return, "field 'imgReturn'", ImageView.class);
    target.imgTitleVipIcon = Utils.findRequiredViewAsType(source, R.id.img_title_vip_icon, "field 'imgTitleVipIcon'", ImageView.class);
    target.txtActivityHeader = Utils.findRequiredViewAsType(source, R.id.txt_activity_header, "field 'txtActivityHeader'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.rlErr = Utils.findRequiredViewAsType(source, R.id.rl_err, "field 'rlErr'", RelativeLayout.class);
  }

  /**
   * The target is nulled first, so a second unbind throws IllegalStateException. The view fields
   * are then nulled so the fragment holds no views after unbind.
   */
  @Override
  public void unbind() {
    AIHelpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtFragmentHeader = null;
    target.imgReturn = null;
    target.imgTitleVipIcon = null;
    target.txtActivityHeader = null;
    target.webView = null;
    target.rlErr = null;
  }
}
