/*
 * Butter Knife view binding for TeleprompterWordsListActivity. The constructor finds each bound
 * view in the source view and assigns it to the activity's fields. It also routes clicks on the
 * return and right-title views to viewClick through debouncing listeners. unbind clears those
 * fields and listeners, and it can run only once. The one-argument constructor binds against the
 * window's decor view.
 */
package com.dorlano.autumntale.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorlano.autumntale.R;

public class TeleprompterWordsListActivity_ViewBinding implements Unbinder {
  private TeleprompterWordsListActivity target;

  private View imgReturnView;

  private View txtTitleRightView;

  public TeleprompterWordsListActivity_ViewBinding(TeleprompterWordsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TeleprompterWordsListActivity_ViewBinding(final TeleprompterWordsListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and its
    // message names the field.
    target.txtFragmentHeader = Utils.findRequiredViewAsType(source, R.id.txt_fragment_header, "field 'txtFragmentHeader'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_return, "field 'imgReturn' and method 'viewClick'");
    target.imgReturn = Utils.castView(view, R.id.img_return, "field 'imgReturn'", ImageView.class);
    // The raw view is kept so unbind can remove its listener after the field has been cleared.
    imgReturnView = view;
    // DebouncingOnClickListener ignores clicks until its posted reset runs, so a rapid double tap
    // calls viewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    target.imgTitleVipIcon = Utils.findRequiredViewAsType(source, R.id.img_title_vip_icon, "field 'imgTitleVipIcon'", ImageView.class);
    target.txtActivityHeader = Utils.findRequiredViewAsType(source, R.id.txt_activity_header, "field 'txtActivityHeader'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_title_right, "field 'txtTitleRight' and method 'viewClick'");
    target.txtTitleRight = Utils.castView(view, R.id.txt_title_right, "field 'txtTitleRight'", TextView.class);
    txtTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.recyWordsLines = Utils.findRequiredViewAsType(source, R.id.recy_center, "field 'recyWordsLines'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.ry_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TeleprompterWordsListActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtFragmentHeader = null;
    target.imgReturn = null;
    target.imgTitleVipIcon = null;
    target.txtActivityHeader = null;
    target.txtTitleRight = null;
    target.llContent = null;
    target.recyWordsLines = null;
    target.refreshLayout = null;

    // Removing the listeners stops these views from holding a reference to the activity.
    imgReturnView.setOnClickListener(null);
    imgReturnView = null;
    txtTitleRightView.setOnClickListener(null);
    txtTitleRightView = null;
  }
}
