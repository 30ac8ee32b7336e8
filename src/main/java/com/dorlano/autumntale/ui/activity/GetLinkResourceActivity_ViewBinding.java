/*
 * Wires GetLinkResourceActivity's annotated fields to the views of its layout and sends clicks on
 * six views to its viewClick method. The constructor looks up each view by id, assigns the nine
 * fields, and attaches a debouncing click listener to the six clickable views. It keeps those six
 * views so that unbind can detach their listeners. unbind clears the fields and listeners and may
 * run only once.
 */
package com.dorlano.autumntale.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dorlano.autumntale.R;

public class GetLinkResourceActivity_ViewBinding implements Unbinder {
  private GetLinkResourceActivity target;

  private View imgReturnView;
  private View txtTitleRightView;
  private View tvTypeView;
  private View btnVideoLinkView;
  private View tvCopyView;
  private View tvClearView;

  public GetLinkResourceActivity_ViewBinding(GetLinkResourceActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public GetLinkResourceActivity_ViewBinding(final GetLinkResourceActivity target, View source) {
    this.target = target;

    // The findRequired helpers throw IllegalStateException with the given description when the id
    // is not in the layout, which names the field or method that needed it.
    target.txtFragmentHeader = Utils.findRequiredViewAsType(source, R.id.txt_fragment_header, "field 'txtFragmentHeader'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_return, "field 'imgReturn' and method 'viewClick'");
    target.imgReturn = Utils.castView(view, R.id.img_return, "field 'imgReturn'", ImageView.class);
    imgReturnView = view;
    // DebouncingOnClickListener passes on only the first of several clicks that arrive before the
    // main thread runs its reset, so a quick double tap reaches viewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.imgTitleVipIcon = Utils.findRequiredViewAsType(source, R.id.img_title_vip_icon, "field 'imgTitleVipIcon'", ImageView.class);
    target.txtActivityHeader = Utils.findRequiredViewAsType(source, R.id.txt_activity_header, "field 'txtActivityHeader'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_title_right, "field 'txtTitleRight' and method 'viewClick'");
    target.txtTitleRight = Utils.castView(view, R.id.txt_title_right, "field 'txtTitleRight'", TextView.class);
    txtTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.vpResource = Utils.findRequiredViewAsType(source, R.id.vp_resource, "field 'vpResource'", ViewPager2.class);
    target.tabResource = Utils.findRequiredViewAsType(source, R.id.tab_resource, "field 'tabResource'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvEngineModelTypeChange' and method 'viewClick'");
    target.tvEngineModelTypeChange = Utils.castView(view, R.id.tv_type, "field 'tvEngineModelTypeChange'", TextView.class);
    tvTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.edLink = Utils.findRequiredViewAsType(source, R.id.ed_link, "field 'edLink'", EditText.class);
    // btn_video_link, tv_copy and tv_clear have no field; each view is kept only so that unbind
    // can remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_video_link, "method 'viewClick'");
    btnVideoLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'viewClick'");
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'viewClick'");
    tvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GetLinkResourceActivity target = this.target;
    // target is cleared before anything else, so a second call to unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtFragmentHeader = null;
    target.imgReturn = null;
    target.imgTitleVipIcon = null;
    target.txtActivityHeader = null;
    target.txtTitleRight = null;
    target.vpResource = null;
    target.tabResource = null;
    target.tvEngineModelTypeChange = null;
    target.edLink = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it reachable.
    imgReturnView.setOnClickListener(null);
    imgReturnView = null;
    txtTitleRightView.setOnClickListener(null);
    txtTitleRightView = null;
    tvTypeView.setOnClickListener(null);
    tvTypeView = null;
    btnVideoLinkView.setOnClickListener(null);
    btnVideoLinkView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
    tvClearView.setOnClickListener(null);
    tvClearView = null;
  }
}
