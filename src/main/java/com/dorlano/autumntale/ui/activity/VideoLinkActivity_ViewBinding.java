/*
 * Connects VideoLinkActivity's annotated fields to the views in its layout and routes clicks on
 * seven of those views to its single viewClick handler, which tells them apart by view id. The
 * constructor must run after the layout is in place, because every lookup is required and fails if
 * the id is missing or the view has the wrong type. unbind clears the fields and detaches the
 * listeners, and it can succeed only once per instance.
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

public class VideoLinkActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses a null value to detect a second call.
   */
  private VideoLinkActivity target;

  /**
   * Only the views that received click listeners are kept, so unbind can detach exactly those.
   */
  private View imgReturnView;
  private View txtTitleRightView;
  private View tvCopyView;
  private View tvClearView;
  private View tvEngineModelTypeChangeView;
  private View btnVideoLinkView;
  private View tvVideoCourseView;

  /**
   * Searches the whole window's decor view, so setContentView must already have been called.
   */
  public VideoLinkActivity_ViewBinding(VideoLinkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoLinkActivity_ViewBinding(final VideoLinkActivity target, View source) {
    this.target = target;

    View view;
    // Throws with a message naming the field if the id is absent or the view is not a TextView.
    target.txtFragmentHeader = Utils.findRequiredViewAsType(source, R.id.txt_fragment_header, "field 'txtFragmentHeader'", TextView.class);
    // The description names both the field and the handler, so a failure message points at both
    // uses of this id.
    view = Utils.findRequiredView(source, R.id.img_return, "field 'imgReturn' and method 'viewClick'");
    target.imgReturn = Utils.castView(view, R.id.img_return, "field 'imgReturn'", ImageView.class);
    imgReturnView = view;
    // DebouncingOnClickListener drops a second click that arrives in quick succession, so a fast
    // double tap calls viewClick only once.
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
    tvEngineModelTypeChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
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
    // This view has a click handler but no field in the activity, so only the View reference is
    // kept here.
    view = Utils.findRequiredView(source, R.id.tv_video_course, "method 'viewClick'");
    tvVideoCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoLinkActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so a call made later on this instance hits the check
    // above.
    this.target = null;

    // Fields are set to null so the activity no longer refers to the views after unbinding.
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

    // Each listener captures target, so detaching it stops the view from calling viewClick on a
    // cleared activity.
    imgReturnView.setOnClickListener(null);
    imgReturnView = null;
    txtTitleRightView.setOnClickListener(null);
    txtTitleRightView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
    tvClearView.setOnClickListener(null);
    tvClearView = null;
    tvEngineModelTypeChangeView.setOnClickListener(null);
    tvEngineModelTypeChangeView = null;
    btnVideoLinkView.setOnClickListener(null);
    btnVideoLinkView = null;
    tvVideoCourseView.setOnClickListener(null);
    tvVideoCourseView = null;
  }
}
