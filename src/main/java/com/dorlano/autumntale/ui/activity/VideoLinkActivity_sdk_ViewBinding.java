/*
 * Connects VideoLinkActivity_sdk to its layout through Butter Knife. The constructor looks up each
 * required view, casts it into the matching activity field, and attaches a debouncing click
 * listener that forwards to viewClick. It also keeps the six clickable views so that unbind can
 * later null the fields and detach the listeners. unbind works once; a second call throws.
 */
package com.dorlano.autumntale.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlano.autumntale.R;

public class VideoLinkActivity_sdk_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private VideoLinkActivity_sdk target;

  /**
   * The clickable views are kept separately because unbind nulls the activity fields before it
   * removes their listeners.
   */
  private View imgReturnView;

  private View txtTitleRightView;

  private View tvCopyView;

  private View tvClearView;

  private View tvTypeView;

  private View btnVideoLinkView;

  /**
   * Uses the window's decor view as the search root, so the content layout must already be set
   * when this runs.
   */
  public VideoLinkActivity_sdk_ViewBinding(VideoLinkActivity_sdk target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call fails with an exception carrying the given description if the id is
   * absent or the view has the wrong type. A missing layout view therefore surfaces here, not
   * later.
   */
  public VideoLinkActivity_sdk_ViewBinding(final VideoLinkActivity_sdk target, View source) {
    this.target = target;

    View view;
    target.txtFragmentHeader = Utils.findRequiredViewAsType(source, R.id.txt_fragment_header, "field 'txtFragmentHeader'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_return, "field 'imgReturn' and method 'viewClick'");
    target.imgReturn = Utils.castView(view, R.id.img_return, "field 'imgReturn'", ImageView.class);
    imgReturnView = view;
    // The debouncing listener drops rapid repeated clicks. Every bound view routes to the same
    // viewClick, which switches on the id.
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
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'viewClick'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'viewClick'");
    target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
    tvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvEngineModelTypeChange' and method 'viewClick'");
    target.tvEngineModelTypeChange = Utils.castView(view, R.id.tv_type, "field 'tvEngineModelTypeChange'", TextView.class);
    tvTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // These views have no click handler, so they are only found and cast.
    target.tvTypeIcon = Utils.findRequiredViewAsType(source, R.id.tv_type_icon, "field 'tvTypeIcon'", TextView.class);
    target.edLink = Utils.findRequiredViewAsType(source, R.id.ed_link, "field 'edLink'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_video_link, "field 'btnVideoLink' and method 'viewClick'");
    target.btnVideoLink = Utils.castView(view, R.id.btn_video_link, "field 'btnVideoLink'", Button.class);
    btnVideoLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoLinkActivity_sdk target = this.target;
    // Reading target into a local first lets unbind reject a second call before anything is
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtFragmentHeader = null;
    target.imgReturn = null;
    target.imgTitleVipIcon = null;
    target.txtActivityHeader = null;
    target.txtTitleRight = null;
    target.tvCopy = null;
    target.tvClear = null;
    target.tvEngineModelTypeChange = null;
    target.tvTypeIcon = null;
    target.edLink = null;
    target.btnVideoLink = null;

    // Listeners are detached through the stored views because the activity's fields were already
    // set to null above.
    imgReturnView.setOnClickListener(null);
    imgReturnView = null;
    txtTitleRightView.setOnClickListener(null);
    txtTitleRightView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
    tvClearView.setOnClickListener(null);
    tvClearView = null;
    tvTypeView.setOnClickListener(null);
    tvTypeView = null;
    btnVideoLinkView.setOnClickListener(null);
    btnVideoLinkView = null;
  }
}
