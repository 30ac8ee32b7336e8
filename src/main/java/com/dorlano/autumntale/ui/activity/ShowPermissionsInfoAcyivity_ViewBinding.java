/*
 * Connects the permission screen's fields to its layout views: the constructor looks up each id in
 * the source view and stores the typed view in the matching field of the target.
 * Utils.findRequiredViewAsType fails with an exception naming the field when a view is missing or
 * has the wrong type. unbind clears every field and the target reference, and it may be called
 * only once.
 */
package com.dorlano.autumntale.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlano.autumntale.R;

public class ShowPermissionsInfoAcyivity_ViewBinding implements Unbinder {
  private ShowPermissionsInfoAcyivity target;

  public ShowPermissionsInfoAcyivity_ViewBinding(ShowPermissionsInfoAcyivity target) {
    // Uses the window's decor view as the source, so the activity's content view must already be
    // set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ShowPermissionsInfoAcyivity_ViewBinding(ShowPermissionsInfoAcyivity target, View source) {
    this.target = target;

    target.txtFragmentHeader = Utils.findRequiredViewAsType(source, R.id.txt_fragment_header, "field 'txtFragmentHeader'", TextView.class);
    target.imgReturn = Utils.findRequiredViewAsType(source, R.id.img_return, "field 'imgReturn'", ImageView.class);
    target.imgTitleVipIcon = Utils.findRequiredViewAsType(source, R.id.img_title_vip_icon, "field 'imgTitleVipIcon'", ImageView.class);
    target.txtActivityHeader = Utils.findRequiredViewAsType(source, R.id.txt_activity_header, "field 'txtActivityHeader'", TextView.class);
    target.txtTitleRight = Utils.findRequiredViewAsType(source, R.id.txt_title_right, "field 'txtTitleRight'", TextView.class);
    target.recyPermissions = Utils.findRequiredViewAsType(source, R.id.recy_center, "field 'recyPermissions'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShowPermissionsInfoAcyivity target = this.target;
    // A second unbind finds target already null and throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first is what lets a repeated unbind be detected.
    this.target = null;

    target.txtFragmentHeader = null;
    target.imgReturn = null;
    target.imgTitleVipIcon = null;
    target.txtActivityHeader = null;
    target.txtTitleRight = null;
    target.recyPermissions = null;
  }
}
