/*
 * Connects the MD5 screen's layout to ChangeVideoMD5Activity. The constructor looks up each
 * required view and fills the activity's fields. It routes clicks on the back button, the change
 * button and the rl_input area to viewClick through debouncing listeners. unbind nulls the fields,
 * detaches those three listeners, and throws if called a second time.
 */
package com.dorlano.autumntale.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlano.autumntale.R;

public class ChangeVideoMD5Activity_ViewBinding implements Unbinder {
  private ChangeVideoMD5Activity target;

  /**
   * Clickable views are saved so unbind can detach their listeners; the rl_input view has no
   * activity field and is held only here.
   */
  private View view2131361942;

  private View view2131362202;

  private View view2131362434;

  /**
   * Looks views up from the window's decor view, so the activity's layout must be set first.
   */
  public ChangeVideoMD5Activity_ViewBinding(ChangeVideoMD5Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeVideoMD5Activity_ViewBinding(final ChangeVideoMD5Activity target, View source) {
    this.target = target;

    View view;
    target.txtFragmentHeader = Utils.findRequiredViewAsType(source, R.id.txt_fragment_header, "field 'txtFragmentHeader'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_return, "field 'imgReturn' and method 'viewClick'");
    target.imgReturn = Utils.castView(view, R.id.img_return, "field 'imgReturn'", ImageView.class);
    view2131362202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.imgTitleVipIcon = Utils.findRequiredViewAsType(source, R.id.img_title_vip_icon, "field 'imgTitleVipIcon'", ImageView.class);
    target.txtActivityHeader = Utils.findRequiredViewAsType(source, R.id.txt_activity_header, "field 'txtActivityHeader'", TextView.class);
    target.txtTitleRight = Utils.findRequiredViewAsType(source, R.id.txt_title_right, "field 'txtTitleRight'", TextView.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.llMd5Value = Utils.findRequiredViewAsType(source, R.id.ll_md5_value, "field 'llMd5Value'", LinearLayout.class);
    target.tvMd5Value = Utils.findRequiredViewAsType(source, R.id.tv_md5_value, "field 'tvMd5Value'", TextView.class);
    // findRequiredView throws an exception naming the field and method when the id is absent from
    // the layout.
    view = Utils.findRequiredView(source, R.id.btn_change_md5, "field 'btnChangeMD5' and method 'viewClick'");
    target.btnChangeMD5 = Utils.castView(view, R.id.btn_change_md5, "field 'btnChangeMD5'", Button.class);
    view2131361942 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // rl_input is looked up only to attach the click listener. The activity keeps no reference to
    // it, but a missing id still throws here.
    view = Utils.findRequiredView(source, R.id.rl_input, "method 'viewClick'");
    view2131362434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeVideoMD5Activity target = this.target;
    // target works as the already-unbound flag: the first call clears it, and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtFragmentHeader = null;
    target.imgReturn = null;
    target.imgTitleVipIcon = null;
    target.txtActivityHeader = null;
    target.txtTitleRight = null;
    target.imgCover = null;
    target.llMd5Value = null;
    target.tvMd5Value = null;
    target.btnChangeMD5 = null;

    // Listeners are taken off through the saved views, since the fields were cleared just above.
    view2131362202.setOnClickListener(null);
    view2131362202 = null;
    view2131361942.setOnClickListener(null);
    view2131361942 = null;
    view2131362434.setOnClickListener(null);
    view2131362434 = null;
  }
}
